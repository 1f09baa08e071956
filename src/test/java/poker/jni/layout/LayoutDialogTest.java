/*
 * Drives the layout editor end to end through DialogDriver. drive runs an action and answers each
 * dialog it opens, in order, with a Step matched by that dialog's title. Each test works on its
 * own copy of settings/layouts.conf in a temporary directory, so saves and deletes never touch the
 * real file. The tests cover New, Save, Save as, Open and Delete, the keyboard path, and how the
 * preview breaks rows.
 */
package poker.jni.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static poker.DialogDriver.click;
import static poker.DialogDriver.drive;
import static poker.DialogDriver.find;
import static poker.DialogDriver.on;
import static poker.DialogDriver.press;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import poker.DialogDriver.Step;
import poker.MainWindow;
import poker.PreferencesFrame;
import poker.db.Database;

class LayoutDialogTest {

    static final String TITLE = "Poker Table Overlay Settings";
    /**
     * Title passed to press for the message box shown when a reserved layout name is refused.
     */
    static final String REFUSED = "";

    /**
     * JUnit creates a fresh directory for each test and removes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * Answers the "Save as..." prompt by typing the name into its text field and pressing Ok.
     */
    static Step name(String name) {
        return on("Save as...", d -> {
            find(d, JTextField.class, null).setText(name);
            click(d, "Ok");
        });
    }

    /**
     * Answers the dialog with the given title by selecting name in its combo box and pressing Ok.
     */
    static Step choose(String title, String name) {
        return on(title, d -> {
            find(d, JComboBox.class, null).setSelectedItem(name);
            click(d, "Ok");
        });
    }

    /**
     * The Vector is raw, so each entry is cast to LayoutEntry before its display text is read.
     */
    static List<String> texts(Vector entries) {
        return entries.stream().map(e -> ((LayoutEntry) e).getDisplayText()).toList();
    }

    /**
     * The one-element array lets the lambda hand the label text out. The result is the text after
     * the preview's HTML header and before its footer, so the header must start the label text.
     */
    static String preview(Runnable opener) throws Exception {
        String[] text = new String[1];
        drive(opener, on("Live Tracker Preview", d -> {
            text[0] = find(d, JLabel.class, null).getText();
            d.setVisible(false);
        }));
        return text[0].substring(LivePreviewDialog.htmlHeader().length(), text[0].indexOf(LivePreviewDialog.htmlFooter()));
    }

