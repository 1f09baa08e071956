/*
 * Lays out a statistics view with the player list on the left and a tabbed pane in the centre, and
 * keeps the seven tab tables in slots whose index matches both the tab index and TAB_NAMES. A
 * subclass fills the slots through setSlot and implements refreshView, which runs whenever a
 * change of the player-list selection is complete. Each numbered refresh and load method goes
 * straight to one slot's refresh and passes keep through unchanged.
 */
package poker;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import poker.ui.Refreshable;

/**
 * A statistics view: a player list and seven tabs, each holding one refreshable table. The ring
 * view and the tournament view are both one.
 */
@SuppressWarnings("serial")
public abstract class StatsTabs extends JPanel {

	public static final String[] TAB_NAMES = {"Overview", "Sessions", "Positions", "Hands", "Graph",
		"Detailed Flop Actions", "Hand List"};

	protected final MainWindow mainWindow;
	protected final JTabbedPane tabs = new JTabbedPane();
	/**
	 * Slot i holds the table shown in tab i; calling a refresh method before its slot is set
	 * throws a NullPointerException.
	 */
	protected final Refreshable[] slots = new Refreshable[7];
	protected PlayerPanel playerPanel;
	/**
	 * Null until setNickname is called, and showNickname passes that null on.
	 */
	private String nickname;

	protected StatsTabs(MainWindow mainWindow, PlayerPanel playerPanel) {
		super(new BorderLayout());
		this.mainWindow = mainWindow;
		this.playerPanel = playerPanel;
		add(playerPanel, BorderLayout.WEST);
		add(tabs, BorderLayout.CENTER);
		playerPanel.getPlayerList().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Only the final event of a selection change triggers a refresh, so dragging
				// across the list does not start one refresh for every row it passes.
				if (!e.getValueIsAdjusting()) {
					refreshView();
				}
			}
		});
	}

	/**
	 * Refreshes the selected tab on a worker, with the wait cursor on the main window.
	 */
	public abstract void refreshView();

	/**
	 * Puts a table in a slot, under the slot's tab; the slots are set in index order.
	 */
	protected void setSlot(int index, String name, Refreshable table) {
		slots[index] = table;
		// A JTable is wrapped in a scroll pane so its header and rows can scroll; any other
		// Refreshable must itself be a Component, or the cast fails.
		Component view = table instanceof JTable ? new JScrollPane((Component) table) : (Component) table;
		// Tabs are appended, so the tab index equals the slot index only when setSlot is called
		// for 0, 1, 2 and so on in turn.
		tabs.addTab(name, view);
	}

	public Component getParentFrame() {
		return mainWindow;
	}

	public MainWindow getMainWindow() {
		return mainWindow;
	}

	public PlayerPanel getPlayerPanel() {
		return playerPanel;
	}

	public JTabbedPane getTabs() {
		return tabs;
	}

	public JTabbedPane getViewCombo() {
		return tabs;
	}

	public void setSelectedView(int index) {
		tabs.setSelectedIndex(index);
	}

	public void setCurrentTab(int index) {
		tabs.setSelectedIndex(index);
	}

	/**
	 * Stores the nickname the tables last loaded; showNickname puts it under the player list.
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void showNickname() {
		playerPanel.showNickname(nickname);
	}

	public void refreshFirstTab(boolean keep) { slots[0].refresh(keep); }
	public void refreshSecondTab(boolean keep) { slots[1].refresh(keep); }
	public void refreshThirdTab(boolean keep) { slots[2].refresh(keep); }
	public void refreshFourthTab(boolean keep) { slots[3].refresh(keep); }
	public void refreshFifthTab(boolean keep) { slots[4].refresh(keep); }
	public void refreshSixthTab(boolean keep) { slots[5].refresh(keep); }
	public void refreshSeventhTab(boolean keep) { slots[6].refresh(keep); }

	public void loadFirstView(boolean keep) { refreshFirstTab(keep); }
	public void loadSecondView(boolean keep) { refreshSecondTab(keep); }
	public void loadThirdView(boolean keep) { refreshThirdTab(keep); }
	public void loadFourthView(boolean keep) { refreshFourthTab(keep); }
	public void loadFifthView(boolean keep) { refreshFifthTab(keep); }
	public void loadSixthView(boolean keep) { refreshSixthTab(keep); }
	public void loadSeventhView(boolean keep) { refreshSeventhTab(keep); }
}
