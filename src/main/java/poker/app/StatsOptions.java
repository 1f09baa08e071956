package poker.app;

import java.awt.Cursor;

import poker.MainWindow;
import poker.PlayerPanel;
import poker.StatsTabs;
import poker.ui.Refreshable;

/**
 * The ring-game view: the players of PLAYER and the seven ring statistics tabs.
 */
@SuppressWarnings("serial")
public class StatsOptions extends StatsTabs {

	public StatsOptions(MainWindow mainWindow) {
		super(mainWindow, new PlayerPanel(mainWindow.getDbTable(), "PLAYER"));
		tabs.addChangeListener(new StatsOptions$2(this));
	}

	public void refreshView() {
		mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		new StatsOptions$3(this, tabs.getSelectedIndex(), true).execute();
	}

	static StatsOptions _access$14(StatsOptions o) { return o; }
	static Refreshable _access$15(StatsOptions o) { return o.slots[0]; }
	static Refreshable _access$16(StatsOptions o) { return o.slots[1]; }
	static Refreshable _access$17(StatsOptions o) { return o.slots[2]; }
	static Refreshable _access$18(StatsOptions o) { return o.slots[3]; }
	static Refreshable _access$19(StatsOptions o) { return o.slots[4]; }
	static Refreshable _access$20(StatsOptions o) { return o.slots[5]; }
	static Refreshable _access$21(StatsOptions o) { return o.slots[6]; }
}
