package poker.stats2;

/**
 * The overview model under the name StatsTable uses.
 */
public class StatsTableModel extends StatsSorter {
}
