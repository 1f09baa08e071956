/*
 * Builds the per-level or per-seat statistics table for the selected players. A background task
 * calls the inherited loadData, which reaches loadRows. loadRows turns each group of the grouped
 * SQL sums into one display row through row(), then closes the list with a summary row built from
 * running totals. The positions flag, fixed at construction, picks the grouping column, the first
 * header and whether seat numbers get names. The popup menu's Refresh keeps the current sort and
 * selection, while Reload drops them, and PopupListener moves the selection to the clicked row
 * before the menu opens.
 */
package poker.stats;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import com.pelnorio.thread.BackgroundTask;
import com.pelnorio.thread.ui.ProgressDisplay;

import poker.db.Database;
import poker.tab.GameContext;

/**
 * The tournament overview (one row per blind level of TGAME) or the position table (one row per
 * seat of TACTION, 0 the button), each with the hands, win, flop, showdown and raise figures of
 * the selected players and a summary row.
 */
public class StatsTablePanel extends TournamentTable {

    /**
     * Set once in the constructor; loadRows reads it on every load to pick the grouping key and
     * the row labels.
     */
    private boolean positions;

    public StatsTablePanel(GameContext context, boolean positions) {
        // Model columns 4 and 5 are T$Won and T$Won/Hand, so only these two get the money
        // renderers; the header names must stay in the order row() adds its values.
        super(context, new TableSorter(new String[] {positions ? "Position" : "Level", "Hands", "WonHands %", "SawFlop %",
            "T$Won", "T$Won/Hand", "WonSawFlop %", "Showdowns %", "ShowdownsWon %", "PreFlopRaise %",
            "FirstInRaise %"}), new int[] {4, 5});
        this.positions = positions;
        addMenuItem("Refresh");
        addMenuItem("Reload");
        addMouseListener(new PopupListener(this));
    }

    /**
     * Any command other than "Refresh", including "Reload", goes to ReloadTask; both first open a
     * progress display and hand it to the task, which closes it.
     */
    public void actionPerformed(ActionEvent e) {
        if ("Refresh".equals(e.getActionCommand())) {
            new RefreshTask(this, createProgress()).start();
        } else {
            new ReloadTask(this, createProgress()).start();
        }
    }

    protected Vector loadRows(Database database, Vector playerIds) throws SQLException {
        // The same key goes into SELECT, GROUP BY and ORDER BY, so each result row is one level or
        // one seat, in ascending key order.
        String key = positions ? "TACTION.seat" : "TGAME.level";
        // query() binds the player ids from parameter 1 on, so the session and game filter strings
        // placed ahead of playerFilter must carry no ? of their own, or the ids would bind to the
        // wrong places.
        ResultSet rs = query(database, "SELECT " + key + ", COUNT(*), SUM(TACTION.won), SUM(TACTION.sawflop), "
            + "SUM(TACTION.totalmoneywon), SUM(TACTION.showdown), SUM(TACTION.showdownwon), SUM(TACTION.wonsawflop), "
            + "SUM(TACTION.raisedpreflop), SUM(TACTION.raisedwhenfirsttoenter) FROM TACTION, TGAME "
            + "WHERE TACTION.gameid = TGAME.gameid AND " + context.getFilters().getSessionFilter() + " AND "
            + context.getFilters().getGameFilter() + (positions ? " AND TACTION.seat < 10" : "") + " AND "
            + playerFilter("TACTION.playerid", playerIds) + " GROUP BY " + key + " ORDER BY " + key, playerIds);
        Vector rows = new Vector();
        // Summed across groups so the summary percentages are weighted by hands: groups of 10
        // hands with 5 wins and 30 hands with 3 wins give 8 of 40, 20%, not the 30% average of 50%
        // and 10%.
        float[] total = new float[9];
        while (rs.next()) {
            float[] sums = new float[9];
            for (int i = 0; i < 9; i++) {
                // Column 1 is the key, so the nine sums start at column 2 and land in sums[0..8]
                // in the order row() documents.
                sums[i] = rs.getFloat(i + 2);
                total[i] += sums[i];
            }
            rows.addElement(row(positions ? seatName(rs.getInt(1)) : rs.getString(1), sums));
        }
        rs.close();
        // Added even when no group came back; every total is then 0, and percent() and the
        // per-hand division yield 0 instead of dividing by zero.
        rows.addElement(row("Summary:", total));
        return rows;
    }

