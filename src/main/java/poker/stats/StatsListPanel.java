/*
 * Builds the rows of a tournament hand table on the shared TournamentTable base, which supplies
 * query, playerFilter, round, refresh and the popup menu. loadRows runs one join of TACTION, TGAME
 * and TPLAYER, narrowed by the session, game and player filters. It turns each result into eleven
 * cells and ends with a summary row. The only menu item added is Refresh, and actionPerformed
 * calls refresh(true) for any command.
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

import poker.db.Database;
import poker.tab.GameContext;

/**
 * The tournament hand list: one row per hand of the selected players (TACTION with its TGAME),
 * newest first, with the board, the winner, the pot and what the player won, and a summary row.
 */
public class StatsListPanel extends TournamentTable {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public StatsListPanel(GameContext context) {
        super(context, new TableSorter(new String[] {"Game Id", "Tournament #", "Date", "Player", "Cards", "Flop",
            "Turn", "River", "Winner", "Pot", "T$Won"}), new int[] {10});
        addMenuItem("Refresh");
        addMouseListener(new PopupListener(this));
    }

    public void actionPerformed(ActionEvent e) {
        refresh(true);
    }

    protected Vector loadRows(Database database, Vector playerIds) throws SQLException {
        // Newest hands come first; hands with the same start time fall back to the larger game id
        // first.
        ResultSet rs = query(database, "SELECT TGAME.gameid, TGAME.tourneyid, TGAME.timein, TPLAYER.nickname, "
            + "TACTION.cards, TGAME.flop, TGAME.turn, TGAME.river, TGAME.winner, TGAME.pot, TACTION.totalmoneywon "
            + "FROM TACTION, TGAME, TPLAYER WHERE TACTION.gameid = TGAME.gameid AND TACTION.playerid = TPLAYER.playerid AND "
            + context.getFilters().getSessionFilter() + " AND " + context.getFilters().getGameFilter() + " AND "
            + playerFilter("TACTION.playerid", playerIds) + " ORDER BY TGAME.timein DESC, TGAME.gameid DESC", playerIds);
        Vector rows = new Vector();
        float won = 0;
        while (rs.next()) {
            Timestamp time = rs.getTimestamp(3);
            Vector row = new Vector();
            row.addElement(new Long(rs.getLong(1)));
            row.addElement(new Long(rs.getLong(2)));
            // A null start time gives an empty Date cell instead of a format call on null.
            row.addElement(time == null ? "" : dateFormat.format(time));
            // Result columns 4 to 9 (player, cards, flop, turn, river, winner) are copied as
            // strings, so a null stays null in its cell.
            for (int i = 4; i <= 9; i++) {
                row.addElement(rs.getString(i));
            }
            row.addElement(round(rs.getFloat(10)));
            row.addElement(round(rs.getFloat(11)));
            // The total adds the raw column 11 value, not the rounded cell shown above it.
            won += rs.getFloat(11);
            rows.addElement(row);
        }
        rs.close();
        Vector summary = new Vector();
        summary.addElement("Summary:");
        // The count is taken before the summary row is added, so it counts hands only; an empty
        // result gives "0 hands".
        summary.addElement(rows.size() + " hands");
        // Eight blanks fill columns 2 to 9, which puts the total under T$Won as the eleventh cell;
        // e.g. winnings of 1.5 and 2 give round(3.5).
        for (int i = 2; i < 10; i++) {
            summary.addElement("");
        }
        summary.addElement(round(won));
        rows.addElement(summary);
        return rows;
    }

    /**
     * Selects the row under the cursor with a simulated left press, then shows the popup menu.
     */
    static final class PopupListener extends MouseAdapter {
       final StatsListPanel owner;

       PopupListener(StatsListPanel panel)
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
             StatsListPanel.getPopupMenu(owner).show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
          }
       }

       public void mouseReleased(MouseEvent mouseevent)
       {
          if(mouseevent.isPopupTrigger())
          {
             owner.dispatchEvent(new MouseEvent(owner.getTable(), MouseEvent.MOUSE_PRESSED, mouseevent.getWhen(), MouseEvent.BUTTON1_MASK, mouseevent.getX(), mouseevent.getY(), mouseevent.getClickCount(), false));
             StatsListPanel.getPopupMenu(owner).show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
          }
       }
    }
}
