/*
 * Drives the Performance Tuning dialog through DialogDriver from both of its owners. Opened from a
 * TableCard, it edits that card's PreferencesFrame; opened from MainWindow, it reads the saved
 * choice back. Cancel must leave the preferences as they were, while Save must update them and
 * write settings/tablestats.conf. The finally block puts back that file's original bytes so other
 * runs start from the same file.
 */
package poker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static poker.DialogDriver.click;
import static poker.DialogDriver.drive;
import static poker.DialogDriver.find;
import static poker.DialogDriver.on;

import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

import poker.db.Database;

class PerformanceTuningDialogTest {

    @Test
    void saveKeepsTheChoiceAndCancelDropsIt() throws Exception {
        Path tableStats = Path.of("settings/tablestats.conf");
        // Read before anything changes, so the finally block restores the exact bytes even when an
        // assertion fails.
        byte[] saved = Files.readAllBytes(tableStats);
        try {
            MainWindow main = new MainWindow(new Database("jdbc:h2:mem:tuning;NON_KEYWORDS=SECOND"));
            PreferencesFrame prefs = new PreferencesFrame(main);
            prefs.buildUi();
            // the live window's path: the dialog edits the table's preferences
            TableCard card = new TableCard(main, prefs, "Poker Stars", 1);
            // The stored row index is kept so the test can show that Cancel leaves it unchanged.
            int stored = prefs.getDisplayRowsIndex();

            drive(() -> new PerformanceTuningDialog(card).setVisible(true), on("Performance Tuning", d -> {
                click(d, "Always exclude total stats for own player");
                // With a null text, find returns the first JComboBox in the dialog, and index 4 is
                // chosen in it.
                find(d, JComboBox.class, null).setSelectedIndex(4);
                click(d, "Cancel");
            }));
            // After Cancel, neither the clicked exclusion option nor the new row index has reached
            // the preferences.
            assertFalse(prefs.isAlwaysExclude());
            assertEquals(stored, prefs.getDisplayRowsIndex());

            drive(() -> new PerformanceTuningDialog(card).setVisible(true), on("Performance Tuning", d -> {
                click(d, "Exclude total stats for own player when hands reach");
                find(d, JComboBox.class, null).setSelectedIndex(4);
                click(d, "Save");
            }));
            assertTrue(prefs.isExcludeAfter());
            assertFalse(prefs.isAlwaysExclude() || prefs.isNeverExclude());
            assertEquals(4, prefs.getDisplayRowsIndex());
            List<String> lines = Files.readAllLines(tableStats);
            // subList(14, 19) takes the five entries from index 14: the row index 4, then four
            // flags, of which only the third is true.
            assertEquals(List.of("4", "false", "false", "true", "false"), lines.subList(14, 19));

            // the main window's path reads the saved choice from the files
            int[] shown = new int[1];
            boolean[] excludeAfter = new boolean[1];
            drive(() -> new PerformanceTuningDialog(main).setVisible(true), on("Performance Tuning", d -> {
                shown[0] = find(d, JComboBox.class, null).getSelectedIndex();
                excludeAfter[0] = find(d, JRadioButton.class, "Exclude total stats for own player when hands reach").isSelected();
                // The dialog is closed by the window event instead of Save or Cancel, so the
                // checks see only what it loaded.
                d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
            }));
            assertEquals(4, shown[0]);
            assertTrue(excludeAfter[0]);
        } finally {
            Files.write(tableStats, saved);
        }
    }
}
