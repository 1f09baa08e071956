package poker.stats2;

/**
 * The session model of the session log, sorted by a header click through SummarySorter$1.
 */
public class SummarySorter extends HandStatsModel {
}
