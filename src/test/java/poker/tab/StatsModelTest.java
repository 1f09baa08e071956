/*
 * Checks the tournament statistics tabs and the tournament edit dialog against a small seeded
 * database. Each test gets a new in-memory H2 database holding two players, four games of
 * tournament 100, five player actions and two tournament summaries, and the MainWindow is built on
 * the event thread. The first test selects players, refreshes tabs and reads figures straight from
 * their tables. The second drives the edit dialog while its own thread keeps running. The helpers
 * waitUntil, waitFor and closeMessage poll every 50 ms for up to 10 s, so asynchronous refreshes
 * and dialogs can be waited for.
 */
package poker.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import poker.MainWindow;
import poker.TournamentEditDialog;
import poker.db.Database;
import poker.stats.StatsSummaryPanel;

class StatsModelTest {

    private Database db;
    private MainWindow window;
    private StatsModel view;

    @BeforeEach
    void setUp() throws Exception {
        // The nanoTime suffix gives every test its own database; NON_KEYWORDS=SECOND lets a column
        // be named SECOND, which a later query reads.
        db = new Database("jdbc:h2:mem:tour" + System.nanoTime() + ";NON_KEYWORDS=SECOND");
        String[] sql = {
            "INSERT INTO TPLAYER (playerid, nickname) VALUES (1, 'alice'), (2, 'bob')",
            "INSERT INTO TGAME (gameid, tourneyid, level, nrofplayers, timein, flop) VALUES"
                + " (1, 100, '10/20', 6, TIMESTAMP '2024-01-01 10:00:00', 'Kh8d3c'),"
                + " (2, 100, '10/20', 6, TIMESTAMP '2024-01-01 10:05:00', 'Kh8d3c'),"
                + " (3, 100, '15/30', 6, TIMESTAMP '2024-01-01 10:10:00', 'Qs9h4d'),"
                + " (4, 100, '15/30', 6, TIMESTAMP '2024-01-01 10:15:00', '')",
            // alice: a top pair check-folded, a pocket pair folded to a bet, a bottom pair bet,
            // and AK without a flop; bob: a middle pair check-called and won
            "INSERT INTO TACTION (gameid, playerid, seat, cards, action2, totalmoneywon, won, sawflop, showdown,"
                + " showdownwon, wonsawflop, raisedpreflop, raisedwhenfirsttoenter) VALUES"
                + " (1, 1, 0, 'AhKd', 'x,f', -20, 0, 1, 0, 0, 0, 1, 1),"
                + " (2, 1, 2, 'QcQs', 'f', -40, 0, 1, 0, 0, 0, 0, 0),"
                + " (3, 1, 1, '4c2s', 'b', -60, 0, 1, 1, 0, 0, 0, 0),"
                + " (4, 1, 0, 'AcKh', '', 30, 1, 0, 0, 0, 0, 1, 0),"
                + " (3, 2, 0, '9c8c', 'x,c', 300, 1, 1, 1, 1, 1, 0, 0)",
            "INSERT INTO TOURNAMENTSUMMARY (tourneyid, site, type, buyin, fee, nrofplayers, timein) VALUES"
                + " (100, 'PS', 'NL', 10, 1, 10, TIMESTAMP '2024-01-01 10:00:00'),"
                + " (101, 'PS', '', 20, 2, 10, TIMESTAMP '2024-02-01 10:00:00')",
            "INSERT INTO TOURNAMENT (tourneyid, playerid, place, won) VALUES (100, 1, 3, 50), (100, 2, 1, 200), (101, 1, 9, 0)"};
        for (int i = 0; i < sql.length; i++) {
            db.executeUpdate(sql[i]);
        }
        // Built on the event thread; invokeAndWait returns only after both fields are set.
        SwingUtilities.invokeAndWait(() -> {
            window = new MainWindow(db);
            view = window.getTournamentStats();
        });
    }

    private void select(int... indices) throws Exception {
        // one selection event, as a mouse drag gives, so one refresh runs
        JList list = window.getPlayerSelector().getList();
        SwingUtilities.invokeAndWait(() -> {
            list.setValueIsAdjusting(true);
            list.setSelectedIndices(indices);
            list.setValueIsAdjusting(false);
        });
    }

    /**
     * Maps indices 0 to 6 to the tabs in this order, so slot(5) is the flop actions table and
     * slot(6) the hand list.
     */
    private JTable slot(int i) {
        Object[] slots = {StatsModel.overviewTab(view), StatsModel.tournamentsTab(view), StatsModel.positionsTab(view),
            StatsModel.handsTab(view), StatsModel.graphTab(view), StatsModel.flopActionsTab(view), StatsModel.handListTab(view)};
        return (JTable) slots[i];
    }

