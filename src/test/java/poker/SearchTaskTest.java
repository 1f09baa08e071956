/*
 * Runs searches against a window filled by importing a hand file and checks four things: the pair
 * of numbers returned, the players selected in both player lists, the statistics view chosen, and
 * the pieces of the status text. A nickname gives [4, 1], a tournament number gives [0, 1], and no
 * match gives [-1, 0].
 */
package poker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SearchTaskTest {

    @Test
    void searchCountsHandsAndTournamentsAndSelectsThePlayers() throws Exception {
        MainWindow window = ImportTaskTest.window("search1");
        ImportTaskTest.importFile(window, "/poker/hands.txt");
        // A fresh text field serves as the task's input component.
        SearchTask task = new SearchTask(window, new JTextField());

        // Alice played two ring and two tournament hands, in one tournament
        assertEquals("[4, 1]", SearchTask.runSearch(task, " alice ", 1).toString());
        // An empty invokeAndWait returns only after the selections the search queued on the event
        // thread have been applied.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        assertEquals("[1 Alice]", Arrays.asList(window.getPlayerPanel().getPlayerList().getSelectedValues()).toString());
        assertEquals("[1 Alice]", Arrays.asList(window.getPlayerSelector().getPlayerList().getSelectedValues()).toString());
        assertEquals(0, window.getStatsTabs().getSelectedIndex());
        // The message pieces come from the last search; the query is trimmed, so " alice " appears
        // as "alice".
        assertEquals("Found ", SearchTask.getResultPrefix(task));
        assertEquals(" tournaments for \"alice\".", SearchTask.getResultSuffix(task));

        // a tournament number finds the tournament and shows its players in the tournament view
        assertEquals("[0, 1]", SearchTask.runSearch(task, "501", 1).toString());
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        assertEquals("[1 Alice, 2 Bob, 3 Carl]", Arrays.asList(window.getPlayerSelector().getPlayerList().getSelectedValues()).toString());
        assertEquals(1, window.getStatsTabs().getSelectedIndex());

        // only mode 1 needs the whole nickname
        assertEquals("[-1, 0]", SearchTask.runSearch(task, "ali", 1).toString());
        // Mode 0 matches the fragment "ali" and gives the same counts as the full name in mode 1.
        assertEquals("[4, 1]", SearchTask.runSearch(task, "ali", 0).toString());

        // No match gives -1 hands and 0 tournaments, and the not-found text quotes the query.
        assertEquals("[-1, 0]", SearchTask.runSearch(task, "nobody", 1).toString());
        assertEquals("No hands or tournaments match \"nobody\"", SearchTask.getNotFoundPrefix(task));
    }
}
