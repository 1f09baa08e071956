/*
 * Checks which statistics slots run when the main window refreshes. Each of the seven slots in the
 * ring and tournament views is replaced with a lambda that logs a tag such as R5 or T3. Refreshes
 * run on workers, a timer and the event thread, so settle sleeps and drains the event queue
 * several times before reading the log. It then clears the log, so each assertion sees only the
 * calls of one step. Each test builds a window on its own in-memory database, and the AfterEach
 * disposes it.
 */
package poker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.pelnorio.thread.ui.ProgressDialog;

import poker.db.Database;

class RefreshTest {

	/**
	 * Synchronized because slots are called from worker and event threads while the test thread
	 * reads and clears the list.
	 */
	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private MainWindow w;

	/** A main window whose slots record "R<i>" (ring) or "T<i>" (tournament) when refreshed. */
	private MainWindow build() throws Exception {
		// System.nanoTime makes the database name unique, so no table data carries from one test
		// into the next.
		w = new MainWindow(new Database("jdbc:h2:mem:refresh" + System.nanoTime() + ";NON_KEYWORDS=SECOND"));
		StatsTabs[] views = {w.getCashStats(), w.getTournamentStats()};
		for (int v = 0; v < 2; v++) {
			for (int i = 0; i < 7; i++) {
				String name = (v == 0 ? "R" : "T") + i;
				// The lambda ignores its argument; name is captured fresh on each pass, so slot 3
				// of the tournament view logs T3.
				views[v].slots[i] = keep -> log.add(name);
			}
			// Pads each view to seven tabs, so any index from 0 to 6 can be selected.
			while (views[v].getTabs().getTabCount() < 7) {
				views[v].getTabs().addTab("tab", new JPanel());
			}
		}
		return w;
	}

	/** Waits for the workers, the timer and the event thread, then empties the log. */
	private List<String> settle() throws Exception {
		// Four rounds of a 100 ms sleep and an empty invokeAndWait, which returns only after the
		// events queued before it have run.
		for (int i = 0; i < 4; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> { });
		}
		List<String> seen = new ArrayList<String>(log);
		// Sorted so that the order of asynchronous calls does not matter; duplicates stay, so a
		// double run shows as two entries.
		Collections.sort(seen);
		log.clear();
		return seen;
	}

	@AfterEach
	void close() {
		w.dispose();
	}

	@Test
	void refreshRunsTheSelectedSlotAndNeverTwiceForOneRequest() throws Exception {
		build();
		w.getStatsTabs().setSelectedIndex(1);
		w.getTournamentStats().getTabs().setSelectedIndex(3);
		// Selecting tabs can itself trigger refreshes, so their log entries are cleared before the
		// action under test.
		settle();
		// The refresh command runs only the slot of the selected tab in the selected view:
		// tournament view, tab 3, gives T3.
		w.actionPerformed(new ActionEvent(w, 0, "refresh"));
		assertEquals(List.of("T3"), settle());

		w.getStatsTabs().setSelectedIndex(0);
		w.getCashStats().getTabs().setSelectedIndex(5);
		settle();
		new MainWindowTask(w).run();
		assertEquals(List.of("R5"), settle());

		// The latch keeps R5 busy, so the task below arrives while the first run is still inside
		// the slot; only one R5 may be logged.
		CountDownLatch release = new CountDownLatch(1);
		w.getCashStats().slots[5] = keep -> {
			log.add("R5");
			try {
				// An interrupt just ends the wait and the slot returns.
				release.await();
			} catch (InterruptedException e) {
			}
		};
		w.refreshStats();
		new MainWindowTask(w).run();
		release.countDown();
		assertEquals(List.of("R5"), settle());
	}

	@Test
	void startupLoadsTheViewOfTheStartupCombo() throws Exception {
		build();
		ConfigModel config = w.getConfig();
		// Ticks every checkbox whose text starts with Load before startup reads them.
		for (Component c : config.getComponents()) {
			if (c instanceof JCheckBox && ((JCheckBox) c).getText().startsWith("Load ")) {
				((JCheckBox) c).setSelected(true);
			}
		}
		settle();
		// Index 9 selects the tournament view at its third tab, as the assertions on the selected
		// indices below confirm.
		config.getStartupStatsCombo().setSelectedIndex(9);
		config.startup();
		assertEquals(List.of("T2", "T2", "T2"), settle()); // the third: the tournament view refreshes on its tab change
		assertEquals(1, w.getStatsTabs().getSelectedIndex());
		assertEquals(2, w.getTournamentStats().getTabs().getSelectedIndex());
		// No progress dialog may be left showing after startup.
		for (Window d : Window.getWindows()) {
			assertFalse(d instanceof ProgressDialog && d.isShowing());
		}

		// With no startup choice, running the task body directly on the test thread loads nothing.
		config.getStartupStatsCombo().setSelectedIndex(-1);
		new ConfigStartupTask(config, null).construct();
		assertEquals(List.of(), settle());
	}

	@Test
	void reloadsLoadTheChosenViewOrViewZero() throws Exception {
		build();
		w.getStatsTabs().setSelectedIndex(1);
		w.getTournamentStats().getTabs().setSelectedIndex(4);
		settle();
		// The tournament reload runs the selected tab (T4), while the cash reload switches to view
		// 0, tab 0, and runs R0.
		w.getConfig().reloadTournamentView();
		assertEquals(List.of("T4"), settle());
		w.getConfig().reloadCashView();
		assertEquals(List.of("R0"), settle());
		assertEquals(0, w.getStatsTabs().getSelectedIndex());
		assertEquals(0, w.getCashStats().getTabs().getSelectedIndex());
	}

	@Test
	void scheduleRefreshesTheChosenTabsEveryNHands() throws Exception {
		build();
		PreferencesFrame p = w.getPreferencesFrame();
		// With these choices, the schedule runs T3 once three hands have arrived: two single hands
		// log nothing, and the third triggers it.
		p.getTabUpdateCombo().setSelectedIndex(11);
		p.getGameCountCombo().setSelectedIndex(2);
		// The selected ring tab plays no part in which slot the schedule runs.
		w.getCashStats().getTabs().setSelectedIndex(2);
		settle();
		w.handsAdded(1);
		w.handsAdded(1);
		assertEquals(List.of(), settle());
		w.handsAdded(1);
		assertEquals(List.of("T3"), settle());
		assertEquals("Statistics updated after 3 new hands", w.getStatus());

		// Index 1 refreshes all seven ring tabs once the five new hands pass the three-hand count;
		// index 0 refreshes nothing even after 100.
		p.getTabUpdateCombo().setSelectedIndex(1);
		w.handsAdded(5);
		assertEquals(List.of("R0", "R1", "R2", "R3", "R4", "R5", "R6"), settle());

		p.getTabUpdateCombo().setSelectedIndex(0);
		w.handsAdded(100);
		assertEquals(List.of(), settle());
	}
}
