/*
 * Fills one in-memory database with ring games, their actions and two tournament games, opens a
 * main window on it, and checks the numbers shown by each tab of the ring view under different
 * player selections and filters. Selecting list entries starts a refresh that runs on background
 * tasks. settle waits on the view's refresh task, then on the overview, sessions and hand panels'
 * reload tasks, then on the hand-details task. The window, the view and the preferences are static
 * and built once, so tests share them and put back any filter they change.
 */
package poker.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import poker.MainWindow;
import poker.PreferencesFrame;
import poker.db.Database;
import poker.graph.GraphPanel;
import poker.graph.GraphTab;
import poker.stats2.DetailedStatsTable;
import poker.stats2.PlayerStatsModel;
import poker.stats2.PlayerStatsTable;
import poker.stats2.ResultSorter;
import poker.stats2.ResultView;
import poker.stats2.StatsSorter;

/**
 * The ring view's seven tabs on a small database: alice plays five hands (two at 1/2 with six
 * players, three at 0.5/1 with nine an hour later), bob four of them; carl plays two levels at
 * overlapping times the next day.
 */
class RingViewTest {

	/**
	 * Built once in the BeforeAll, so a selection or filter left behind by one test would reach
	 * the next.
	 */
	private static MainWindow window;
	private static StatsOptions view;
	private static JList players;
	private static PreferencesFrame preferences;

	@BeforeAll
	static void build() throws Exception {
		Database db = new Database("jdbc:h2:mem:ringview;NON_KEYWORDS=SECOND");
		// Only the listed columns are set; the rest take the schema's defaults.
		String game = "INSERT INTO GAME (gameid, site, level, nrofplayers, timein, flop, pot, rake) VALUES ";
		String action = "INSERT INTO ACTION (gameid, playerid, seat, cards, action2, totalmoneywon, won, sawflop,"
				+ " showdown, showdownwon, wonsawflop, raisedpreflop, raisedwhenfirsttoenter) VALUES ";
		// The first player's results per hand are 9, -20, 1.5, -4 and -2, a total of -15.5; the
		// second player's are -10, 18, 4 and 2, a total of 14.
		String[] rows = {"INSERT INTO PLAYER VALUES (1, 'alice'), (2, 'bob'), (3, 'carl')",
			game + "(1, 'PS', '1/2', 6, TIMESTAMP '2024-01-01 10:00:00', 'Ah7d2c', 20, 1)",
			game + "(2, 'PS', '1/2', 6, TIMESTAMP '2024-01-01 10:05:00', 'Kc8h3s', 40, 2)",
			game + "(3, 'PS', '0.5/1', 9, TIMESTAMP '2024-01-01 11:30:00', '', 3, 0)",
			game + "(4, 'PS', '0.5/1', 9, TIMESTAMP '2024-01-01 11:40:00', '9s9h4c', 10, 0.5)",
			game + "(5, 'PS', '0.5/1', 9, TIMESTAMP '2024-01-01 11:50:00', 'Ts6d2h', 8, 0.5)",
			game + "(6, 'PS', 'NL 0.25/0.5', 6, TIMESTAMP '2024-01-02 20:00:00', '', 2, 0),"
				+ " (7, 'PS', 'PL 1/2', 6, TIMESTAMP '2024-01-02 20:05:00', '', 4, 0),"
				+ " (8, 'PS', 'NL 0.25/0.5', 6, TIMESTAMP '2024-01-02 20:06:00', '', 2, 0),"
				+ " (9, 'PS', 'NL 0.25/0.5', 6, TIMESTAMP '2024-01-02 20:10:00', '', 2, 0),"
				+ " (10, 'PS', 'PL 1/2', 6, TIMESTAMP '2024-01-02 20:12:00', '', 4, 0)",
			action + "(6, 3, 0, '', '', 1, 1, 0, 0, 0, 0, 0, 0), (7, 3, 0, '', '', 2, 1, 0, 0, 0, 0, 0, 0),"
				+ " (8, 3, 0, '', '', 1, 1, 0, 0, 0, 0, 0, 0), (9, 3, 0, '', '', 1, 1, 0, 0, 0, 0, 0, 0),"
				+ " (10, 3, 0, '', '', 2, 1, 0, 0, 0, 0, 0, 0)",
			action + "(1, 1, 0, 'AsKd', 'b', 9, 1, 1, 0, 0, 1, 1, 1), (1, 2, 2, '', 'c', -10, 0, 1, 0, 0, 0, 0, 0)",
			action + "(2, 1, 1, 'QhQd', 'x,c', -20, 0, 1, 1, 0, 0, 0, 0), (2, 2, 0, 'Kd9d', 'b', 18, 1, 1, 1, 1, 1, 1, 1)",
			action + "(3, 1, 2, '7c2d', '', 1.5, 1, 0, 0, 0, 0, 0, 0)",
			action + "(4, 1, 3, 'AhJh', 'x,f', -4, 0, 1, 0, 0, 0, 0, 0), (4, 2, 4, '9c8c', 'b', 4, 1, 1, 0, 0, 1, 0, 0)",
			action + "(5, 1, 0, '5s5d', 'c', -2, 0, 1, 0, 0, 0, 0, 0), (5, 2, 1, 'AcTc', 'b', 2, 1, 1, 0, 0, 1, 1, 0)",
			"INSERT INTO TPLAYER VALUES (1, 'alice')",
			"INSERT INTO TGAME (gameid, nrofplayers, timein) VALUES (1, 9, TIMESTAMP '2024-01-03 10:00:00'),"
				+ " (2, 9, TIMESTAMP '2024-01-03 10:01:00')",
			"INSERT INTO TACTION (gameid, playerid, totalmoneywon) VALUES (2, 1, -40), (1, 1, 100)"};
		// Run in order, so the player rows exist before the actions that refer to them.
		for (int i = 0; i < rows.length; i++) {
			db.executeUpdate(rows[i]);
		}
		window = new MainWindow(db);
		view = window.getOptions();
		players = window.getPlayerPanel().getPlayerList();
		preferences = window.getPreferencesFrame();
		// Bounds of 0 to 10 players and no time filter let the six- and nine-player games all pass
		// by default.
		preferences.setMinPlayers(0);
		preferences.setMaxPlayers(10);
		preferences.setUseTimeFilter(false);
	}

