package poker.stats2;

/**
 * The starting-hand model of the hands tab, sorted by a header click through TotalsSorter$1.
 */
public class TotalsSorter extends HandStatsTableModel {
}
