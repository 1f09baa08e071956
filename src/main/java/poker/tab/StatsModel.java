/*
 * Builds the tournament view's seven tabs in fixed slots and refreshes only the shown tab, both on
 * every tab switch and on refreshView. refreshView sets a wait cursor and runs a RefreshTask for
 * the selected index. The task calls refresh on that slot, and its done restores the cursor. The
 * view also serves as its own GameContext, taking both filters from the preferences frame.
 */
package poker.tab;

import java.awt.Cursor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.pelnorio.thread.ThreadTask;

import poker.MainWindow;
import poker.PreferencesModel;
import poker.StatsTabs;
import poker.stats.DetailedStatsTable;
import poker.stats.StatsListPanel;
import poker.stats.StatsPanel;
import poker.stats.StatsSummaryPanel;
import poker.stats.StatsTablePanel;
import poker.ui.Refreshable;

/**
 * The tournament view: the players of TPLAYER and the seven tournament statistics tabs.
 */
@SuppressWarnings("serial")
public class StatsModel extends StatsTabs implements GameContext {

	public StatsModel(MainWindow mainWindow) {
		super(mainWindow, new PreferencesModel(mainWindow.getDbTable()));
		// Slot numbers must match the accessors below: 0 overview, 1 tournaments, 2 positions, 3
		// hands, 4 graph, 5 flop actions, 6 hand list.
		setSlot(0, TAB_NAMES[0], new StatsTablePanel(this, false));
		setSlot(1, "Tournaments", new StatsSummaryPanel(this));
		setSlot(2, TAB_NAMES[2], new StatsTablePanel(this, true));
		setSlot(3, TAB_NAMES[3], new StatsPanel(this));
		setSlot(4, TAB_NAMES[4], new poker.graph.GraphTab(this, true));
		setSlot(5, TAB_NAMES[5], new DetailedStatsTable(this));
		setSlot(6, TAB_NAMES[6], new StatsListPanel(this));
		// Each switch refreshes the newly shown tab; only the selected tab is refreshed.
		tabs.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				refreshView();
			}
		});
	}

	public MainWindow getRepository() {
		return mainWindow;
	}

	public GameContext getFilters() {
		// The view is its own filter source, so getFilters().getGameFilter() reaches the
		// preferences frame.
		return this;
	}

	public String getSessionFilter() {
		return mainWindow.getPreferencesFrame().getTournamentPlayerFilter();
	}

	public String getGameFilter() {
		return mainWindow.getPreferencesFrame().getTournamentTimeFilter();
	}

	public void refreshView() {
		mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The tab index is read now, so a later tab switch does not change which tab this task
		// refreshes.
		new RefreshTask(this, tabs.getSelectedIndex(), true).execute();
	}

	public PreferencesModel getPreferences() {
		return (PreferencesModel) playerPanel;
	}

	/**
	 * Each accessor reads the slot the constructor filled for that tab.
	 */
	static Refreshable overviewTab(StatsModel m) { return m.slots[0]; }
	static Refreshable tournamentsTab(StatsModel m) { return m.slots[1]; }
	static Refreshable positionsTab(StatsModel m) { return m.slots[2]; }
	static Refreshable handsTab(StatsModel m) { return m.slots[3]; }
	static Refreshable graphTab(StatsModel m) { return m.slots[4]; }
	static Refreshable flopActionsTab(StatsModel m) { return m.slots[5]; }
	static Refreshable handListTab(StatsModel m) { return m.slots[6]; }

	static final class RefreshTask extends ThreadTask {

		final StatsModel statsModel;

		/**
		 * Passed unchanged to refresh; refreshView always gives true.
		 */
		private final boolean maintain;

		private final int tab;

		RefreshTask(StatsModel statsModel, int tab, boolean maintain) {
			this.statsModel = statsModel;
			this.tab = tab;
			this.maintain = maintain;
		}

		/**
		 * A tab of 0 to 6 maps to overviewTab through handListTab, for example 3 to handsTab. Any
		 * other value refreshes nothing. Always returns null.
		 */
		public Object doInBackground() {

			if (tab == 0) {
				StatsModel.overviewTab(statsModel).refresh(maintain);
			}
			if (tab == 1) {
				StatsModel.tournamentsTab(statsModel).refresh(maintain);
			}
			if (tab == 2) {
				StatsModel.positionsTab(statsModel).refresh(maintain);
			}
			if (tab == 3) {
				StatsModel.handsTab(statsModel).refresh(maintain);
			}
			if (tab == 4) {
				StatsModel.graphTab(statsModel).refresh(maintain);
			}
			if (tab == 5) {
				StatsModel.flopActionsTab(statsModel).refresh(maintain);
			}
			if (tab == 6) {
				StatsModel.handListTab(statsModel).refresh(maintain);
			}

			return null;
		}

		/**
		 * Restores the default cursor.
		 */
		@Override
		public void done() {
			statsModel.getParentFrame().setCursor(Cursor.getDefaultCursor());
		}
	}
}
