/*
 * Keeps a fixed table of six statistic names. getCount reports the table's length, 6, and nothing
 * else reads the names.
 */
package poker.scheduler;

/**
 * The kinds of column statistics; a column-stats settings file holds one line per kind.
 */
public class ColumnStatTypes {

    /** VPIP, PFR, aggression, went to showdown, won at showdown, hands. */
    private static final String[] TYPES = {"VPIP", "PFR", "AF", "WTSD", "W$SD", "Hands"};

    public static int getCount() {
        return TYPES.length;
    }
}
