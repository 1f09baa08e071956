/*
 * Counts stored hands and, each time the chosen threshold is reached, runs a four-step update on
 * the Swing event thread. handsAdded keeps the running count under the object lock and posts
 * StepOne to StepFour with invokeLater, which runs them in posting order. Step one writes view,
 * viewIndex, firstTab and lastTab, and steps two to four read them, so that order must hold. The
 * shown tab is refreshed through a MainWindowTask on a daemon Timer rather than directly.
 */
package poker.scheduler;

import java.util.Timer;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import poker.MainWindow;
import poker.MainWindowTask;
import poker.StatsTabs;

/**
 * The update schedule of the preferences, "Update: [tabs] every [N] hand": counts the hands that
 * were stored and, every N of them, posts its four steps to the event thread, each with its
 * runnable. Step one reads the chosen tabs, step two refreshes those the window is not showing,
 * step three refreshes the one it shows through the main window's timer refresh, and step four
 * reports the update in the status line.
 */
public class SchedulerRunner {

	private final MainWindow window;
	/**
	 * A daemon thread, so a pending refresh task never keeps the program from exiting.
	 */
	private final Timer timer = new Timer(true);
	/**
	 * Hands counted since the last update; the modulo in handsAdded keeps this below N after each
	 * update.
	 */
	private int handCount;
	private int updateCount;
	private StatsTabs view;
	private int viewIndex;
	private int firstTab;
	private int lastTab;

	public SchedulerRunner(MainWindow window) {
		this.window = window;
	}

	/**
	 * Counts new hands; when the count reaches the chosen N the steps are posted. "Nothing"
	 * counts nothing.
	 */
	public synchronized void handsAdded(int count) {
		if (window.getPreferencesFrame().getTabUpdateCombo().getSelectedIndex() <= 0) {
			return;
		}
		int every = Integer.parseInt((String) window.getPreferencesFrame().getGameCountCombo().getSelectedItem());
		handCount += count;
		if (handCount < every) {
			return;
		}
		// Example with N = 10: a count of 7 plus 5 new hands gives 12, so 12 is reported and 2
		// carry over.
		updateCount = handCount;
		handCount %= every;
		// All four posts happen inside the synchronized method, so the steps of two batches cannot
		// interleave on the event queue.
		SwingUtilities.invokeLater(new StepOne(this));
		SwingUtilities.invokeLater(new StepTwo(this));
		SwingUtilities.invokeLater(new StepThree(this));
		SwingUtilities.invokeLater(new StepFour(this));
	}

	/**
	 * Reads the chosen tabs: 1 all ring tabs, 2-6 one ring tab, 7 all tournament tabs, 8-12 one
	 * tournament tab; "Nothing" chooses none.
	 */
	public void runStepOne() {
		JComboBox combo = window.getPreferencesFrame().getTabUpdateCombo();
		int choice = combo.getSelectedIndex();
		viewIndex = choice < 7 ? 0 : 1;
		view = viewIndex == 0 ? (StatsTabs) window.getCashStats() : window.getTournamentStats();
		// Example: choice 4 gives single 2, so only tab 2 is chosen; choice 1 or 7 gives -1, so
		// every tab from 0 to the last name is chosen; choice 9 gives tab 1.
		int single = choice - (viewIndex == 0 ? 2 : 8);
		firstTab = single < 0 ? 0 : single;
		lastTab = single < 0 ? StatsTabs.TAB_NAMES.length - 1 : single;
		// With "Nothing" (0) or no selection (-1), lastTab -1 empties both loops and keeps step
		// four silent.
		if (choice <= 0) {
			lastTab = -1;
		}
	}

	public void runStepTwo() {
		for (int tab = firstTab; tab <= lastTab; tab++) {
			if (!isShowing(tab)) {
				refresh(view, tab);
			}
		}
	}

	public void runStepThree() {
		for (int tab = firstTab; tab <= lastTab; tab++) {
			if (isShowing(tab)) {
				// isShowing matches a single selected index, so at most one task is scheduled, and
				// it runs on the timer thread rather than the event thread.
				timer.schedule(new MainWindowTask(window), 0);
			}
		}
	}

	public void runStepFour() {
		if (lastTab >= 0) {
			window.setStatus("Statistics updated after " + updateCount + " new hands");
		}
	}

	private boolean isShowing(int tab) {
		return window.getStatsTabs().getSelectedIndex() == viewIndex && view.getTabs().getSelectedIndex() == tab;
	}

	/**
	 * Maps tab indices 0 to 6 to the matching refresh method, always passing true; any other index
	 * refreshes nothing.
	 */
	private static void refresh(StatsTabs view, int tab) {
		if (tab == 0) view.refreshFirstTab(true);
		if (tab == 1) view.refreshSecondTab(true);
		if (tab == 2) view.refreshThirdTab(true);
		if (tab == 3) view.refreshFourthTab(true);
		if (tab == 4) view.refreshFifthTab(true);
		if (tab == 5) view.refreshSixthTab(true);
		if (tab == 6) view.refreshSeventhTab(true);
	}

	static final class StepOne implements Runnable {

		final SchedulerRunner schedulerRunner;

		StepOne(SchedulerRunner schedulerRunner) {
			this.schedulerRunner = schedulerRunner;
		}

		/**
		 * Calls runStepOne on whichever thread invokes this run.
		 */
		public void run() {
			schedulerRunner.runStepOne();
		}
	}

	static final class StepTwo implements Runnable {

		final SchedulerRunner schedulerRunner;

		StepTwo(SchedulerRunner schedulerRunner) {
			this.schedulerRunner = schedulerRunner;
		}

		/**
		 * Calls runStepTwo on whichever thread invokes this run.
		 */
		public void run() {
			schedulerRunner.runStepTwo();
		}
	}

	static final class StepThree implements Runnable {

		final SchedulerRunner schedulerRunner;

		StepThree(SchedulerRunner schedulerRunner) {
			this.schedulerRunner = schedulerRunner;
		}

		/**
		 * Calls runStepThree on whichever thread invokes this run.
		 */
		public void run() {
			schedulerRunner.runStepThree();
		}
	}

	static final class StepFour implements Runnable {

		final SchedulerRunner schedulerRunner;

		StepFour(SchedulerRunner schedulerRunner) {
			this.schedulerRunner = schedulerRunner;
		}

		/**
		 * Calls runStepFour on whichever thread invokes this run.
		 */
		public void run() {
			schedulerRunner.runStepFour();
		}
	}
}
