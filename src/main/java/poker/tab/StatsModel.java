package poker.tab;

import java.awt.Cursor;

import poker.MainWindow;
import poker.PreferencesModel;
import poker.StatsTabs;
import poker.ui.Refreshable;

/**
 * The tournament view: the players of TPLAYER and the seven tournament statistics tabs.
 */
@SuppressWarnings("serial")
public class StatsModel extends StatsTabs {

	public StatsModel(MainWindow mainWindow) {
		super(mainWindow, new PreferencesModel(mainWindow.getDbTable()));
		setSlot(4, TAB_NAMES[4], new poker.graph.GraphTab(this, true));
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