	/** Selects list entries (0 alice, 1 bob) and waits for the refresh that starts. */
	private static void select(int[] indices) throws Exception {
		// Changing the list selection starts a refresh, which settle then waits for.
		players.setSelectedIndices(indices);
		settle();
	}

	/** Waits for the view's worker, then the panels' workers, then the hand-list worker. */
	private static void settle() throws Exception {
		// get blocks until the task ends and rethrows its failure, so a failing worker fails the
		// test; a null field means no task was started.
		if (view.refreshTask != null) view.refreshTask.get();
		StatsPanel overview = (StatsPanel) StatsOptions.overviewTab(view);
		LogPanel sessions = (LogPanel) StatsOptions.sessionsTab(view);
		HandPanel hands = (HandPanel) StatsOptions.handsTab(view);
		if (overview.reloadTask != null) overview.reloadTask.get();
		if (sessions.reloadTask != null) sessions.reloadTask.get();
		if (hands.reloadTask != null) hands.reloadTask.get();
		if (view.app.detailsTask != null) view.app.detailsTask.get();
	}

	/** The row whose first cell is name. */
	private static int row(TableModel model, String name) {
		for (int i = 0; i < model.getRowCount(); i++) {
			// String.valueOf compares any cell type, including numbers, by its text.
			if (name.equals(String.valueOf(model.getValueAt(i, 0)))) return i;
		}
		throw new AssertionError(name + " not shown");
	}

	private static Object cell(TableModel model, String name, int column) {
		return model.getValueAt(row(model, name), column);
	}

