package poker.stats2;

/**
 * The hand-list model of the hands played with one starting hand, sorted by a header click
 * through DetailSorter$1.
 */
public class DetailSorter extends HandHistoryModel {
}
