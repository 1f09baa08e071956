package poker.app;

import java.awt.Cursor;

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
	StatsOptions$3 refreshTask;

	public StatsOptions(MainWindow mainWindow) {
		super(mainWindow, new PlayerPanel(mainWindow.getDbTable(), "PLAYER"));
		app = new PokerApp(this);
		setSlot(0, TAB_NAMES[0], new StatsPanel(app));
		setSlot(1, TAB_NAMES[1], new LogPanel(app));
		setSlot(2, TAB_NAMES[2], new PlayerStatsTable(app));
		setSlot(3, TAB_NAMES[3], new HandPanel(app));
		setSlot(4, TAB_NAMES[4], new GraphTab(this, false));
		setSlot(5, TAB_NAMES[5], new DetailedStatsTable(app));
		setSlot(6, TAB_NAMES[6], app.getHandList());
		tabs.addChangeListener(new StatsOptions$2(this));
	}

	public void refreshView() {
		mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		refreshTask = new StatsOptions$3(this, tabs.getSelectedIndex(), true);
		refreshTask.execute();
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
