/*
 * Builds a table with one row per starting hand on the tournament tables' shared base. The SQL
 * groups by the raw cards string, and loadRows folds those groups into hand names by adding eleven
 * sums per name. As a result, different suit combinations of one holding end up in a single row.
 * Each row then shows the hand count, ratios, money and money per hand computed from those sums.
 * showRows replaces the model's rows and sorts them on the hand column, with the model itself as
 * comparator. Refresh and Reload each start a background task that calls loadData, passing true
 * and false respectively.
 */
package poker.stats;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import com.pelnorio.thread.BackgroundTask;
import com.pelnorio.thread.ui.ProgressDisplay;

import poker.analysis.Hand;
import poker.db.Database;
import poker.tab.GameContext;

/**
 * The tournament hand table: one row per starting hand ("AA", "AKs", "AK", ...) the selected
 * players held in TACTION, with the figures of PlayerStatsTableModel, in starting-hand order.
 */
public class StatsPanel extends TournamentTable {

    /**
     * Ranks run from low to high, so indexOf orders them: '2' is 0 and 'A' is 12, and a character
     * not listed gives -1.
     */
    private static final String RANKS = "23456789TJQKA";

    /**
     * The same object as getModel(), cast once; showRows sets its fields directly.
     */
    private PlayerStatsTableModel model;

    public StatsPanel(GameContext context) {
        super(context, new PlayerStatsTableModel(), new int[] {5, 6});
        model = (PlayerStatsTableModel) getModel();
        model.addSortListener(this);
        setSummaryRow(false);
        addMenuItem("Refresh");
        addMenuItem("Reload");
        addMouseListener(new PopupListener(this));
    }

    public void actionPerformed(ActionEvent e) {
        if ("Refresh".equals(e.getActionCommand())) {
            new RefreshTask(this, createProgress()).start();
        } else {
            // Any command other than Refresh starts the ReloadTask.
            new ReloadTask(this, createProgress()).start();
        }
    }

