/*
 * Lists the selected players' tournaments and lets one be edited. loadRows joins TOURNAMENT,
 * TOURNAMENTSUMMARY and TPLAYER under the preferences' summary time filter and the player filter.
 * Each row gets eleven visible cells plus a twelfth that holds the player id. A summary row with
 * the totals always comes last. editTournament depends on that summary row, on the hidden id cell,
 * and on the player list holding entries of the form "id nickname". Refresh and Reload run
 * loadData on background tasks, passing true and false respectively.
 */
package poker.stats;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import com.pelnorio.thread.BackgroundTask;
import com.pelnorio.thread.ui.ProgressDisplay;

import poker.TournamentEditDialog;
import poker.db.Database;
import poker.tab.GameContext;

/**
 * The tournament list: one row per tournament of the selected players (TOURNAMENT with its
 * TOURNAMENTSUMMARY), newest first, and a summary row. "Edit" in the popup opens the tournament
 * edit dialog on the selected tournament and shows the saved values after it closes.
 */
public class StatsSummaryPanel extends TournamentTable {

    /**
     * Minute precision; a null start time gives an empty Date cell.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public StatsSummaryPanel(GameContext context) {
        super(context, new TableSorter(new String[] {"Tournament #", "Player", "Date", "Site", "Type", "Buy-in",
            "Fee", "Players", "Place", "$Won", "Profit"}), new int[] {9, 10});
        addMenuItem("Edit");
        addMenuItem("Refresh");
        addMenuItem("Reload");
        addMouseListener(new PopupListener(this));
    }

    public void actionPerformed(ActionEvent e) {
        if ("Edit".equals(e.getActionCommand())) {
            editTournament();
        } else if ("Refresh".equals(e.getActionCommand())) {
            new RefreshTask(this, createProgress()).start();
        } else {
            // Any command other than Edit or Refresh starts the ReloadTask.
            new ReloadTask(this, createProgress()).start();
        }
    }

    /**
     * Opens the dialog on the selected tournament (not the summary row); the dialog returns when
     * closed, then the rows are read again.
     */
    public void editTournament() {
        int row = getSelectedRow();
        // With no selection (-1), or on the last row, where loadRows always puts the summary, this
        // returns without opening the dialog.
        if (row < 0 || row == getRowCount() - 1) {
            return;
        }
        // The dialog reads the selected players and edits the last one, so the row's player,
        // held after the last column, is selected alone unless it is already the only entry.
        // The tournament is read first, since the new selection reloads the rows.
        int tournament = ((Number) getValueAt(row, 0)).intValue();
        JList players = context.getRepository().getPlayerSelector().getList();
        Object[] selected = players.getSelectedValues();
        // Model column 11 holds the player id, past the eleven headers; e.g. id 12 and nickname X
        // give the entry "12 X".
        String entry = getModel().getValueAt(row, 11) + " " + getValueAt(row, 1);
        if (selected.length != 1 || !entry.equals(selected[0])) {
            // The list's model must be a DefaultListModel, or this cast fails.
            players.setSelectedIndex(((DefaultListModel) players.getModel()).indexOf(entry));
        }
        new TournamentEditDialog(context.getRepository(), tournament);
        refresh(true);
    }

