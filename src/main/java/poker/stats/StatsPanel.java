package poker.stats;

import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import poker.analysis.Hand;
import poker.db.Database;
import poker.tab.GameContext;

/**
 * The tournament hand table: one row per starting hand ("AA", "AKs", "AK", ...) the selected
 * players held in TACTION, with the figures of PlayerStatsTableModel, in starting-hand order.
 */
public class StatsPanel extends TournamentTable {

    private static final String RANKS = "23456789TJQKA";

    private PlayerStatsTableModel model;

    public StatsPanel(GameContext context) {
        super(context, new PlayerStatsTableModel(), new int[] {5, 6});
        model = (PlayerStatsTableModel) getModel();
        model.addSortListener(this);
        setSummaryRow(false);
        addMenuItem("Refresh");
        addMenuItem("Reload");
        addMouseListener(new StatsPanel$2(this));
    }

    public void actionPerformed(ActionEvent e) {
        if ("Refresh".equals(e.getActionCommand())) {
            new StatsPanel$4(this, createProgress()).start();
        } else {
            new StatsPanel$3(this, createProgress()).start();
        }
    }

    protected Vector loadRows(Database database, Vector playerIds) throws SQLException {
        ResultSet rs = query(database, "SELECT TACTION.cards, COUNT(*), SUM(TACTION.won), "
            + "SUM(CASE WHEN TACTION.seat <> 2 THEN TACTION.sawflop ELSE 0 END), SUM(CASE WHEN TACTION.seat <> 2 THEN 1 ELSE 0 END), "
            + "SUM(TACTION.sawflop), SUM(TACTION.totalmoneywon), SUM(TACTION.wonsawflop), SUM(TACTION.showdown), "
            + "SUM(TACTION.showdownwon), SUM(TACTION.raisedpreflop), SUM(TACTION.raisedwhenfirsttoenter) FROM TACTION, TGAME "
            + "WHERE TACTION.gameid = TGAME.gameid AND " + context.getFilters().getSessionFilter() + " AND "
            + context.getFilters().getGameFilter() + " AND " + playerFilter("TACTION.playerid", playerIds)
            + " GROUP BY TACTION.cards", playerIds);
        HashMap byHand = new HashMap();
        while (rs.next()) {
            String name = handName(rs.getString(1));
            float[] sums = (float[]) byHand.get(name);
            if (sums == null) {
                sums = new float[11];
                byHand.put(name, sums);
            }
            for (int i = 0; i < 11; i++) {
                sums[i] += rs.getFloat(i + 2);
            }
        }
        rs.close();
        Vector rows = new Vector();
        for (Iterator it = byHand.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            // hands, won, saw flop not in the big blind, hands not in the big blind, saw flop,
            // money won, won when saw flop, showdown, showdown won, raised preflop, raised first in
            float[] s = (float[]) byHand.get(name);
            Vector row = new Vector();
            row.addElement(name);
            row.addElement(new Integer((int) s[0]));
            row.addElement(percent(s[1], s[0]));
            row.addElement(percent(s[2], s[3]));
            row.addElement(percent(s[4], s[0]));
            row.addElement(round(s[5]));
            row.addElement(round(s[5] / s[0]));
            row.addElement(percent(s[6], s[4]));
            row.addElement(percent(s[7], s[0]));
            row.addElement(percent(s[8], s[7]));
            row.addElement(percent(s[9], s[0]));
            row.addElement(percent(s[10], s[0]));
            rows.addElement(row);
        }
        return rows;
    }

    /**
     * The rows in starting-hand order, AA first.
     */
    protected void showRows(Vector rows, boolean keep) {
        model.rows = rows;
        model.sortColumn = PlayerStatsTableModel.handColumn;
        model.sortOrders.setElementAt(model.ascending, model.sortColumn);
        Collections.sort(model.rows, model);
        model.fireTableDataChanged();
    }

    /**
     * "AA" for a pair, "AKs" suited, "AK" offsuit; "Not Shown" without cards and "N/A" for cards
     * that are not two known cards.
     */
    static String handName(String cards) {
        if (cards == null || cards.trim().length() == 0) {
            return "Not Shown";
        }
        try {
            Hand hand = new Hand(cards.trim(), true);
            String c1 = hand.card(1);
            String c2 = hand.card(2);
            int r1 = RANKS.indexOf(c1.charAt(0));
            int r2 = RANKS.indexOf(c2.charAt(0));
            if (r1 < 0 || r2 < 0) {
                return "N/A";
            }
            String high = RANKS.substring(Math.max(r1, r2), Math.max(r1, r2) + 1);
            String low = RANKS.substring(Math.min(r1, r2), Math.min(r1, r2) + 1);
            return high + low + (r1 != r2 && c1.charAt(1) == c2.charAt(1) ? "s" : "");
        } catch (RuntimeException e) {
            return "N/A";
        }
    }
}