    protected Vector loadRows(Database database, Vector playerIds) throws SQLException {
        // Result columns 2 to 12 feed sums[0] to sums[10] in this order; column 1 is the cards
        // string.
        ResultSet rs = query(database, "SELECT TACTION.cards, COUNT(*), SUM(TACTION.won), "
            + "SUM(CASE WHEN TACTION.seat <> 2 THEN TACTION.sawflop ELSE 0 END), SUM(CASE WHEN TACTION.seat <> 2 THEN 1 ELSE 0 END), "
            + "SUM(TACTION.sawflop), SUM(TACTION.totalmoneywon), SUM(TACTION.wonsawflop), SUM(TACTION.showdown), "
            + "SUM(TACTION.showdownwon), SUM(TACTION.raisedpreflop), SUM(TACTION.raisedwhenfirsttoenter) FROM TACTION, TGAME "
            + "WHERE TACTION.gameid = TGAME.gameid AND " + context.getFilters().getSessionFilter() + " AND "
            + context.getFilters().getGameFilter() + " AND " + playerFilter("TACTION.playerid", playerIds)
            + " GROUP BY TACTION.cards", playerIds);
        HashMap byHand = new HashMap();
        while (rs.next()) {
            // Several card strings can share a name; e.g. two offsuit ace-king holdings in
            // different suits both give "AK", so their sums are added together.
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
        // The map's iteration order is arbitrary; showRows sorts the rows by hand.
        for (Iterator it = byHand.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            // hands, won, saw flop not in the big blind, hands not in the big blind, saw flop,
            // money won, won when saw flop, showdown, showdown won, raised preflop, raised first in
            float[] s = (float[]) byHand.get(name);
            Vector row = new Vector();
            row.addElement(name);
            row.addElement(new Integer((int) s[0]));
            row.addElement(percent(s[1], s[0]));
            // The flop rate outside the big blind uses the hands outside the big blind as its
            // base, not all hands.
            row.addElement(percent(s[2], s[3]));
            row.addElement(percent(s[4], s[0]));
            row.addElement(round(s[5]));
            // Money per hand, e.g. 12.5 over 5 hands gives round(2.5); s[0] is at least 1 because
            // each group adds its COUNT(*).
            row.addElement(round(s[5] / s[0]));
            // Wins after seeing the flop are divided by flops seen, and below, showdowns won by
            // showdowns reached; these two ratios use a narrower base than the hand count.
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
        // The given rows replace the model's list outright and are sorted in place.
        model.rows = rows;
        model.sortColumn = PlayerStatsTableModel.handColumn;
        // Sets the stored order of the hand column to ascending, so that the model's comparison
        // sorts by hand.
        model.sortOrders.setElementAt(model.ascending, model.sortColumn);
        Collections.sort(model.rows, model);
        // Listeners are told only after sorting, so the table shows the rows already in order.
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
            // Any runtime failure while parsing or reading the two cards, such as a string too
            // short for charAt, yields "N/A".
            Hand hand = new Hand(cards.trim(), true);
            String c1 = hand.card(1);
            String c2 = hand.card(2);
            // The first character of each card is its rank and the second its suit.
            int r1 = RANKS.indexOf(c1.charAt(0));
            int r2 = RANKS.indexOf(c2.charAt(0));
            if (r1 < 0 || r2 < 0) {
                return "N/A";
            }
            // Example: cards "Kh" and "Ad" give r1 11 and r2 12, so high is "A" and low is "K",
            // and with suits h and d the name is "AK"; "Ah" and "Kh" give "AKs".
            String high = RANKS.substring(Math.max(r1, r2), Math.max(r1, r2) + 1);
            String low = RANKS.substring(Math.min(r1, r2), Math.min(r1, r2) + 1);
            // A pair never takes "s", since the r1 != r2 test fails; "Ts" and "Td" give "TT".
            return high + low + (r1 != r2 && c1.charAt(1) == c2.charAt(1) ? "s" : "");
        } catch (RuntimeException e) {
            return "N/A";
        }
    }

    /**
     * Selects the row under the cursor with a simulated left press, then shows the popup menu.
     */
    static final class PopupListener extends MouseAdapter {
       final StatsPanel owner;

       PopupListener(StatsPanel panel)
       {
          super();
          this.owner = panel;
       }

       /**
        * The popup trigger comes on press on some platforms and on release on others, so both handlers
        * check it.
        */
       public void mousePressed(MouseEvent mouseevent)
       {
         if(mouseevent.isPopupTrigger())
           {
             // A left press at the same point, sourced
             // from the table, moves the selection to the clicked row first.
             owner.dispatchEvent(new MouseEvent(owner.getTable(), MouseEvent.MOUSE_PRESSED, mouseevent.getWhen(), MouseEvent.BUTTON1_MASK, mouseevent.getX(), mouseevent.getY(), mouseevent.getClickCount(), false));
             StatsPanel.getPopupMenu(owner).show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
            } //end if
       }

       public void mouseReleased(MouseEvent mouseevent)
       {
         if(mouseevent.isPopupTrigger())
          {
            owner.dispatchEvent(new MouseEvent(owner.getTable(), MouseEvent.MOUSE_PRESSED, mouseevent.getWhen(), MouseEvent.BUTTON1_MASK, mouseevent.getX(), mouseevent.getY(), mouseevent.getClickCount(), false));
            StatsPanel.getPopupMenu(owner).show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
         } //end if
       }
    }

    static final class ReloadTask extends BackgroundTask {
       final StatsPanel owner;
       private final ProgressDisplay progress;

       ReloadTask(StatsPanel panel, ProgressDisplay progress)
       {
          super();
          this.owner = panel;
          this.progress = progress;
       }

       public Object construct()
       {
          // Passes false; RefreshTask is the same except that it passes true.
          StatsPanel.loadData(owner, false);
          return null;
       }

       public void finished()
       {
          // progress may be null, so nothing is closed then.
          if(progress != null)
             progress.close();
       }
    }

    static final class RefreshTask extends BackgroundTask {
       final StatsPanel owner;
       private final ProgressDisplay progress;

       RefreshTask(StatsPanel panel, ProgressDisplay progress)
       {
          super();
          this.owner = panel;
          this.progress = progress;
       }

       public Object construct()
       {
          // Passes true; ReloadTask passes false.
          StatsPanel.loadData(owner, true);
          return null;
       }

       public void finished()
       {
          // progress may be null, so nothing is closed then.
          if(progress != null)
             progress.close();
       }
    }
}