    protected Vector loadRows(Database database, Vector playerIds) throws SQLException {
        // Rows come newest first, with ties going to the larger tournament id; the last selected
        // column, TOURNAMENT.playerid, feeds only the hidden twelfth cell.
        ResultSet rs = query(database, "SELECT TOURNAMENT.tourneyid, TPLAYER.nickname, TOURNAMENTSUMMARY.timein, "
            + "TOURNAMENTSUMMARY.site, TOURNAMENTSUMMARY.type, TOURNAMENTSUMMARY.buyin, TOURNAMENTSUMMARY.fee, "
            + "TOURNAMENTSUMMARY.nrofplayers, TOURNAMENT.place, TOURNAMENT.won, TOURNAMENT.playerid FROM TOURNAMENT, TOURNAMENTSUMMARY, TPLAYER "
            + "WHERE TOURNAMENT.tourneyid = TOURNAMENTSUMMARY.tourneyid AND TOURNAMENT.playerid = TPLAYER.playerid AND "
            + context.getRepository().getPreferencesFrame().getSummaryTimeFilter() + " AND "
            + playerFilter("TOURNAMENT.playerid", playerIds)
            + " ORDER BY TOURNAMENTSUMMARY.timein DESC, TOURNAMENT.tourneyid DESC", playerIds);
        Vector rows = new Vector();
        float buyins = 0;
        float fees = 0;
        float won = 0;
        while (rs.next()) {
            Timestamp time = rs.getTimestamp(3);
            String type = rs.getString(5);
            Vector row = new Vector();
            row.addElement(new Integer(rs.getInt(1)));
            row.addElement(rs.getString(2));
            row.addElement(time == null ? "" : dateFormat.format(time));
            row.addElement(rs.getString(4));
            // The same codes as the edit dialog: '' Limit, NL No Limit, anything else Pot Limit.
            row.addElement(type == null || type.length() == 0 ? "Limit" : type.equalsIgnoreCase("NL") ? "No Limit" : "Pot Limit");
            // Buy-in and fee are rounded for display only; the unrounded values feed the profit
            // and the totals.
            row.addElement(round(rs.getFloat(6)));
            row.addElement(round(rs.getFloat(7)));
            row.addElement(new Integer(rs.getInt(8)));
            row.addElement(new Integer(rs.getInt(9)));
            row.addElement(round(rs.getFloat(10)));
            // Profit is winnings minus buy-in minus fee; e.g. 50 won on a 10 buy-in with a 1 fee
            // gives 39.
            row.addElement(round(rs.getFloat(10) - rs.getFloat(6) - rs.getFloat(7)));
            row.addElement(new Integer(rs.getInt(11)));
            buyins += rs.getFloat(6);
            fees += rs.getFloat(7);
            won += rs.getFloat(10);
            rows.addElement(row);
        }
        rs.close();
        // The summary has eleven cells and no player id; editTournament never reads it because it
        // skips the last row.
        Vector summary = new Vector();
        summary.addElement("Summary:");
        // The count is taken before the summary is added; an empty result gives "0 tournaments",
        // and every total starts from 0.
        summary.addElement(rows.size() + " tournaments");
        summary.addElement("");
        summary.addElement("");
        summary.addElement("");
        summary.addElement(round(buyins));
        summary.addElement(round(fees));
        summary.addElement("");
        summary.addElement("");
        summary.addElement(round(won));
        // Example: buy-ins of 10 and 20, fees of 1 and 2 and winnings of 0 and 50 give a total
        // profit of 50 - 30 - 3 = 17.
        summary.addElement(round(won - buyins - fees));
        rows.addElement(summary);
        return rows;
    }

    /**
     * Selects the row under the cursor with a simulated left press, then shows the popup menu.
     */
    static final class PopupListener extends MouseAdapter {
       final StatsSummaryPanel owner;

       PopupListener(StatsSummaryPanel panel)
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
             StatsSummaryPanel.getPopupMenu(owner).show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
          }
       }

       public void mouseReleased(MouseEvent mouseevent)
       {
          if(mouseevent.isPopupTrigger())
          {
             owner.dispatchEvent(new MouseEvent(owner.getTable(), MouseEvent.MOUSE_PRESSED, mouseevent.getWhen(), MouseEvent.BUTTON1_MASK, mouseevent.getX(), mouseevent.getY(), mouseevent.getClickCount(), false));
             StatsSummaryPanel.getPopupMenu(owner).show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
          }
       }
    }

    static final class ReloadTask extends BackgroundTask {
       final StatsSummaryPanel owner;
       private final ProgressDisplay progress;

       ReloadTask(StatsSummaryPanel panel, ProgressDisplay progress)
       {
          super();
          this.owner = panel;
          this.progress = progress;
       }

       public Object construct()
       {
          // Passes false; RefreshTask is the same except that it passes true.
          StatsSummaryPanel.loadData(owner, false);
          return null;
       }

       public void finished()
       {
          // progress may be null, and then there is no display to close.
          if(progress != null)
             progress.close();
       }
    }

    static final class RefreshTask extends BackgroundTask {
       final StatsSummaryPanel owner;
       private final ProgressDisplay progress;

       RefreshTask(StatsSummaryPanel panel, ProgressDisplay progress)
       {
          super();
          this.owner = panel;
          this.progress = progress;
       }

       public Object construct()
       {
          // Passes true; ReloadTask passes false.
          StatsSummaryPanel.loadData(owner, true);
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