    /**
     * Sums in the query's order: hands, won, sawflop, money won, showdown, showdown won, won
     * when saw flop, raised preflop, raised first in.
     */
    private static Vector row(String name, float[] s) {
        // For 40 hands, 10 won and -150 money won, this gives Hands 40, WonHands % 25.0 and
        // T$Won/Hand -3.75. WonSawFlop % divides by flops seen and ShowdownsWon % by showdowns,
        // not by hands.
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

    /**
     * Seats 0 to 2 get a role label, and every other seat, up to 9 because of the seat < 10
     * filter, shows only its number, so 5 gives "5". Each label starts with its single digit, so
     * sorting the Position column as text still orders seats 0 to 9 numerically.
     */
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

    /**
     * Selects the row under the cursor with a simulated left press, then shows the popup menu.
     */
    static final class PopupListener extends MouseAdapter {
       final StatsTablePanel owner;

       PopupListener(StatsTablePanel panel)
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
             // from the table, moves the selection to the clicked row before the menu opens.
             owner.dispatchEvent(new MouseEvent(owner.getTable(), MouseEvent.MOUSE_PRESSED, mouseevent.getWhen(), MouseEvent.BUTTON1_MASK, mouseevent.getX(), mouseevent.getY(), mouseevent.getClickCount(), false));
             // getPopupMenu is TournamentTable's static accessor for the panel's shared popup
             // menu.
             StatsTablePanel.getPopupMenu(owner).show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
          }
       }

       public void mouseReleased(MouseEvent mouseevent)
       {
          // Handles the same trigger for platforms that report it on release; the event's
          // coordinates are reused unchanged because the listener is attached to the table itself.
          if(mouseevent.isPopupTrigger())
          {
             owner.dispatchEvent(new MouseEvent(owner.getTable(), MouseEvent.MOUSE_PRESSED, mouseevent.getWhen(), MouseEvent.BUTTON1_MASK, mouseevent.getX(), mouseevent.getY(), mouseevent.getClickCount(), false));
             StatsTablePanel.getPopupMenu(owner).show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
          }
       }
    }

    /**
     * Runs a load that drops the sort order, because loadData with false makes TableSorter.setRows
     * forget the sort column.
     */
    static final class ReloadTask extends BackgroundTask {
       final StatsTablePanel owner;
       private final ProgressDisplay progress;

       ReloadTask(StatsTablePanel panel, ProgressDisplay progress)
       {
          super();
          this.owner = panel;
          this.progress = progress;
       }

       public Object construct()
       {
          // Passes false; RefreshTask is the same except that it passes true.
          StatsTablePanel.loadData(owner, false);
          return null;
       }

       public void finished()
       {
          // progress may be null, and then there is no display to close.
          if(progress != null)
             progress.close();
       }
    }

    /**
     * Runs a load that re-sorts the new rows by the current sort column and restores the selected
     * row index if it still exists.
     */
    static final class RefreshTask extends BackgroundTask {
       final StatsTablePanel owner;
       private final ProgressDisplay progress;

       RefreshTask(StatsTablePanel panel, ProgressDisplay progress)
       {
          super();
          this.owner = panel;
          this.progress = progress;
       }

       public Object construct()
       {
          // Passes true; ReloadTask passes false.
          StatsTablePanel.loadData(owner, true);
          return null;
       }

       public void finished()
       {
          // progress may be null, and then there is no display to close.
          if(progress != null)
             progress.close();
       }
    }
}
