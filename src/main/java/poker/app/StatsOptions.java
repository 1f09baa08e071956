/*
 * Builds the ring view's seven tabs around one shared PokerApp and refreshes whichever tab is
 * selected. The constructor fills slots 0 to 6 in a fixed order, and the static accessors name
 * each slot, so RefreshTask can map the selected index to a tab. Every tab change calls
 * refreshView, which sets the wait cursor and starts a RefreshTask. The task refreshes a single
 * tab on its worker and restores the default cursor in done.
 */
package poker.app;

import java.awt.Cursor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.pelnorio.thread.ThreadTask;

import poker.MainWindow;
import poker.PlayerPanel;
import poker.StatsTabs;
import poker.graph.GraphTab;
import poker.stats2.DetailedStatsTable;
import poker.stats2.PlayerStatsTable;
import poker.ui.Refreshable;

/**
 * The ring-game view: the players of PLAYER and the seven ring statistics tabs.
 */
@SuppressWarnings("serial")
public class StatsOptions extends StatsTabs {

	final PokerApp app;
	RefreshTask refreshTask;

	public StatsOptions(MainWindow mainWindow) {
		super(mainWindow, new PlayerPanel(mainWindow.getDbTable(), "PLAYER"));
		// PokerApp's constructor reads this view's main window, so it must run after super has
		// been given the main window. Every tab but the graph tab takes the controller, so it is
		// built before the slots.
		app = new PokerApp(this);
		setSlot(0, TAB_NAMES[0], new StatsPanel(app));
		setSlot(1, TAB_NAMES[1], new LogPanel(app));
		setSlot(2, TAB_NAMES[2], new PlayerStatsTable(app));
		setSlot(3, TAB_NAMES[3], new HandPanel(app));
		setSlot(4, TAB_NAMES[4], new GraphTab(this, false));
		setSlot(5, TAB_NAMES[5], new DetailedStatsTable(app));
		// Slot 6 is the controller's own ResultView, the same object that PokerApp.reload
		// refreshes.
		setSlot(6, TAB_NAMES[6], app.getHandList());
		tabs.addChangeListener(new TabChangeListener(this));
	}

	public void refreshView() {
		mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The index is read on the calling thread, so the task refreshes the tab that was selected
		// at the moment of the change. On this path maintain is always true.
		refreshTask = new RefreshTask(this, tabs.getSelectedIndex(), true);
		refreshTask.execute();
	}

	static Refreshable overviewTab(StatsOptions o) { return o.slots[0]; }
	static Refreshable sessionsTab(StatsOptions o) { return o.slots[1]; }
	static Refreshable positionsTab(StatsOptions o) { return o.slots[2]; }
	static Refreshable handsTab(StatsOptions o) { return o.slots[3]; }
	static Refreshable graphTab(StatsOptions o) { return o.slots[4]; }
	static Refreshable flopActionsTab(StatsOptions o) { return o.slots[5]; }
	static Refreshable handListTab(StatsOptions o) { return o.slots[6]; }

	static final class TabChangeListener implements ChangeListener {

		final StatsOptions statsOptions;

		TabChangeListener(StatsOptions statsOptions) {
			this.statsOptions = statsOptions;
		}

		/**
		 * Every change event from the source refreshes the view.
		 */
		public void stateChanged(ChangeEvent event) {
			statsOptions.refreshView();
		}
	}

	static final class RefreshTask extends ThreadTask {

		final StatsOptions statsOptions;

		/**
		 * Passed to the chosen tab's refresh as its keep flag.
		 */
		private final boolean maintain;

		private final int tab;

		RefreshTask(StatsOptions statsOptions, int tab, boolean maintain) {
			this.statsOptions = statsOptions;
			this.tab = tab;
			this.maintain = maintain;
		}

		/**
		 * A tab of 0 to 6 maps to overviewTab through handListTab. Other values refresh nothing.
		 */
		public Object doInBackground() {

			if (tab == 0) {
				StatsOptions.overviewTab(statsOptions).refresh(maintain);
			}
			if (tab == 1) {
				StatsOptions.sessionsTab(statsOptions).refresh(maintain);
			}
			if (tab == 2) {
				StatsOptions.positionsTab(statsOptions).refresh(maintain);
			}
			if (tab == 3) {
				StatsOptions.handsTab(statsOptions).refresh(maintain);
			}
			if (tab == 4) {
				StatsOptions.graphTab(statsOptions).refresh(maintain);
			}
			if (tab == 5) {
				// Only tab 5 is timed. The elapsed milliseconds are printed to standard output after
				// "Tid:", for example Tid:250.
				long t = System.currentTimeMillis();
				StatsOptions.flopActionsTab(statsOptions).refresh(maintain);
				System.out.println("Tid:" + (System.currentTimeMillis() - t));
			}
			if (tab == 6) {
				StatsOptions.handListTab(statsOptions).refresh(maintain);
			}

			return null;
		}

		/**
		 * Restores the default cursor.
		 */
		@Override
		public void done() {
			statsOptions.getParentFrame().setCursor(Cursor.getDefaultCursor());
		}
	}
}
