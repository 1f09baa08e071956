/*
 * Builds one SQL query for the selected players, runs it on the main window's database, and turns
 * the rows into running totals. It keeps one series for all selected players together and one per
 * player. refresh stores titles and playerTotals, then pushes them to the graph and to any window
 * already opened. actionPerformed creates a window on first use and fills it from the same stored
 * values. Both methods are synchronized on the tab, so a button press never sees titles and
 * playerTotals half rebuilt.
 */
package poker.graph;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import poker.PreferencesFrame;
import poker.StatsTabs;
import poker.ui.Refreshable;

/**
 * The graph tab of a statistics view: the cumulative winnings of the players selected in the
 * view's list over their hands in time order, under the view's filters, read from ACTION and
 * GAME for the ring view or, with tournament set, from TACTION and TGAME. Its buttons open the
 * same graph in a GraphWindow and one graph per player in a GraphPanelWindow.
 */
@SuppressWarnings("serial")
public class GraphTab extends JPanel implements Refreshable, ActionListener {

	private final StatsTabs view;
	private final boolean tournament;
	private final GraphPanel graph = new GraphPanel();
	private GraphWindow graphWindow;
	private GraphPanelWindow playerWindow;
	private Vector titles = new Vector();
	private Vector playerTotals = new Vector();

	public GraphTab(StatsTabs view, boolean tournament) {
		super(new BorderLayout());
		this.view = view;
		this.tournament = tournament;
		add(graph, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(button("Open in a window", "window"));
		buttons.add(button("One graph per player", "players"));
		add(buttons, BorderLayout.SOUTH);
	}

	private JButton button(String text, String command) {
		JButton button = new JButton(text);
		button.setActionCommand(command);
		button.addActionListener(this);
		return button;
	}

	/**
	 * Reads the selected players' winnings hand by hand and draws their running totals.
	 */
	public synchronized void refresh(boolean keep) {
		// The tournament flag only swaps the table names and the pair of filters; the query's
		// shape stays the same.
		String action = tournament ? "TACTION" : "ACTION";
		String game = tournament ? "TGAME" : "GAME";
		PreferencesFrame preferences = view.getMainWindow().getPreferencesFrame();
		Object[] selected = view.getPlayerPanel().getPlayerList().getSelectedValues();
		Vector all = new Vector();
		Vector ids = new Vector();
		Vector perPlayer = new Vector();
		titles = new Vector();
		// With no selection no query runs, and every graph is cleared to an empty series.
		if (selected.length > 0) {
			// The view's player-count and time filters are pasted in as SQL text, while the player
			// ids go in as parameters.
			StringBuffer sql = new StringBuffer("select ").append(action).append(".playerid, ").append(action)
					.append(".totalmoneywon from ").append(action).append(", ").append(game).append(" where ")
					.append(action).append(".gameid = ").append(game).append(".gameid AND ")
					.append(tournament ? preferences.getTournamentPlayerFilter() : preferences.getRingPlayerFilter())
					.append(" AND ")
					.append(tournament ? preferences.getTournamentTimeFilter() : preferences.getRingTimeFilter())
					.append(" AND (");
			for (int i = 0; i < selected.length; i++) {
				// each entry reads "<playerid> <nickname>"
				String entry = selected[i].toString();
				sql.append(i == 0 ? "" : " OR ").append(action).append(".playerid = ?");
				// The id is the text before the first space and the title is the rest, so "17
				// nick" gives id 17 and title "nick". An entry with no space, or with a
				// non-numeric id, throws.
				ids.addElement(new Integer(entry.substring(0, entry.indexOf(" "))));
				titles.addElement(entry.substring(entry.indexOf(" ")).trim());
				perPlayer.addElement(new Vector());
			}
			// Sorting by timein and then gameid puts the hands in play order, with a fixed order
			// between games that start at the same time.
			sql.append(") order by ").append(game).append(".timein, ").append(game).append(".gameid");
			try {
				PreparedStatement query = view.getMainWindow().getDatabase().prepareStatement(sql.toString());
				for (int i = 0; i < ids.size(); i++) {
					query.setInt(i + 1, ((Integer) ids.elementAt(i)).intValue());
				}
				ResultSet rs = query.executeQuery();
				while (rs.next()) {
					add(all, rs.getFloat(2));
					// Each row extends both the combined series and its player's series, and
					// ids.indexOf maps the row's player to the slot built above. Rows A +5, A -2,
					// B +3 give combined totals 5, 3, 6, totals 5, 3 for A and 3 for B.
					add((Vector) perPlayer.elementAt(ids.indexOf(new Integer(rs.getInt(1)))), rs.getFloat(2));
				}
				rs.close();
				query.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		graph.setTotals("Selected players", toArray(all));
		playerTotals = new Vector();
		for (int i = 0; i < perPlayer.size(); i++) {
			playerTotals.addElement(toArray((Vector) perPlayer.elementAt(i)));
		}
		// Windows opened once are kept and updated on every refresh, whether or not they are
		// showing.
		if (graphWindow != null) {
			graphWindow.setTotals("Selected players", graph.getTotals());
		}
		if (playerWindow != null) {
			playerWindow.setTotals(titles, playerTotals);
		}
	}

	/**
	 * Appends the running total after a hand won or lost amount.
	 */
	private static void add(Vector totals, float amount) {
		// Each element is the previous element plus the amount, so the vector holds the running
		// sum and never the raw amounts.
		float last = totals.isEmpty() ? 0 : ((Float) totals.lastElement()).floatValue();
		totals.addElement(new Float(last + amount));
	}

	private static float[] toArray(Vector totals) {
		float[] values = new float[totals.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = ((Float) totals.elementAt(i)).floatValue();
		}
		return values;
	}

	/**
	 * The two buttons open (or show again) their window with the graphs last read.
	 */
	public synchronized void actionPerformed(ActionEvent event) {
		// Any command other than "window" opens the per-player window.
		if ("window".equals(event.getActionCommand())) {
			if (graphWindow == null) {
				graphWindow = new GraphWindow();
			}
			graphWindow.setTotals("Selected players", graph.getTotals());
			graphWindow.setVisible(true);
		} else {
			if (playerWindow == null) {
				playerWindow = new GraphPanelWindow();
			}
			playerWindow.setTotals(titles, playerTotals);
			playerWindow.setVisible(true);
		}
	}
}