    @Test
    void newSaveAsOpenSaveDelete() throws Exception {
        Path copy = dir.resolve("layouts.conf");
        Files.copy(Path.of("settings/layouts.conf"), copy);
        String key = copy.toString();
        MainWindow main = new MainWindow(new Database("jdbc:h2:mem:layouts;NON_KEYWORDS=SECOND"));
        LayoutDialog[] dialog = new LayoutDialog[1];
        drive(() -> dialog[0] = new LayoutDialog(main, key));
        LayoutDialog d = dialog[0];
        assertEquals(TITLE + " - <DEFAULT>", d.getTitle()); // named in settings/HUD.conf

        // New from the template ALL; remove its first statistic and add it back at the end
        drive(() -> click(d, "New"), choose("New", "ALL"));
        // A new layout has no name yet, so the title drops the " - name" suffix.
        assertEquals(TITLE, d.getTitle());
        LayoutPanel panel = find(d, LayoutPanel.class, null);
        drive(() -> {
            panel.layoutList.setSelectedIndex(0);
            click(panel, "<< Remove");
        });
        // Removing index 0 drops VPIP from ALL, which is why VPIP is the entry added back at the
        // end further on.
        assertEquals("|PFR   |AF    |WTSD  |W$SD  <br>|Hands ", preview(() -> click(panel, "Preview")));
        // Save of an unnamed layout asks for a name; the reserved ones are refused
        drive(() -> click(d, "Save"), name("ALL"), press(REFUSED, "OK"), name("<EMPTY>"), press(REFUSED, "OK"),
                name("<DEFAULT>"), press(REFUSED, "OK"), name("Mine"));
        assertEquals(List.of("<DEFAULT>", "ALL", "Mine"), LayoutStore.getLayoutNames(key));
        assertEquals(List.of("PFR", "AF", "WTSD", "W$SD", "Hands"), texts(LayoutStore.loadLayouts(key, "Mine")));
        assertEquals(TITLE + " - Mine", d.getTitle());

        drive(() -> {
            // Index 0 of the available list is VPIP, as the stored list after the overwrite shows.
            panel.availableList.setSelectedIndex(0);
            click(panel, "Add >>");
        });
        // Cancel at the overwrite question leaves the stored "Mine" at its five entries.
        drive(() -> click(d, "Save as..."), name("Mine"), press("Overwrite", "Cancel"));
        assertEquals(5, LayoutStore.loadLayouts(key, "Mine").size());
        drive(() -> click(d, "Save as..."), name("Mine"), press("Overwrite", "OK"));
        assertEquals(List.of("PFR", "AF", "WTSD", "W$SD", "Hands", "VPIP"), texts(LayoutStore.loadLayouts(key, "Mine")));

        // Open shows the stored layout; Save writes it back and closes
        drive(() -> click(d, "Open"), choose("Open", "Mine"));
        LayoutPanel opened = find(d, LayoutPanel.class, null);
        assertEquals(List.of("PFR", "AF", "WTSD", "W$SD", "Hands", "VPIP"), texts(opened.model.getEntries()));
        drive(() -> {
            // Indices 0 and 1 are PFR and AF, so WTSD, W$SD, Hands and VPIP remain.
            opened.layoutList.setSelectedIndices(new int[] {0, 1});
            click(opened, "<< Remove");
            click(d, "Save");
        });
        assertEquals(List.of("WTSD", "W$SD", "Hands", "VPIP"), texts(LayoutStore.loadLayouts(key, "Mine")));

        // saving makes the layout the tracker's HUD layout
        PreferencesFrame tracker = new PreferencesFrame(main);
        // Besides writing the store, saveLayout with a tracker sets the tracker's HUD layout name
        // and its layout entries.
        opened.saveLayout(key, "Mine", tracker);
        assertEquals("Mine", tracker.getHudLayoutName());
        assertEquals(List.of("WTSD", "W$SD", "Hands", "VPIP"), texts(tracker.getLayouts()));

        // Delete asks for the layout, then asks for confirmation in a box titled Delete.
        drive(() -> click(d, "Delete"), choose("Delete", "Mine"), press("Delete", "OK"));
        assertEquals(List.of("<DEFAULT>", "ALL"), LayoutStore.getLayoutNames(key));
        // Once "Mine" is deleted, loading it yields VPIP, PFR and AF rather than the four saved
        // entries.
        assertEquals(List.of("VPIP", "PFR", "AF"), texts(LayoutStore.loadLayouts(key, "Mine")));
    }

    @Test
    void buttonsWorkFromTheKeyboard() throws Exception {
        Path copy = dir.resolve("layouts.conf");
        Files.copy(Path.of("settings/layouts.conf"), copy);
        MainWindow main = new MainWindow(new Database("jdbc:h2:mem:layouts2;NON_KEYWORDS=SECOND"));
        LayoutDialog[] dialog = new LayoutDialog[1];
        drive(() -> dialog[0] = new LayoutDialog(main, copy.toString()));
        // the space key on a focused button fires its action, as doClick does, and no mouse click
        drive(() -> find(dialog[0], JButton.class, "New").doClick(0), on("New", d -> {
            find(d, JComboBox.class, null).setSelectedItem("ALL");
            find(d, JButton.class, "Ok").doClick(0);
            d.setVisible(false);
        }));
        assertEquals(TITLE, dialog[0].getTitle());
    }

    @Test
    void previewBreaksRowsAtThirtyChars() throws Exception {
        Vector entries = new Vector();
        for (String s : new String[] {"VPIP", "PFR", "AF", "WTSD", "W$SD", "Hands", "Steal", "3Bet"}) {
            entries.add(new LayoutEntry(s));
        }
        // 7 chars per cell: four fill the first row; the later rows also count their "<br>"
        assertEquals("|VPIP  |PFR   |AF    |WTSD  <br>|W$SD  |Hands |Steal <br>|3Bet  ", preview(() -> new LivePreviewDialog(new LayoutModel(entries))));
        // With the 16 character name, its cell plus VPIP's makes 18 + 7 = 25 characters, and a
        // third cell would reach 32, over 30. The later rows keep their pattern: 4 for "<br>" plus
        // 3 * 7 = 25, and a fourth cell would reach 32.
        entries.add(0, new LayoutEntry("Went to showdown"));
        assertEquals("|Went to showdown |VPIP  <br>|PFR   |AF    |WTSD  <br>|W$SD  |Hands |Steal <br>|3Bet  ",
                preview(() -> new LivePreviewDialog(new LayoutModel(entries))));
    }
}
