/*
 * Exercises live table tracking through the files that JniTable.getClientFile resolves.
 * windows.txt lists the client's open windows as prefix:title lines, and a table file such as
 * Alpha.txt receives appended hand text. TableCard, WindowWatcher and LegacyWindowWatcher react to
 * these files on other threads, so assertions wait through waitFor or a sleep instead of checking
 * at once. Live windows are found with Frame.getFrames. Each test uses its own in-memory database,
 * so stored hand counts do not mix between tests.
 */
package poker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import poker.clientsniffer.PSLP;
import poker.db.Database;
import poker.jni.JniTable;
import poker.jni.JniWindow;
import poker.settings.SettingsModel;

class LiveTrackingTest {

    static void write(String file, String text, boolean append) throws IOException {
        // Creates the client folder first, so the FileWriter does not fail on a first run; append
        // false replaces the whole file.
        JniTable.getClientFile(file).getParentFile().mkdirs();
        FileWriter out = new FileWriter(JniTable.getClientFile(file), append);
        out.write(text);
        out.close();
    }

    /**
     * Checks the condition up to 100 times at 50 ms, then asserts it, so anything not reached
     * within about five seconds fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Builds one complete hand with the given id: the first player holds Ah Kh, the flop is Qh Jh
     * 2c, and the other player folds to a bet before the #EOG. line.
     */
    static String hand(int id) {
        return "Game #" + id + " - $1/$2 No Limit - Alpha\nDealing Hole Cards to Alice [ Ah, Kh ]\nAlice posted small blind [$1]\n"
                + "Bob posted big blind [$2]\nAlice called for $1\nBob checked\nDealing the Flop [ Qh, Jh, 2c ]\n"
                + "Alice bet for $2\nBob folded\nAlice wins $6\n#EOG.\n";
    }