	@Test
	void overviewPositionsAndTheirHandDetails() throws Exception {
		select(new int[] {0});
		view.refreshFirstTab(false);
		settle();
		TableModel overview = ((StatsPanel) StatsOptions.overviewTab(view)).table.getModel();
		// Two levels plus the summary row.
		assertEquals(3, overview.getRowCount());
		assertEquals(2, cell(overview, "1/2", 1));
		// One of the two hands at 1/2 was won, so 50; at 0.5/1 one of three, so 33.33; the result
		// at 1/2 is 9 - 20 = -11.
		assertEquals(50.0f, cell(overview, "1/2", 2));
		assertEquals(-11.0f, cell(overview, "1/2", 4));
		assertEquals(33.33f, cell(overview, "0.5/1", 2));
		assertEquals(-15.5f, cell(overview, "Summary:", 4));

		view.refreshThirdTab(false);
		settle();
		TableModel positions = ((PlayerStatsTable) StatsOptions.positionsTab(view)).getModel();
		// Seat 0 holds hands 1 and 5: two hands, one won, and 9 - 2 = 7; seat 1 is the lost hand
		// at -20.
		assertEquals(2, cell(positions, "0 Button", 1));
		assertEquals(50.0f, cell(positions, "0 Button", 2));
		assertEquals(7.0f, cell(positions, "0 Button", 4));
		assertEquals(-20.0f, cell(positions, "1 SB", 4));
		// the button row, selected first, lists its two hands in the hand list
		TableModel handList = view.app.getHandList().getModel();
		// The two button hands plus a row whose result column holds their sum, 7.
		assertEquals(3, handList.getRowCount());
		assertEquals(7.0f, handList.getValueAt(2, 9));

		// alice and bob together: both players' hands at each level
		select(new int[] {0, 1});
		view.refreshFirstTab(false);
		settle();
		overview = ((StatsPanel) StatsOptions.overviewTab(view)).table.getModel();
		// Both players at 1/2 give four hands; the summary is 14 - 15.5 = -1.5.
		assertEquals(4, cell(overview, "1/2", 1));
		assertEquals(-1.5f, cell(overview, "Summary:", 4));
	}

	@Test
	void noHeaderTooltipPastTheLastColumn() {
		LogPanel log = (LogPanel) StatsOptions.sessionsTab(view);
		HandPanel hands = (HandPanel) StatsOptions.handsTab(view);
		JTable[] tables = {((StatsPanel) StatsOptions.overviewTab(view)).table, log.sessions, log.hands,
			(JTable) StatsOptions.positionsTab(view), hands.totals, hands.hands, (JTable) StatsOptions.flopActionsTab(view),
			(JTable) StatsOptions.handListTab(view)};
		for (int i = 0; i < tables.length; i++) {
			JTableHeader header = tables[i].getTableHeader();
			// Five pixels past the total column width lies beyond the last column, where the
			// header must give no tooltip.
			int x = header.getColumnModel().getTotalColumnWidth() + 5;
			assertNull(header.getToolTipText(new MouseEvent(header, MouseEvent.MOUSE_MOVED, 0, 0, x, 5, 0, false)));
		}
	}

	@Test
	void aSortKeepsALoneRow() {
		// Sorting a model that holds a single summary row must keep that row in each of the three
		// sorters.
		Vector row = new Vector();
		row.addElement("Summary:");
		ResultSorter hands = new ResultSorter();
		hands.addRow(row);
		hands.sortByColumn(0);
		assertEquals(1, hands.getRowCount());
		PlayerStatsModel seats = new PlayerStatsModel();
		seats.addRow(row);
		seats.sortByColumn(0);
		assertEquals(1, seats.getRowCount());
		StatsSorter levels = new StatsSorter();
		levels.addRow(row);
		levels.sortByColumn(0);
		assertEquals(1, levels.getRowCount());
	}

