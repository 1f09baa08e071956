package poker.tab;

import java.awt.Cursor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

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
		setSlot(0, TAB_NAMES[0], new StatsTablePanel(this, false));
		setSlot(1, "Tournaments", new StatsSummaryPanel(this));
		setSlot(2, TAB_NAMES[2], new StatsTablePanel(this, true));
		setSlot(3, TAB_NAMES[3], new StatsPanel(this));
		setSlot(4, TAB_NAMES[4], new poker.graph.GraphTab(this, true));
		setSlot(5, TAB_NAMES[5], new DetailedStatsTable(this));
		setSlot(6, TAB_NAMES[6], new StatsListPanel(this));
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
		new StatsModel$3(this, tabs.getSelectedIndex(), true).execute();
	}

	public PreferencesModel getPreferences() {
		return (PreferencesModel) playerPanel;
	}

	static Refreshable _access$15(StatsModel m) { return m.slots[0]; }
	static Refreshable _access$16(StatsModel m) { return m.slots[1]; }
	static Refreshable _access$17(StatsModel m) { return m.slots[2]; }
	static Refreshable _access$18(StatsModel m) { return m.slots[3]; }
	static Refreshable _access$19(StatsModel m) { return m.slots[4]; }
	static Refreshable _access$20(StatsModel m) { return m.slots[5]; }
	static Refreshable _access$21(StatsModel m) { return m.slots[6]; }
}