    /**
     * Returns the first displayable LiveTableWindow, or null once all are disposed; disposed
     * frames can still be listed by getFrames, hence the isDisplayable check.
     */
    private static LiveTableWindow openTableWindow() {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof LiveTableWindow && f.isDisplayable()) {
                return (LiveTableWindow) f;
            }
        }
        return null;
    }

    /**
     * Incremented by the anonymous MainWindow's handsAdded, and polled by the test thread.
     */
    private int added;

    /**
     * Go Live on a Stars ring table: two hands appended to its feed are stored and shown, relayout
     * brings the ring tab up every second tick, a new title after the table name keeps it tracked
     * and a second Go Live takes the next table, and removing the client's window ends tracking.
     */
    @Test
    void goLiveFollowsAStarsTableUntilItsWindowGoes() throws Exception {
        // The override counts every hand the live import reports, so the test can wait for exactly
        // two.
        final MainWindow main = new MainWindow(new Database("jdbc:h2:mem:live1;NON_KEYWORDS=SECOND")) {
            public void handsAdded(int count) {
                added += count;
            }
        };
        write("windows.txt", "stars:Alpha - $1/$2 Holdem\n", false);
        write("Alpha.txt", "", false);
        // With the game count at 2 and tab 1 selected, the later wait for tab 0 shows the ring tab
        // being brought forward by relayout.
        main.getPreferencesFrame().getGameCountCombo().setSelectedItem("2");
        main.getTabs().setSelectedIndex(1);
        final TableCard card = new TableCard(main, main.getPreferencesFrame(), "Poker Stars", 1);
        card.start();
        // A table counts as tracked once its full window title appears in the main window's table
        // list.
        waitFor(() -> main.getTables().contains("Alpha - $1/$2 Holdem"));
        LiveTableWindow window = openTableWindow();
        assertNotNull(window);

        // Appended rather than rewritten, as the feed grows; added reaches 2 whether the hands are
        // reported in one call or two.
        write("Alpha.txt", hand(1001) + hand(1002), true);
        waitFor(() -> added == 2);
        ResultSet rs = main.getDatabase().executeQuery("SELECT COUNT(*) FROM GAME");
        rs.next();
        assertEquals(2, rs.getInt(1));
        // The content panel's third component is read as the hands-played label.
        JLabel hands = (JLabel) window.getContentPanel().getComponent(2);
        waitFor(() -> hands.getText().equals("Hands played: 2"));
        // card(1) yields Qh, the first flop card, so this board is indexed from 1.
        assertEquals("Qh", window.getAnalysis().getHandState().getBoard().card(1));
        waitFor(() -> main.getTabs().getSelectedIndex() == 0);
        assertTrue(card.isVisible());

        // Only the stakes after the table name change here, and tracking must go on; the 1.5 s
        // pause lets that title change be seen before the next hand arrives.
        write("windows.txt", "stars:Alpha - $2/$4 Holdem\n", false);
        Thread.sleep(1500);
        write("Alpha.txt", hand(1003), true);
        waitFor(() -> hands.getText().equals("Hands played: 3"));
        assertTrue(card.isVisible() && window.isDisplayable());
        // A second listed table and a second TableCard must lead to Beta being tracked, since
        // Alpha is already taken, giving two tracked tables.
        write("windows.txt", "stars:Alpha - $2/$4 Holdem\nstars:Beta - $2/$4 Holdem\n", false);
        new TableCard(main, main.getPreferencesFrame(), "Poker Stars", 1).start();
        waitFor(() -> main.getTables().contains("Beta - $2/$4 Holdem"));
        assertEquals(2, main.getTables().size());
        // Dropping Beta's window from the list ends only Beta's tracking.
        write("windows.txt", "stars:Alpha - $2/$4 Holdem\n", false);
        waitFor(() -> main.getTables().size() == 1);

        // An empty window list ends Alpha's tracking completely: the Go Live frame hides, the
        // table window goes, the sniffer is cleared, and the main title keeps the last table's
        // name.
        write("windows.txt", "", false);
        waitFor(() -> !card.isVisible() && openTableWindow() == null);
        assertEquals("CardDesk - last live table: Alpha", main.getTitle());
        assertNull(card.getSniffer());
        assertTrue(main.getTables().isEmpty());
    }

    /**
     * Closing the Go Live frame closes its table window, and a new Go Live takes the table again.
     */
    @Test
    void closingTheGoLiveFrameFreesItsTable() throws Exception {
        final MainWindow main = new MainWindow(new Database("jdbc:h2:mem:live4;NON_KEYWORDS=SECOND"));
        write("windows.txt", "stars:Delta - 5/10\n", false);
        TableCard card = new TableCard(main, main.getPreferencesFrame(), "Poker Stars", 1);
        card.start();
        waitFor(() -> main.getTables().contains("Delta - 5/10"));
        LiveTableWindow window = openTableWindow();
        // Sends the closing event as the window system would; this must dispose the table window
        // and free the table.
        card.dispatchEvent(new WindowEvent(card, WindowEvent.WINDOW_CLOSING));
        waitFor(() -> !window.isDisplayable() && main.getTables().isEmpty());

        // A new frame can take the freed table again, and the empty list written next ends that
        // tracking, so no table window is left open for other tests.
        new TableCard(main, main.getPreferencesFrame(), "Poker Stars", 1).start();
        waitFor(() -> main.getTables().contains("Delta - 5/10"));
        write("windows.txt", "", false);
        waitFor(() -> openTableWindow() == null);
    }

    /**
     * The watcher leaves the window open while the client's title matches, closes it when the title
     * changes, and then stops.
     */
    @Test
    void watcherClosesTheTableWindowWhenTheTitleChanges() throws Exception {
        MainWindow main = new MainWindow(new Database("jdbc:h2:mem:live2;NON_KEYWORDS=SECOND"));
        write("windows.txt", "stars:Beta - 10/20\n", false);
        // The window is built directly and put in the table list by hand, so only the watchers
        // decide when it closes.
        LiveTableWindow window = new LiveTableWindow(main, null, new PSLP(), new SettingsModel("PokerStars", "Beta - 10/20", false));
        window.setVisible(true);
        main.getTables().addElement("Beta - 10/20");
        // The watched title "beta - 9/18" differs in case and stakes from the listed "Beta -
        // 10/20", yet the window must stay open, so the watcher treats this pair as matching.
        WindowWatcher watcher = new WindowWatcher(main.getJniTable(), new PSLP(), 0, "beta - 9/18", window, "", true);
        Thread.sleep(1300);
        assertTrue(window.isDisplayable());

        LiveTableWindow other = new LiveTableWindow(main, null, new PSLP(), new SettingsModel("PokerStars", "Beta - 10/20", false));
        // The legacy watcher gets its own window for the same table, never shown, which it must
        // also dispose when it stops.
        LegacyWindowWatcher legacy = new LegacyWindowWatcher(new JniWindow(), new PSLP(), 0, "beta - 9/18", other, "", true);

        // Listing only another table is the title change both watchers must act on: each stops and
        // disposes its window, and the table list empties.
        write("windows.txt", "stars:Gamma - 10/20\n", false);
        watcher.join(3000);
        assertFalse(watcher.isAlive());
        assertFalse(watcher.isRunning());
        assertFalse(window.isDisplayable());
        legacy.join(3000);
        assertFalse(legacy.isRunning());
        assertFalse(other.isDisplayable());
        assertTrue(main.getTables().isEmpty());
    }

    /**
     * Closing a Stars tournament table follows the tournament only when the follow box is ticked,
     * going live on its next table even after an untracked ring table; the notify box reports the
     * close.
     */
    @Test
    void closingATournamentTableFollowsTheTournamentWhenAsked() throws Exception {
        MainWindow main = new MainWindow(new Database("jdbc:h2:mem:live3;NON_KEYWORDS=SECOND"));
        // An untracked ring table is listed before tournament table 7, so the follow has to pass
        // over the ring table.
        write("windows.txt", "stars:Alpha - $1/$2 Holdem\nstars:Tournament Table 7 - Blinds 10/20\n", false);
        main.getSettingsPanel().getFollowTournamentBox().setSelected(true);
        main.getSettingsPanel().getNotifyCloseBox().setSelected(true);
        // Closing tournament table 12 with follow and notify ticked must open one
        // TournamentWindow, post the close message as status, and go live on table 7.
        LiveTableWindow window = new LiveTableWindow(main, null, null, new SettingsModel("PokerStars", "Tournament Table 12 - Blinds 10/20", true));
        window.setVisible(true);
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        assertFalse(window.isDisplayable());
        assertEquals(1, tournamentWindows());
        assertEquals("Live Window Closed: Tournament Table 12 - Blinds 10/20 (PokerStars), with HUD", main.getStatus());
        waitFor(() -> main.getTables().contains("Tournament Table 7 - Blinds 10/20"));
        assertEquals(1, main.getTables().size());

        // With follow off, closing table 13 must open no TournamentWindow, and the count of 0
        // shows that none for table 12 is still displayable either.
        main.getSettingsPanel().getFollowTournamentBox().setSelected(false);
        window = new LiveTableWindow(main, null, null, new SettingsModel("PokerStars", "Tournament Table 13 - Blinds 10/20", false));
        window.setVisible(true);
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        assertFalse(window.isDisplayable());
        assertEquals(0, tournamentWindows());

        // a table name that ends right after the number; while the client still lists it, the
        // follow waits for another table
        write("windows.txt", "stars:Tournament Table 12\n", true);
        main.getSettingsPanel().getFollowTournamentBox().setSelected(true);
        window = new LiveTableWindow(main, null, null, new SettingsModel("PokerStars", "Tournament Table 12", false));
        window.setVisible(true);
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        assertFalse(window.isDisplayable());
        Thread.sleep(1500);
        assertEquals(1, tournamentWindows());
        // Disposes every TournamentWindow and empties the window list, so no tracking outlives
        // this test.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof TournamentWindow) f.dispose();
        }
        write("windows.txt", "", false);
        waitFor(() -> openTableWindow() == null);
    }

    /** Counts the open tournament windows (for table 12). */
    private static int tournamentWindows() {
        int count = 0;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof TournamentWindow && f.isDisplayable()) {
                // Every displayable TournamentWindow must carry "table 12 " with its trailing
                // space, so a title with "table 120" or ending in a bare "table 12" fails here.
                assertTrue(f.getTitle().indexOf("table 12 ") > -1);
                count++;
            }
        }
        return count;
    }
}