    /**
     * Returns the first row whose column 0 equals name, or -1 if there is none; name.equals also
     * tolerates null cells.
     */
    private static int rowOf(JTable t, String name) {
        for (int r = 0; r < t.getRowCount(); r++) {
            if (name.equals(t.getValueAt(r, 0))) {
                return r;
            }
        }
        return -1;
    }

    /**
     * Whole-number and decimal cells are both read as float, so one assertion form fits every
     * column.
     */
    private static float num(JTable t, int row, int col) {
        return ((Number) t.getValueAt(row, col)).floatValue();
    }

    @Test
    void eachSlotShowsTheSelectedPlayersFigures() throws Exception {
        JList list = window.getPlayerSelector().getList();
        assertEquals("1 alice", list.getModel().getElementAt(0));
        select(0, 1);
        view.refreshFirstTab(true);
        view.refreshSecondTab(true);
        view.refreshThirdTab(true);
        view.refreshFourthTab(true);
        view.refreshSeventhTab(true);

        JTable overview = slot(0);
        // Rows are 10/20, 15/30 and the summary. Level 15/30 has alice in games 3 and 4 and bob in
        // game 3: 3 hands, 2 of them won (66.67), and -60 + 30 + 300 = 270.
        assertEquals(3, overview.getRowCount());
        int level = rowOf(overview, "15/30");
        assertEquals(3, num(overview, level, 1));
        assertEquals(66.67f, num(overview, level, 2));
        assertEquals(270f, num(overview, level, 4));
        assertEquals("Summary:", overview.getValueAt(2, 0));
        // All five hands: -20 - 40 - 60 + 30 + 300 = 210.
        assertEquals(5, num(overview, 2, 1));
        assertEquals(210f, num(overview, 2, 4));

        JTable positions = slot(2);
        assertEquals("0 Button", positions.getValueAt(0, 0));
        // Seat 0 covers alice in games 1 and 4 and bob in game 3: 3 hands, -20 + 30 + 300 = 310.
        // Seat 2 is alice's QQ at -40.
        assertEquals(3, num(positions, 0, 1));
        assertEquals(310f, num(positions, 0, 4));
        assertEquals(-40f, num(positions, rowOf(positions, "2 BB"), 4));

        JTable hands = slot(3);
        // The four rows are AK (AhKd and AcKh), QQ, 98s (suited 9c8c) and 42 (offsuit 4c2s). AK
        // won 1 of 2, giving 50, and -20 + 30 = 10.
        assertEquals(4, hands.getRowCount());
        assertEquals("AK", hands.getValueAt(0, 0));
        assertEquals(2, num(hands, 0, 1));
        assertEquals(50f, num(hands, 0, 3));
        assertEquals(10f, num(hands, 0, 5));
        assertTrue(rowOf(hands, "98s") >= 0 && rowOf(hands, "42") >= 0);

        JTable tournaments = slot(1);
        assertEquals(4, tournaments.getRowCount());
        // Tournament 101, the later one, comes first; its empty type shows as Limit, and 0 won -
        // 20 buy-in - 2 fee = -22.
        assertEquals(101, num(tournaments, 0, 0));
        assertEquals("Limit", tournaments.getValueAt(0, 4));
        assertEquals(-22f, num(tournaments, 0, 10));
        // Row 3 is the total. Won is 0 + 50 + 200 = 250; net is -22 + (50 - 11) + (200 - 11) =
        // 206.
        assertEquals(250f, num(tournaments, 3, 9));
        assertEquals(206f, num(tournaments, 3, 10));

        JTable handList = slot(6);
        // Five action rows plus a total; game 4 comes first, and row 5 carries the 210 total.
        assertEquals(6, handList.getRowCount());
        assertEquals(4L, handList.getValueAt(0, 0));
        assertEquals(210f, num(handList, 5, 10));

        // the detailed flop actions of alice alone
        select(0);
        view.refreshSixthTab(true);
        JTable detailed = slot(5);
        // Each of alice's flopped hands gives one row. AhKd on Kh8d3c was checked and folded, QcQs
        // on that board folded, and 4c2s on Qs9h4d bet. Bob's 9c8c is not selected, so no
        // MediumPair/LowKicker row appears.
        int checkFold = rowOf(detailed, "TopPair/HighKicker");
        assertEquals(1, num(detailed, checkFold, 1));
        assertEquals(100f, num(detailed, checkFold, 2));
        assertEquals(0, num(detailed, checkFold, 10));
        int fold = rowOf(detailed, "Low/MedPocketPair");
        assertEquals(0, num(detailed, fold, 1));
        assertEquals(1, num(detailed, fold, 10));
        assertEquals(100f, num(detailed, fold, 11));
        int bottom = rowOf(detailed, "BottomPair");
        assertEquals(100f, num(detailed, bottom, 8));
        assertEquals(-1, rowOf(detailed, "MediumPair/LowKicker"));
        assertEquals(3, detailed.getRowCount());
        // past the last header column there is no tooltip
        JTableHeader header = detailed.getTableHeader();
        int x = header.getColumnModel().getTotalColumnWidth() + 5;
        // The event's x is 5 pixels past the total column width, at y 5 inside the header.
        assertNull(header.getToolTipText(new MouseEvent(header, MouseEvent.MOUSE_MOVED, 0, 0, x, 5, 0, false)));
    }

