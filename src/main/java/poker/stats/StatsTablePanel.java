package poker.stats;

import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import poker.db.Database;
import poker.tab.GameContext;

/**
 * The tournament overview (one row per blind level of TGAME) or the position table (one row per
 * seat of TACTION, 0 the button), each with the hands, win, flop, showdown and raise figures of
 * the selected players and a summary row.
 */
public class StatsTablePanel extends TournamentTable {

    private boolean positions;

    public StatsTablePanel(GameContext context, boolean positions) {
        super(context, new TableSorter(new String[] {positions ? "Position" : "Level", "Hands", "WonHands %", "SawFlop %",
            "T$Won", "T$Won/Hand", "WonSawFlop %", "Showdowns %", "ShowdownsWon %", "PreFlopRaise %",
            "FirstInRaise %"}), new int[] {4, 5});
        this.positions = positions;
        addMenuItem("Refresh");
        addMenuItem("Reload");
        addMouseListener(new StatsTablePanel$2(this));
    }

    public void actionPerformed(ActionEvent e) {
        if ("Refresh".equals(e.getActionCommand())) {
            new StatsTablePanel$4(this, createProgress()).start();
        } else {
            new StatsTablePanel$3(this, createProgress()).start();
        }
    }

    protected Vector loadRows(Database database, Vector playerIds) throws SQLException {
        String key = positions ? "TACTION.seat" : "TGAME.level";
        ResultSet rs = query(database, "SELECT " + key + ", COUNT(*), SUM(TACTION.won), SUM(TACTION.sawflop), "
            + "SUM(TACTION.totalmoneywon), SUM(TACTION.showdown), SUM(TACTION.showdownwon), SUM(TACTION.wonsawflop), "
            + "SUM(TACTION.raisedpreflop), SUM(TACTION.raisedwhenfirsttoenter) FROM TACTION, TGAME "
            + "WHERE TACTION.gameid = TGAME.gameid AND " + context.getFilters().getSessionFilter() + " AND "
            + context.getFilters().getGameFilter() + (positions ? " AND TACTION.seat < 10" : "") + " AND "
            + playerFilter("TACTION.playerid", playerIds) + " GROUP BY " + key + " ORDER BY " + key, playerIds);
        Vector rows = new Vector();
        float[] total = new float[9];
        while (rs.next()) {
            float[] sums = new float[9];
            for (int i = 0; i < 9; i++) {
                sums[i] = rs.getFloat(i + 2);
                total[i] += sums[i];
            }
            rows.addElement(row(positions ? seatName(rs.getInt(1)) : rs.getString(1), sums));
        }
        rs.close();
        rows.addElement(row("Summary:", total));
        return rows;
    }

    /**
     * Sums in the query's order: hands, won, sawflop, money won, showdown, showdown won, won
     * when saw flop, raised preflop, raised first in.
     */
    private static Vector row(String name, float[] s) {
        Vector row = new Vector();
        row.addElement(name);
        row.addElement(new Integer((int) s[0]));
        row.addElement(percent(s[1], s[0]));
        row.addElement(percent(s[2], s[0]));
        row.addElement(round(s[3]));
        row.addElement(round(s[0] > 0 ? s[3] / s[0] : 0));
        row.addElement(percent(s[6], s[2]));
        row.addElement(percent(s[4], s[0]));
        row.addElement(percent(s[5], s[4]));
        row.addElement(percent(s[7], s[0]));
        row.addElement(percent(s[8], s[0]));
        return row;
    }

    private static String seatName(int seat) {
        if (seat == 0) {
            return "0 Button";
        } else if (seat == 1) {
            return "1 SB";
        } else if (seat == 2) {
            return "2 BB";
        }
        return String.valueOf(seat);
    }
}
