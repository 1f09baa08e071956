/*
 * Launches the program through its launcher and drives the main window, its dialogs and its
 * preferences from the test thread. Each test then checks the window title, the database, the log
 * file and the settings files in the working directory. Dialogs opened with invokeLater are found
 * by polling the open windows for a showing dialog with the expected title, and their text is
 * gathered by walking the component tree. The preferences test writes the live settings file, so
 * it puts the game-count choice back and saves again in a finally block.
 */
package poker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import poker.db.Database;

class ProgramStartTest {

	/** Waits for a visible dialog with the given title and returns it. */
	static JDialog waitForDialog(String title) throws InterruptedException {
		// Up to 100 polls with a 100 ms sleep after each, so a dialog gets about ten seconds to
		// appear before the AssertionError.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				// Only showing dialogs match, so a disposed dialog with the same title that is
				// still listed by Window.getWindows is skipped.
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}

	/** The texts of the labels, buttons and option panes in a container. */
	static String texts(Container c) {
		// One text per line, so callers can use contains on a label, button text or option pane
		// message.
		StringBuffer sb = new StringBuffer();
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel) sb.append(((JLabel) child).getText()).append('\n');
			if (child instanceof AbstractButton) sb.append(((AbstractButton) child).getText()).append('\n');
			// StringBuffer.append(Object) adds the message through its toString.
			if (child instanceof JOptionPane) sb.append(((JOptionPane) child).getMessage()).append('\n');
			// Every child container is walked, including labels, buttons and option panes, so
			// their nested components are reached too.
			if (child instanceof Container) sb.append(texts((Container) child));
		}
		return sb.toString();
	}

	@Test
	void launcherOpensTheMainWindowOnTheDatabaseAndLogsItsStart() throws Exception {
		// Whatever main does to the standard error stream, the finally block restores it even if
		// main throws.
		PrintStream err = System.err;
		try {
			// The first argument shows up in the title and the third as the version number 215, as
			// the assertions below check.
			ProgramLauncher.main(new String[] {"someone", "1234", "215"});
		} finally {
			System.setErr(err);
		}
		MainWindow window = null;
		// Polls for a showing MainWindow for about ten seconds, since the launcher may show it
		// asynchronously.
		for (int i = 0; i < 100 && window == null; i++) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof MainWindow && f.isShowing()) window = (MainWindow) f;
			}
			Thread.sleep(100);
		}
		assertNotNull(window);
		assertEquals("CardDesk - someone", window.getTitle());
		assertEquals(215, window.getVersionNumber());
		// COUNT(*) always returns exactly one row, so next() is true whenever the query runs,
		// which shows that the table exists.
		assertTrue(window.getDbTable().executeQuery("SELECT COUNT(*) FROM TOURNAMENTSUMMARY").next());
		assertTrue(Files.readString(Path.of("log/systemlog.txt")).contains("CardDesk started"));
		// The closing event hides the window and writes its bounds to the settings file, where the
		// sixth line holds 0,0,900,600.
		window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
		assertFalse(window.isVisible());
		assertEquals("0,0,900,600", Files.readAllLines(Path.of("settings/settings.conf")).get(5));
		window.dispose();
	}

	@Test
	void aboutShowsTheVersionOfTheBuildAndAcceptsNoKey() throws Exception {
		// An in-memory H2 database; NON_KEYWORDS=SECOND lets SECOND be used as an identifier.
		final MainWindow window = new MainWindow(new Database("jdbc:h2:mem:about;NON_KEYWORDS=SECOND"));
		// Build 215 is shown in the about text as v.2.15.
		window.setBuild(215);
		// invokeLater returns at once, so the test thread stays free to poll for the dialog while
		// the event thread shows it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				window.showDialog();
			}
		});
		JDialog about = waitForDialog("About CardDesk");
		String text = texts(about.getContentPane());
		assertTrue(text.contains("CardDesk v.2.15"), text);
		assertTrue(text.contains("Enter Registration Keys"), text);

		// showAbout is the call that brings up the key-entry dialog here, while showDialog brought
		// up the about dialog.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				window.showAbout();
			}
		});
		JDialog keys = waitForDialog("Enter Registration Keys");
		assertTrue(texts(keys.getContentPane()).contains("no key is accepted"));
		keys.dispose();
		assertFalse(window.isRegistered());
		about.dispose();
		window.dispose();
	}

	@Test
	void preferencesSaveWhatTheyLoad() throws Exception {
		MainWindow window = new MainWindow(new Database("jdbc:h2:mem:prefs;NON_KEYWORDS=SECOND"));
		PreferencesFrame prefs = window.getPreferencesFrame();
		// Index 5 is the stored choice; the finally block writes it back so later runs see the
		// same start.
		assertEquals(5, prefs.getGameCountCombo().getSelectedIndex());
		prefs.getGameCountCombo().setSelectedIndex(3);
		try {
			// With false, saveSettings returns true; the chosen index lands as text on the eighth
			// line of the live settings file.
			assertTrue(prefs.saveSettings(false));
			List<String> live = Files.readAllLines(Path.of("settings/livesettings.conf"));
			assertEquals("3", live.get(7));
			// A fresh frame reads the file again, so index 3 shows that the saved value
			// round-trips.
			PreferencesFrame again = new PreferencesFrame(window);
			again.buildUi();
			assertEquals(3, again.getGameCountCombo().getSelectedIndex());
			assertNotNull(again.getPlayerStatsIntervalCombo().getParent());
			// The two combos must sit in different containers after buildUi.
			assertNotSame(again.getGameCountCombo().getParent(), again.getPlayerStatsIntervalCombo().getParent());
			assertEquals(14, Files.readAllLines(Path.of("settings/tableicons.conf")).size());
		} finally {
			prefs.getGameCountCombo().setSelectedIndex(5);
			prefs.saveSettings(false);
			window.dispose();
		}
	}
}