    @Test
    void editSavesTheTournamentAndRefusesABadNumber() throws Exception {
        SwingUtilities.invokeAndWait(() -> view.getTabs().setSelectedIndex(1));
        select(0, 1); // the selection listener refreshes the selected tab through the view's worker
        StatsSummaryPanel tournaments = (StatsSummaryPanel) slot(1);
        // The refresh runs on the view's worker, so the test polls until the three tournament rows
        // and the total are shown.
        waitUntil(() -> tournaments.getRowCount() == 4);
        // alice's row of tournament 100; Edit selects alice alone, whom the dialog edits
        int alice = "alice".equals(tournaments.getValueAt(1, 1)) ? 1 : 2;
        SwingUtilities.invokeAndWait(() -> tournaments.setRowSelectionInterval(alice, alice));

        // invokeLater lets this thread go on to find the dialog even if showing it blocks the
        // event thread's call.
        SwingUtilities.invokeLater(() -> tournaments.editTournament());
        TournamentEditDialog dialog = (TournamentEditDialog) waitFor(TournamentEditDialog.class);
        List<JTextField> fields = find(dialog, JTextField.class);
        // Field 0 holds the buy-in, field 2 the amount won and field 3 the place of alice's row.
        assertEquals("10.0", fields.get(0).getText());
        assertEquals("50.0", fields.get(2).getText());
        assertEquals("3", fields.get(3).getText());
        SwingUtilities.invokeAndWait(() -> {
            fields.get(0).setText("12");
            fields.get(2).setText("75.5");
            fields.get(3).setText("2");
            // Index 2 of the first combo box is the type stored as "PL" and shown as Pot Limit.
            find(dialog, JComboBox.class).get(0).setSelectedIndex(2);
        });
        SwingUtilities.invokeLater(() -> button(dialog, "Save Changes").doClick());
        assertEquals("Tournament #100 has been successfully edited", closeMessage());
        // Edit left alice selected alone, so the table drops to tournaments 101 and 100 plus the
        // total, with 100 in row 1.
        waitUntil(() -> tournaments.getRowCount() == 3 && "Pot Limit".equals(tournaments.getValueAt(1, 4)));
        assertEquals(2, num(tournaments, 1, 8));
        assertEquals(75.5f, num(tournaments, 1, 9));
        assertEquals(12f, num(tournaments, 1, 5));
        ResultSet rs = db.executeQuery("SELECT place, won, type, buyin, second FROM TOURNAMENT, TOURNAMENTSUMMARY"
            + " WHERE TOURNAMENT.tourneyid = TOURNAMENTSUMMARY.tourneyid AND TOURNAMENT.tourneyid = 100 AND playerid = 1");
        assertTrue(rs.next());
        assertEquals(2, rs.getInt(1));
        assertEquals(75.5f, rs.getFloat(2));
        assertEquals("PL", rs.getString(3));
        assertEquals(12f, rs.getFloat(4));
        assertEquals(1, rs.getInt(5));

        SwingUtilities.invokeAndWait(() -> tournaments.setRowSelectionInterval(1, 1));
        SwingUtilities.invokeLater(() -> tournaments.editTournament());
        TournamentEditDialog again = (TournamentEditDialog) waitFor(TournamentEditDialog.class);
        // A buy-in that is not a number must be refused with a message, while the dialog stays
        // open.
        SwingUtilities.invokeAndWait(() -> find(again, JTextField.class).get(0).setText("twelve"));
        SwingUtilities.invokeLater(() -> button(again, "Save Changes").doClick());
        assertTrue(closeMessage().startsWith("Failed to change the summary for tournament #100"));
        assertTrue(again.isVisible());
        SwingUtilities.invokeAndWait(() -> button(again, "Cancel").doClick());
        assertFalse(again.isVisible());
        // The refused save and the Cancel leave the buy-in of 12 from the first edit.
        rs = db.executeQuery("SELECT buyin FROM TOURNAMENTSUMMARY WHERE tourneyid = 100");
        rs.next();
        assertEquals(12f, rs.getFloat(1));

        // with both players selected, Edit on bob's row shows and saves bob's values alone
        select(0, 1);
        waitUntil(() -> tournaments.getRowCount() == 4);
        int bob = "bob".equals(tournaments.getValueAt(1, 1)) ? 1 : 2;
        SwingUtilities.invokeAndWait(() -> tournaments.setRowSelectionInterval(bob, bob));
        SwingUtilities.invokeLater(() -> tournaments.editTournament());
        TournamentEditDialog third = (TournamentEditDialog) waitFor(TournamentEditDialog.class);
        List<JTextField> bobFields = find(third, JTextField.class);
        // Bob's row shows his own 200 won and first place, not alice's edited values.
        assertEquals("200.0", bobFields.get(2).getText());
        assertEquals("1", bobFields.get(3).getText());
        SwingUtilities.invokeLater(() -> button(third, "Save Changes").doClick());
        closeMessage();
        // Saving bob's unchanged values leaves alice's row at place 2 and 75.5.
        rs = db.executeQuery("SELECT playerid, place, won FROM TOURNAMENT WHERE tourneyid = 100 ORDER BY playerid");
        rs.next();
        assertEquals(2, rs.getInt(2));
        assertEquals(75.5f, rs.getFloat(3));
        rs.next();
        assertEquals(1, rs.getInt(2));
        assertEquals(200f, rs.getFloat(3));

        // opened with both players selected, the dialog saves to the player whose row it shows
        select(0, 1);
        SwingUtilities.invokeLater(() -> new TournamentEditDialog(window, 100));
        TournamentEditDialog both = (TournamentEditDialog) waitFor(TournamentEditDialog.class);
        List<JTextField> shown = find(both, JTextField.class);
        // After the earlier edits alice holds place 2 and bob place 1, so the shown place tells
        // which player's row the dialog holds.
        String place = shown.get(3).getText();
        SwingUtilities.invokeAndWait(() -> shown.get(2).setText("1.5"));
        SwingUtilities.invokeLater(() -> button(both, "Save Changes").doClick());
        closeMessage();
        rs = db.executeQuery("SELECT won FROM TOURNAMENT WHERE tourneyid = 100 AND place = " + place);
        assertTrue(rs.next());
        // Exactly one row has that place, and only its amount changed to 1.5.
        assertEquals(1.5f, rs.getFloat(1));
        assertFalse(rs.next());
    }

