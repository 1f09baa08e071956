package poker.stats2;

/**
 * The hand-list model of the hand lists, sorted by a header click through ResultSorter$1.
 */
public class ResultSorter extends HandHistoryModel {
}
