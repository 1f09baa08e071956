/*
 * Each instance serves one search: start opens a progress dialog and hands this task to
 * SearchResultTask, and runSearch and the static message getters take the task as argument.
 * runSearch trims and stores the text, counts matches with prepared statements and collects
 * "<playerid> <nickname>" entries for the ring and tournament lists. On a match it queues
 * showFound on the event thread, which selects those entries in the two player panels and switches
 * to the right view. The aborted flag is only read after all queries have run, so closing the
 * dialog changes the result, not the work done.
 */
package poker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.pelnorio.thread.ui.ProgressDialog;

import poker.db.Database;

/**
 * Searches the database for the search field's text behind a progress dialog: a
 * SearchResultTask counts the matching hands and tournaments, by player nickname or by game or
 * tournament number, and the views then select the players found.
 */
public class SearchTask {

	private final MainWindow owner;
	private final JTextComponent searchField;
	/**
	 * volatile because the dialog's window listener sets it while the search may be reading it
	 * from another thread.
	 */
	private volatile boolean aborted;
	/**
	 * The trimmed text of the last runSearch, used in the result messages.
	 */
	private String text = "";

	public SearchTask(MainWindow owner, JTextComponent searchField) {
		this.owner = owner;
		this.searchField = searchField;
	}

	/**
	 * Shows the progress dialog and starts the search on its own thread; closing the dialog
	 * aborts it.
	 */
	public void start() {
		ProgressDialog progress = new ProgressDialog(owner, "Searching...");
		progress.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				aborted = true;
			}
		});
		progress.setVisible(true);
		new SearchResultTask(this, progress).start();
	}

	MainWindow getOwner() {
		return owner;
	}

	/**
	 * Counts the hands and tournaments matching text: nicknames (mode 1: the whole nickname,
	 * otherwise a part of it, ignoring case) and, for a number, game and tournament numbers.
	 * Gives -1 when nothing matches and -10 when aborted.
	 */
	static Collection runSearch(final SearchTask task, String text, int mode) {
		task.text = text.trim();
		Database db = task.owner.getDbTable();
		// Mode 1 compares the whole lowered nickname; any other mode uses LIKE with % on both
		// sides, so "ab" matches "xABy". A % or _ in the text also acts as a LIKE wildcard.
		String match = mode == 1 ? "= LOWER(?)" : "LIKE LOWER(?)";
		String nickname = mode == 1 ? task.text : "%" + task.text + "%";
		int hands = 0;
		int tourneys = 0;
		final Vector ring = new Vector();
		final Vector tournament = new Vector();
		try {
			// A blank text skips all nickname queries.
			if (task.text.length() > 0) {
				hands += count(db, "SELECT COUNT(*) FROM ACTION a, PLAYER p WHERE a.playerid = p.playerid AND LOWER(p.nickname) " + match, nickname);
				hands += count(db, "SELECT COUNT(*) FROM TACTION a, TPLAYER p WHERE a.playerid = p.playerid AND LOWER(p.nickname) " + match, nickname);
				tourneys += count(db, "SELECT COUNT(*) FROM TOURNAMENT t, TPLAYER p WHERE t.playerid = p.playerid AND LOWER(p.nickname) " + match, nickname);
				players(db, "SELECT playerid, nickname FROM PLAYER WHERE LOWER(nickname) " + match, nickname, ring);
				players(db, "SELECT playerid, nickname FROM TPLAYER WHERE LOWER(nickname) " + match, nickname, tournament);
			}
			// At most 18 digits so the value always fits in a long. A number also ran the nickname
			// queries above, and the counts from both add up.
			if (task.text.matches("\\d{1,18}")) {
				Long number = new Long(task.text);
				hands += count(db, "SELECT COUNT(*) FROM GAME WHERE gameid = ?", number);
				hands += count(db, "SELECT COUNT(*) FROM TGAME WHERE gameid = ?", number);
				tourneys += count(db, "SELECT COUNT(*) FROM TOURNAMENTSUMMARY WHERE tourneyid = ?", number);
				players(db, "SELECT p.playerid, p.nickname FROM ACTION a, PLAYER p WHERE a.playerid = p.playerid AND a.gameid = ?", number, ring);
				players(db, "SELECT p.playerid, p.nickname FROM TACTION a, TPLAYER p WHERE a.playerid = p.playerid AND a.gameid = ?", number, tournament);
				players(db, "SELECT p.playerid, p.nickname FROM TOURNAMENT t, TPLAYER p WHERE t.playerid = p.playerid AND t.tourneyid = ?", number, tournament);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			hands = 0;
			tourneys = 0;
		}
		// Abort wins even over a match: hands becomes -10, tourneys keeps its count and nothing is
		// selected.
		if (task.aborted) {
			hands = -10;
		} else if (hands + tourneys == 0) {
			hands = -1;
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					task.showFound(ring, tournament);
				}
			});
		}
		// The result is hands then tourneys, as Integers.
		Vector result = new Vector();
		result.addElement(new Integer(hands));
		result.addElement(new Integer(tourneys));
		return result;
	}

	private static int count(Database db, String sql, Object value) throws SQLException {
		PreparedStatement st = db.prepareStatement(sql);
		st.setObject(1, value);
		ResultSet rs = st.executeQuery();
		// COUNT(*) always gives exactly one row, so next is not checked.
		rs.next();
		int count = rs.getInt(1);
		// Closing the statement also closes its result set, as JDBC requires.
		st.close();
		return count;
	}

	/**
	 * Adds the "<playerid> <nickname>" entries the query gives to found.
	 */
	private static void players(Database db, String sql, Object value, Vector found) throws SQLException {
		PreparedStatement st = db.prepareStatement(sql);
		st.setObject(1, value);
		ResultSet rs = st.executeQuery();
		while (rs.next()) {
			String entry = rs.getInt(1) + " " + rs.getString(2);
			// Duplicates are skipped, as one player appears in many action rows of a game.
			if (!found.contains(entry)) {
				found.addElement(entry);
			}
		}
		st.close();
	}

	/**
	 * Selects the players found in the ring and tournament player lists and shows the view
	 * where they were found (ring first).
	 */
	void showFound(Vector ring, Vector tournament) {
		select(owner.getPlayerPanel(), ring);
		select(owner.getPlayerSelector(), tournament);
		if (ring.size() > 0 || tournament.size() > 0) {
			// Ring matches win: tab 0 when any ring player was found, otherwise tab 1.
			owner.getStatsTabs().setSelectedIndex(ring.size() > 0 ? 0 : 1);
		}
	}

	private static void select(PlayerPanel panel, Vector entries) {
		if (entries.size() == 0) {
			return;
		}
		// Reloaded first so players stored since the last reload can be selected.
		panel.reload();
		JList list = panel.getPlayerList();
		list.clearSelection();
		for (int i = 0; i < list.getModel().getSize(); i++) {
			// Matches on the exact "<playerid> <nickname>" string, the same form PlayerPanel
			// builds.
			if (entries.contains(list.getModel().getElementAt(i))) {
				list.addSelectionInterval(i, i);
				list.ensureIndexIsVisible(i);
			}
		}
	}

	static MainWindow getFrame(SearchTask task) {
		return task.owner;
	}

	static JTextComponent getSearchField(SearchTask task) {
		return task.searchField;
	}

	/**
	 * The message pieces join around the counts: 12 hands and 3 tournaments read "Found 12 hands
	 * and 3 tournaments for" and the quoted text.
	 */
	static String getResultPrefix(SearchTask task) {
		return "Found ";
	}

	static String getResultMiddle(SearchTask task) {
		return " hands and ";
	}

	static String getResultSuffix(SearchTask task) {
		return " tournaments for \"" + task.text + "\".";
	}

	static String getNotFoundPrefix(SearchTask task) {
		return "No hands or tournaments match \"" + task.text + "\"";
	}

	static String getNotFoundSuffix(SearchTask task) {
		return ". Search for a nickname, a game number or a tournament number.";
	}
}