	@Test
	void sessionsStartingHandsAndHandList() throws Exception {
		select(new int[] {0});
		LogPanel log = (LogPanel) StatsOptions.sessionsTab(view);
		view.refreshSecondTab(false);
		settle();
		TableModel sessions = log.sessions.getModel();
		// Two sessions plus the summary; the later 0.5/1 session comes first in row 0 with three
		// hands.
		assertEquals(3, sessions.getRowCount());
		assertEquals("1/2", sessions.getValueAt(1, 2));
		// The two hands at 1/2 lie five minutes apart, and -11 over five minutes becomes -11 × 12
		// = -132 per hour.
		assertEquals("0 h 5 min", sessions.getValueAt(1, 3));
		assertEquals(2, sessions.getValueAt(1, 4));
		assertEquals(-11.0f, sessions.getValueAt(1, 7));
		assertEquals(-132.0f, sessions.getValueAt(1, 8));
		assertEquals(33.33f, sessions.getValueAt(1, 14));
		assertEquals(3, sessions.getValueAt(0, 4));
		assertEquals(-15.5f, cell(sessions, "Summary:", 7));
		// the first session, selected, lists its hands below
		assertEquals(4, log.hands.getModel().getRowCount());
		// The first session's three hands plus a total row whose result is 1.5 - 4 - 2 = -4.5.
		assertEquals(-4.5f, log.hands.getModel().getValueAt(3, 9));

		// carl's two levels overlap in time: one session each, listing just its hands
		select(new int[] {2});
		view.refreshSecondTab(false);
		settle();
		// The two levels of the third player interleave in time, yet give separate sessions of
		// three and two hands.
		assertEquals(3, sessions.getRowCount());
		assertEquals("NL 0.25/0.5", sessions.getValueAt(0, 2));
		assertEquals(3, sessions.getValueAt(0, 4));
		assertEquals("PL 1/2", sessions.getValueAt(1, 2));
		assertEquals(2, sessions.getValueAt(1, 4));
		assertEquals(4, log.hands.getModel().getRowCount());
		// Selecting the second session lists its two hands plus a total row of 2 + 2 = 4.
		log.sessions.setRowSelectionInterval(1, 1);
		settle();
		assertEquals(3, log.hands.getModel().getRowCount());
		assertEquals(4.0f, log.hands.getModel().getValueAt(2, 9));
		// The first player is selected again for the remaining steps.
		select(new int[] {0});

		HandPanel handPanel = (HandPanel) StatsOptions.handsTab(view);
		view.refreshFourthTab(false);
		settle();
		JTable totals = handPanel.totals;
		// Hole cards are grouped by rank, with an s for a suited pair of ranks, so AhJh appears as
		// AJs.
		assertEquals("AK AJs QQ 72 55", names(totals.getModel()));
		assertEquals(100.0f, cell(totals.getModel(), "AK", 3));
		assertEquals(0.0f, cell(totals.getModel(), "72", 3));
		assertEquals(9.0f, cell(totals.getModel(), "AK", 5));
		assertEquals("AsKd", handPanel.hands.getModel().getValueAt(0, 6));
		// a click on the $Won header sorts by it
		JTableHeader header = totals.getTableHeader();
		// Clicking the header of column 5 sorts by result in ascending order: QQ -20, AJs -4, 55
		// -2, 72 1.5, AK 9.
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_RELEASED, 0, 0, header.getHeaderRect(5).x + 2, 5, 1, false));
		assertEquals("QQ AJs 55 72 AK", names(totals.getModel()));

		// The summary level lists all five hands plus a total row; the pot column sums to 20 + 40
		// + 3 + 10 + 8 = 81.
		view.app.setGameLevel("Summary:");
		view.refreshSeventhTab(false);
		TableModel hands = ((ResultView) StatsOptions.handListTab(view)).getModel();
		assertEquals(6, hands.getRowCount());
		// The game id comes back as a Long.
		assertEquals(1L, hands.getValueAt(0, 0));
		assertEquals("Ah7d2c", hands.getValueAt(0, 2));
		assertEquals(9.0f, hands.getValueAt(0, 9));
		assertEquals(81.0f, hands.getValueAt(5, 7));
		assertEquals(-15.5f, hands.getValueAt(5, 9));
		// The 0.5/1 level leaves its three hands plus a total row.
		view.app.setGameLevel("0.5/1");
		view.refreshSeventhTab(false);
		assertEquals(4, hands.getRowCount());
	}

	private static String names(TableModel model) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < model.getRowCount(); i++) {
			text.append(i == 0 ? "" : " ").append(model.getValueAt(i, 0));
		}
		return text.toString();
	}

	@Test
	void flopCategoriesAndGraph() throws Exception {
		select(new int[] {0});
		view.refreshSixthTab(false);
		TableModel detailed = ((DetailedStatsTable) StatsOptions.flopActionsTab(view)).getModel();
		assertEquals(3, detailed.getRowCount());
		assertEquals(1, cell(detailed, "TopPair/HighKicker", 1));
		assertEquals(100.0f, cell(detailed, "TopPair/HighKicker", 8));
		assertEquals(9.0f, cell(detailed, "TopPair/HighKicker", 9));
		assertEquals(100.0f, cell(detailed, "TwoOvercards", 2));
		assertEquals(-20.0f, cell(detailed, "Low/MedPocketPair", 5));
		assertEquals(100.0f, cell(detailed, "Low/MedPocketPair", 13));

		GraphTab graphTab = (GraphTab) StatsOptions.graphTab(view);
		GraphPanel graph = (GraphPanel) graphTab.getComponent(0);
		view.refreshFifthTab(false);
		// Running totals in time order: 9, 9 - 20 = -11, -9.5, -13.5, -15.5.
		assertArrayEquals(new float[] {9, -11, -9.5f, -13.5f, -15.5f}, graph.getTotals());
		select(new int[] {0, 1});
		view.refreshFifthTab(false);
		// Both players give nine points, one per hand, ending at the combined -1.5.
		assertEquals(9, graph.getTotals().length);
		assertEquals(-1.5f, graph.getTotals()[8]);

		// the same tab in the tournament view reads TACTION and TGAME
		JTabbedPane tournamentTabs = window.getStatsModel().getTabs();
		// The tournament game with +100 is earlier than the one with -40, so the running totals
		// are 100 and then 60, whatever the insert order.
		GraphTab tournamentGraph = (GraphTab) tournamentTabs.getComponentAt(tournamentTabs.indexOfTab("Graph"));
		window.getPlayerSelector().getPlayerList().setSelectedIndex(0);
		tournamentGraph.refresh(false);
		assertArrayEquals(new float[] {100, 60}, ((GraphPanel) tournamentGraph.getComponent(0)).getTotals());
	}

	@Test
	void filtersAndAnEmptySelection() throws Exception {
		select(new int[] {0});
		// At least seven players keeps only the nine-player 0.5/1 games: one level row plus the
		// summary.
		preferences.setMinPlayers(7);
		view.refreshFirstTab(false);
		settle();
		TableModel overview = ((StatsPanel) StatsOptions.overviewTab(view)).table.getModel();
		assertEquals(2, overview.getRowCount());
		assertEquals(3, cell(overview, "0.5/1", 1));
		preferences.setMinPlayers(0);

		preferences.setUseTimeFilter(true);
		// A start between the two sessions drops the 1/2 hands, leaving one session and a summary
		// of -4.5.
		preferences.setStartTimestamp(Timestamp.valueOf("2024-01-01 11:00:00"));
		LogPanel log = (LogPanel) StatsOptions.sessionsTab(view);
		view.refreshSecondTab(false);
		settle();
		assertEquals(2, log.sessions.getModel().getRowCount());
		assertEquals(-4.5f, cell(log.sessions.getModel(), "Summary:", 7));
		preferences.setUseTimeFilter(false);

		// With no player selected, every tab must come back empty rather than fail.
		select(new int[0]);
		view.refreshSecondTab(false);
		view.refreshSixthTab(false);
		view.refreshSeventhTab(false);
		settle();
		assertEquals(0, log.sessions.getModel().getRowCount());
		assertEquals(0, log.hands.getModel().getRowCount());
		assertEquals(0, ((DetailedStatsTable) StatsOptions.flopActionsTab(view)).getModel().getRowCount());
		assertEquals(0, ((ResultView) StatsOptions.handListTab(view)).getModel().getRowCount());
	}
}