    /**
     * Polls every 50 ms for up to 10 s, then asserts the condition once more, so a timeout fails
     * the test.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the first showing window of the given type, or fails after 10 s.
     */
    private static Window waitFor(Class type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (type.isInstance(windows[i]) && windows[i].isShowing()) {
                    return windows[i];
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Reads the shown message box's text and closes it.
     */
    private static String closeMessage() throws Exception {
        // Only showing windows are searched. setValue runs on the event thread, and a JOptionPane
        // dialog closes when its value is set. A null message is returned as the text "null".
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                List<JOptionPane> panes = windows[i].isShowing() ? find((Container) windows[i], JOptionPane.class) : new ArrayList<>();
                if (!panes.isEmpty()) {
                    JOptionPane pane = panes.get(0);
                    SwingUtilities.invokeAndWait(() -> pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION)));
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message shown");
    }

    /**
     * Returns the first button, depth first, whose text equals text exactly; fails with that text
     * if there is none.
     */
    private static AbstractButton button(Container c, String text) {
        List<AbstractButton> buttons = find(c, AbstractButton.class);
        for (int i = 0; i < buttons.size(); i++) {
            if (text.equals(buttons.get(i).getText())) {
                return buttons.get(i);
            }
        }
        throw new AssertionError(text);
    }

    /**
     * A depth-first search in getComponents order: each matching child is added before any matches
     * inside it, and matching containers are searched too.
     */
    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])) {
                found.add(type.cast(children[i]));
            }
            if (children[i] instanceof Container) {
                found.addAll(find((Container) children[i], type));
            }
        }
        return found;
    }
}
