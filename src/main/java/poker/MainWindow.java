/*
 * Builds the main frame around two statistics views in a tabbed pane, a search row and a status
 * label, and routes every menu item, the search button and the search field's Enter key through
 * actionPerformed by action command. Commands open dialogs, hand work to ImportTask or SearchTask,
 * or start live table tracking through TableCard. Refreshes from the View menu or from
 * MainWindowTask all go through startRefresh, which lets only one refresh task run at a time.
 * Window bounds are saved with the startup options on exit and on OK in the startup dialog, and
 * init puts them back before start shows the frame. Many of the accessors only store or hand back
 * fields.
 */
package poker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.pelnorio.thread.ClientRegistry;
import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

import poker.app.StatsOptions;
import poker.clientsniffer.pshhgrabber.PshhGrabber;
import poker.db.Database;
import poker.db.DbHandler;
import poker.jni.JniHandle;
import poker.jni.JniSettings;
import poker.jni.JniState;
import poker.jni.JniTable;
import poker.jni.JniWindow;
import poker.jni.TrackerCallbacks;
import poker.jni.autostart.AutoStartHandler;
import poker.jni.layout.LayoutDialog;
import poker.scheduler.SchedulerRunner;
import poker.tab.StatsModel;

/**
 * The main window: the ring-game view (tab 0) and the tournament view (tab 1), the menus that
 * open the other windows, a search field and a status line.
 */
@SuppressWarnings("serial")
public class MainWindow extends JFrame implements MainGUI {

	/**
	 * Used as the frame title in the constructor, as the start of the title init sets, and in the
	 * About menu item's text.
	 */
	public static final String PRODUCT_NAME = "CardDesk";

	private Database database;
	/**
	 * Built once in the constructor; Go Live reads its site combo, setStatus compares statuses
	 * with that combo's items, and the tuning and layout dialogs make it reload its settings
	 * afterwards.
	 */
	private final PreferencesFrame preferencesFrame;
	private ConfigModel config;
	/**
	 * Tab 0 holds the ring-game view and tab 1 the tournament view; savePreferences, both
	 * RefreshTask classes and the search all rely on this order. setTabs only swaps the field, and
	 * the pane added to the content pane stays where it is.
	 */
	private JTabbedPane statsTabs = new JTabbedPane();
	private StatsOptions options;
	private StatsModel statsModel;
	private final JLabel statusLabel = new JLabel(" ");
	private final JTextField searchField = new JTextField(16);
	/**
	 * The last refresh started, read and replaced only inside the synchronized startRefresh.
	 */
	private ThreadTask refreshTask;
	/**
	 * Told by handsAdded how many hands were stored.
	 */
	private final SchedulerRunner scheduler = new SchedulerRunner(this);

	private ProgramLauncher launcher;
	private String userName;
	private String serial;
	private int build;
	private String versionText;
	/**
	 * Client window names passed to attachTable, in order; getTableCount is its size and reset
	 * empties it.
	 */
	private Vector tables = new Vector();
	private Vector history = new Vector();
	private AutoStartHandler autoStart;
	private JniTable jniTable = new JniTable();
	private JniWindow jniWindow = new JniWindow();
	private PreferencesModel preferences;
	private TableModel tableModel;
	private DbHandler dbHandler;
	private JFrame frame;
	private String windowName;
	/**
	 * Set by setLocked while auto start runs, and checked by goLive. unlock clears it without
	 * enabling the Go Live item again.
	 */
	private boolean locked;
	/**
	 * Assigned in createMenus, so setLocked can only be called once the constructor has run.
	 */
	private JMenuItem goLiveItem;
	/** A live tracking tick is this many 100 ms sleeps. */
	private int sleepCounter = 10;
	private int mode;
	/**
	 * Set by setIndex and passed to the next WindowWatcher that attachTable makes.
	 */
	private int index;
	private int retries;
	private int delay;
	private int runState;
	private boolean enabledFlag;
	private boolean visibleFlag;
	private boolean debug;
	private boolean logging;
	private boolean busy;
	private boolean autoConnect;
	private boolean connected;
	private boolean running;
	private boolean fullscreen;
	private boolean compact;
	private boolean maximized;
	private boolean soundEnabled;
	private boolean traceEnabled;
	private boolean paused;
	private boolean verbose;
	private boolean saveOnExit;
	private boolean caching;
	private boolean recording;
	private boolean highlight;

	public MainWindow(Database database) {
		super(PRODUCT_NAME);
		this.database = database;
		// The preferences frame is built and packed before ConfigModel is made, because the next
		// lines read its live odds flag.
		preferencesFrame = new PreferencesFrame(this);
		preferencesFrame.buildUi();
		preferencesFrame.pack();
		config = new ConfigModel(this);
		config.setOptionEnabled(preferencesFrame.isLiveOddsEnabled());
		// Both the option's enabled state and its check box start from the live odds preference.
		config.getOptionCheckBox().setSelected(preferencesFrame.isLiveOddsEnabled());
		options = new StatsOptions(this);
		statsModel = new StatsModel(this);
		// statsModel has to exist before its tournament player list can be taken as preferences.
		preferences = statsModel.getPreferences();
		// The order of these two tabs fixes the indexes used elsewhere: 0 is ring games, 1 is
		// tournaments.
		statsTabs.addTab("Ring games", options);
		statsTabs.addTab("Tournaments", statsModel);

		JPanel searchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		searchPanel.add(new JLabel("Search: "));
		searchPanel.add(searchField);
		searchField.setActionCommand("search");
		// Enter in the field fires the same "search" command as the button, so both reach search()
		// through actionPerformed.
		searchField.addActionListener(this);
		searchPanel.add(button("Search", "search"));

		getContentPane().add(searchPanel, BorderLayout.NORTH);
		getContentPane().add(statsTabs, BorderLayout.CENTER);
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
		setJMenuBar(createMenus());
		// The frame does nothing by itself when closed; the close adapter added next decides what
		// happens.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new MainFrameCloseAdapter(this));
		// Only a default: init replaces it when the saved bounds parse.
		setSize(900, 600);
	}

	private JMenuBar createMenus() {
		// Every item and button gets this frame as listener and an action command that
		// actionPerformed dispatches on.
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu("File");
		file.add(item("Import hand history...", "import"));
		file.add(goLiveItem = item("Go Live", "golive"));
		file.add(item("Exit", "exit"));
		JMenu view = new JMenu("View");
		view.add(item("Refresh", "refresh"));
		JMenu tools = new JMenu("Tools");
		tools.add(item("Preferences...", "preferences"));
		tools.add(item("Startup options...", "startup"));
		tools.add(item("Performance tuning...", "tuning"));
		tools.add(item("HUD layout editor...", "layout"));
		JMenu help = new JMenu("Help");
		help.add(item("About " + PRODUCT_NAME, "about"));
		bar.add(file);
		bar.add(view);
		bar.add(tools);
		bar.add(help);
		return bar;
	}

	private JMenuItem item(String text, String command) {
		JMenuItem item = new JMenuItem(text);
		item.setActionCommand(command);
		item.addActionListener(this);
		return item;
	}

	private JButton button(String text, String command) {
		JButton button = new JButton(text);
		button.setActionCommand(command);
		button.addActionListener(this);
		return button;
	}

	/**
	 * The menu items, the search field and its button.
	 */
	public void actionPerformed(ActionEvent ev) {
		// Commands are compared with the constant on the left, so a null command matches no
		// branch; an unknown command does nothing.
		String command = ev.getActionCommand();
		if ("exit".equals(command)) {
			cleanUp();
		} else if ("refresh".equals(command)) {
			refreshStats();
		} else if ("preferences".equals(command)) {
			showSettings();
		} else if ("startup".equals(command)) {
			showStartupOptions();
		} else if ("about".equals(command)) {
			showDialog();
		} else if ("import".equals(command)) {
			importHandHistory();
		} else if ("search".equals(command)) {
			search();
		} else if ("golive".equals(command)) {
			goLive();
		} else if ("tuning".equals(command)) {
			showPerformanceTuning();
		} else if ("layout".equals(command)) {
			showLayoutEditor();
		}
	}

	/**
	 * File > Import hand history: asks for a file and imports it.
	 */
	void importHandHistory() {
		// The chooser opens in the working directory; cancelling or closing it imports nothing.
		JFileChooser chooser = new JFileChooser(new File("."));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			new ImportTask(this, chooser.getSelectedFile()).start();
		}
	}



	/**
	 * Searches hands and tournaments for the search field's text.
	 */
	void search() {
		// A new SearchTask per search, so its aborted flag and stored text never carry over from
		// an earlier search.
		new SearchTask(this, searchField).start();
	}



	/**
	 * File > Go Live: tracks the site chosen in the preferences.
	 */
	void goLive() {
		// Checked here as well as by disabling the menu item, so a call that does not come from
		// the menu is refused too.
		if (locked) {
			setStatus("Go Live is locked while auto start runs");
			return;
		}
		// When the combo has no selection this passes null to startLive.
		startLive((String) preferencesFrame.getSiteCombo().getSelectedItem());
	}

	/**
	 * Goes live on the Stars table with that title (a tournament's next table).
	 */
	public void followTable(String title) {
		setStatus("New table found: " + title);
		// The site is fixed here rather than read from the preferences. With the default
		// sleepCounter of 10 a tick is 10 sleeps of 100 ms, one second.
		TableCard card = new TableCard(this, preferencesFrame, "Poker Stars", sleepCounter);
		card.setTableTitle(title);
		card.start();
	}

	/**
	 * Shows the Go Live status frame tracking a table of the site.
	 */
	private void startLive(String site) {
		// Each call makes a new TableCard; nothing here stops two cards tracking the same site.
		new TableCard(this, preferencesFrame, site, sleepCounter).start();
	}



	/**
	 * Tools > Performance tuning.
	 */
	void showPerformanceTuning() {
		new PerformanceTuningDialog(this).setVisible(true);
		// The dialog saved through a preferences frame of its own; this one reads the files again.
		preferencesFrame.loadSettings();
	}



	/**
	 * Called on the event thread after new hands were stored (import or live tracking): shows the
	 * new players and runs the update schedule.
	 */
	public void handsAdded(int count) {
		// Both player lists reload because stored hands may add players to either the ring or the
		// tournament table; count is passed to the scheduler unchanged.
		options.getPlayerPanel().reload();
		statsModel.getPlayerPanel().reload();
		scheduler.handsAdded(count);
	}



	/**
	 * Tools > HUD layout editor, on settings/layouts.conf.
	 */
	void showLayoutEditor() {
		// The editor works on settings/layouts.conf; afterwards the preferences frame reads its
		// files again, as after the tuning dialog.
		new LayoutDialog(this, "settings/layouts.conf").setVisible(true);
		preferencesFrame.loadSettings();
	}

	/**
	 * Shows the startup options panel in a dialog; OK keeps them in settings/settings.conf.
	 */
	void showStartupOptions() {
		// The config panel itself is the dialog's message, so edits land in it directly.
		int answer = JOptionPane.showConfirmDialog(this, config, "Startup Options",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (answer == JOptionPane.OK_OPTION) {
			// OK writes the panel's options together with the current bounds through
			// saveWindowState.
			saveWindowState();
		} else {
			// Cancel, closing the dialog or any other answer reloads the panel so its unsaved
			// edits are dropped.
			config.load();
		}
	}

	/**
	 * Starts a refresh task unless one is still running, so one request refreshes once.
	 */
	synchronized boolean startRefresh(ThreadTask task) {
		// A task that isDone is replaced; one still running makes this return false and the new
		// task is dropped without running. Being synchronized keeps the menu and the timer from
		// both seeing no running task at once.
		if (refreshTask != null && !refreshTask.isDone()) {
			return false;
		}
		// Stored before execute, so a call arriving right after sees it as running.
		refreshTask = task;
		task.execute();
		return true;
	}

	/**
	 * Refreshes the selected tab of the selected view.
	 */
	public void refreshStats() {
		// No progress is given, so the task's done has nothing to close.
		startRefresh(new RefreshTask(this, null));
	}

	/**
	 * refreshResults, refresh and updateView all go through refreshStats and so share its
	 * one-refresh-at-a-time rule.
	 */
	public void refreshResults() {
		refreshStats();
	}

	public void refresh() {
		refreshStats();
	}

	public void updateView() {
		refreshStats();
	}

	/**
	 * Shows the tournament nickname just set under the tournament player list.
	 */
	public void reload() {
		statsModel.showNickname();
	}

	/**
	 * refreshPlayer, updatePlayerPane and refreshPlayerView all show the nickname under the
	 * ring-game list.
	 */
	public void refreshPlayer() {
		options.showNickname();
	}

	public void updatePlayerPane() {
		options.showNickname();
	}

	public void refreshPlayerView() {
		options.showNickname();
	}

	public void handleAbort() {
		setStatus("Aborted");
	}

	/**
	 * Keeps the window bounds with the startup options in settings/settings.conf.
	 */
	public void saveWindowState() {
		// Stored as "x,y,width,height": a frame at 100,50 of size 900 by 600 saves
		// "100,50,900,600", the form restoreWindowState parses.
		Rectangle r = getBounds();
		config.save(r.x + "," + r.y + "," + r.width + "," + r.height);
	}

	private void restoreWindowState() {
		// Any value that does not split into exactly four parts, such as a single empty part,
		// leaves the current bounds.
		String[] b = config.getWindowBounds().split(",");
		if (b.length == 4) {
			try {
				// Every parseInt runs before setBounds is called, so no bounds are applied unless
				// all four parts parse.
				setBounds(Integer.parseInt(b[0]), Integer.parseInt(b[1]), Integer.parseInt(b[2]), Integer.parseInt(b[3]));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Puts the window where it was last and sets its title.
	 */
	public void init() {
		restoreWindowState();
		// With no user name set the title is the product name alone; otherwise " - " and the name
		// are appended.
		setTitle(PRODUCT_NAME + (userName == null ? "" : " - " + userName));
		// getRunState reports 1 from here on and 0 before init.
		runState = 1;
	}

	/**
	 * Shows the window and loads the startup view.
	 */
	public void start() {
		setVisible(true);
		running = true;
		// Called for its side effect: the first call creates the auto start handler, and a failure
		// leaves it null.
		getAutoStart();
		config.startup();
	}

	/**
	 * Ends the program.
	 */
	public void cleanUp() {
		// Bounds and startup options are saved before System.exit, which does not return, so
		// nothing after it runs.
		saveWindowState();
		System.exit(0);
	}

	public void close() {
		cleanUp();
	}

	public void showDialog() {
		new AboutDialog(this).setVisible(true);
	}

	/**
	 * The About box's key entry: this build checks no keys, so none is accepted.
	 */
	public void showAbout() {
		JOptionPane.showMessageDialog(this, "Registration keys cannot be checked in this build; no key is accepted.",
				"Enter Registration Keys", JOptionPane.INFORMATION_MESSAGE);
	}

	public void showSettings() {
		preferencesFrame.setVisible(true);
	}

	/**
	 * Saves the preferences, then reloads the view that shows, whose filters they set.
	 */
	public void savePreferences(PreferencesFrame p) {
		// saveSettings(true) tells whether saving worked; only then is a view reloaded. Tab index
		// 1 reloads the tournament view, and any other index, 0 or -1 with nothing selected, the
		// cash view.
		if (p.saveSettings(true)) {
			if (statsTabs.getSelectedIndex() == 1) {
				config.reloadTournamentView();
			} else {
				config.reloadCashView();
			}
		}
	}

	public PreferencesFrame getPreferencesFrame() {
		return preferencesFrame;
	}

	/**
	 * The status line. A site name (auto start found a new table of that site) is shown as found and
	 * starts Go Live on it when the site has a sniffer.
	 */
	public void setStatus(String status) {
		statusLabel.setText(status);
		// A status equal to one of the combo's site names is read as an auto start report rather
		// than as a message.
		JComboBox sites = preferencesFrame.getSiteCombo();
		for (int i = 0; i < sites.getItemCount(); i++) {
			// equals is called on the combo item, so a null status matches no site.
			if (sites.getItemAt(i).equals(status)) {
				statusLabel.setText("New table found: " + status);
				if (TableCard.hasSniffer(status)) {
					// Copied into a final local so the anonymous Runnable can capture it.
					final String site = status;
					// invokeLater runs startLive later on the event thread, after this call has
					// returned and the label shows the found text.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							startLive(site);
						}
					});
				}
			}
		}
	}

	public String getStatus() {
		return statusLabel.getText();
	}

	public void setTitleText(String titleText) {
		setTitle(titleText);
	}

	/**
	 * Records the client window a live table window follows and starts its watcher (the window's
	 * index in the client's list was given by setIndex).
	 */
	public void attachTable(String windowname, TableWindow window) {
		// The name is recorded before the watcher is made, so getTableCount counts it even when
		// the window is not a LiveTableWindow.
		tables.addElement(windowname);
		// The watcher gets a JniTable of its own rather than the jniTable field, the index from
		// the last setIndex, and this frame's current title.
		WindowWatcher watcher = new WindowWatcher(new JniTable(), window.getSniffer(), index, windowname, window, getTitle(), true);
		if (window instanceof LiveTableWindow) {
			((LiveTableWindow) window).setWatcher(watcher);
		}
	}

	public Vector getTables() {
		return tables;
	}

	public JTextField getSearchField() {
		return searchField;
	}

	/**
	 * getDbTable and getDatabase return the same database given to the constructor.
	 */
	public Database getDbTable() { return database; }
	public Database getDatabase() { return database; }
	public void setDbHandler(DbHandler dbHandler) { this.dbHandler = dbHandler; }
	/**
	 * Both return the one loader held by ProgramLauncher.
	 */
	public PluginLoader getPluginManager() { return ProgramLauncher.LOADER; }
	public PluginLoader getClassLoaders() { return ProgramLauncher.LOADER; }
	/**
	 * getPlayerPanel is the ring-game list, getPlayerSelector the tournament list.
	 */
	public PlayerPanel getPlayerPanel() { return options.getPlayerPanel(); }
	public PlayerPanel getPlayerSelector() { return statsModel.getPlayerPanel(); }

	/**
	 * These are aliases: getStatsTabs, getViewTabs and getTabs give the same pane; getOptions,
	 * getCashStats and getFirstView the ring view; getStatsModel, getTournamentStats and
	 * getSecondView the tournament view.
	 */
	public JTabbedPane getStatsTabs() { return statsTabs; }
	public JTabbedPane getViewTabs() { return statsTabs; }
	public JTabbedPane getTabs() { return statsTabs; }
	public void setTabs(JTabbedPane tabs) { statsTabs = tabs; }
	public StatsOptions getOptions() { return options; }
	public StatsOptions getCashStats() { return options; }
	public StatsOptions getFirstView() { return options; }
	public StatsModel getStatsModel() { return statsModel; }
	public StatsModel getTournamentStats() { return statsModel; }
	public StatsModel getSecondView() { return statsModel; }

	public ConfigModel getConfig() { return config; }
	public void setConfig(ConfigModel config) { this.config = config; }
	public ConfigModel getSettingsPanel() { return config; }
	public PreferencesModel getPreferences() { return preferences; }
	public void setPreferences(PreferencesModel preferences) { this.preferences = preferences; }
	public TableModel getTableModel() { return tableModel; }
	public void setTableModel(TableModel tableModel) { this.tableModel = tableModel; }

	public String getProductName() { return PRODUCT_NAME; }
	/**
	 * Returns the value given to setBuild, 0 until then.
	 */
	public int getVersionNumber() { return build; }
	public void setBuild(int build) { this.build = build; }
	public String getVersionText() { return versionText; }
	public void setVersion(String recVersion) { versionText = recVersion; }
	public void setUserName(String username) { userName = username; }
	public String getSerial() { return serial; }
	public void setSerial(String serial) { this.serial = serial; }
	/**
	 * Key and region are always null and isRegistered always false, in line with showAbout
	 * accepting no key.
	 */
	public String getKey() { return null; }
	public String getRegion() { return null; }
	public boolean isRegistered() { return false; }
	public ProgramLauncher getLauncher() { return launcher; }
	public void setLauncher(ProgramLauncher launcher) { this.launcher = launcher; }
	public void setStartupLauncher(ProgramLauncher launcher) { this.launcher = launcher; }

	/**
	 * The auto start, created on the first call; settings/autostart.conf says whether it is enabled.
	 */
	public AutoStartHandler getAutoStart() {
		// Made on the first call only. A LinkageError is printed and leaves autoStart null, so the
		// next call tries again and callers must allow for null.
		if (autoStart == null) {
			try {
				autoStart = new AutoStartHandler(this);
			} catch (LinkageError e) {
				System.err.println("Auto start is not available: " + e);
			}
		}
		return autoStart;
	}

	/**
	 * Locks Go Live while auto start runs.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
		// The Go Live item is greyed out for as long as the lock holds.
		goLiveItem.setEnabled(!locked);
	}
	public void unlock() { locked = false; }
	public JniTable getJniTable() { return jniTable; }
	public JniWindow getJniWindow() { return jniWindow; }
	/**
	 * These accessors always return null here.
	 */
	public JniHandle getHandle() { return null; }
	public PshhGrabber getSniffer() { return null; }
	public JniState getSettings() { return null; }
	public TrackerCallbacks getJniProcess() { return null; }
	public ClientRegistry getServer() { return null; }
	public JniSettings getWorker() { return null; }
	public int getTableCount() { return tables.size(); }
	public int getHandCount() { return history.size(); }
	/**
	 * Counts the entries in the ring-game player list's model.
	 */
	public int getPlayerCount() { return getPlayerPanel().getPlayerList().getModel().getSize(); }
	public Vector getHistory() { return history; }
	public int getRunState() { return runState; }
	public void reset() { tables.removeAllElements(); }
	public void connect() { connected = true; }
	/**
	 * Sizes the frame to its preferred size, replacing any bounds restored by init.
	 */
	public void arrange() { pack(); }
	public void setFrame(JFrame frame) { this.frame = frame; }
	public void setMainFrame(JFrame frame) { this.frame = frame; }
	public void setWindowName(String newWindowName) { windowName = newWindowName; }
	public void setMode(int mode) { this.mode = mode; }
	public void setIndex(int index) { this.index = index; }
	public void setRetries(int retries) { this.retries = retries; }
	public void setDelay(int delay) { this.delay = delay; }

	public void setEnabledFlag(boolean b) { enabledFlag = b; }
	public void setVisibleFlag(boolean b) { visibleFlag = b; }
	public void setDebug(boolean b) { debug = b; }
	public void setLogging(boolean b) { logging = b; }
	public void setBusy(boolean b) { busy = b; }
	public void setAutoConnect(boolean b) { autoConnect = b; }
	public void setConnected(boolean b) { connected = b; }
	public void setRunning(boolean b) { running = b; }
	public void setFullscreen(boolean b) { fullscreen = b; }
	public void setCompact(boolean b) { compact = b; }
	public void setMaximized(boolean b) { maximized = b; }
	public void setSoundEnabled(boolean b) { soundEnabled = b; }
	public void setTraceEnabled(boolean b) { traceEnabled = b; }
	public void setPaused(boolean b) { paused = b; }
	public void setVerbose(boolean b) { verbose = b; }
	public void setSaveOnExit(boolean b) { saveOnExit = b; }
	public void setCaching(boolean b) { caching = b; }
	public void setRecording(boolean b) { recording = b; }
	public void setHighlight(boolean b) { highlight = b; }

	/**
	 * Refreshes the selected tab of whichever view the view tabs show. Index 0 selects the first view,
	 * and any other index selects the second.
	 */
	static final class RefreshTask extends ThreadTask {

		/**
		 * The window whose view tabs are read on each run.
		 */
		final MainWindow mainWindow;

		private final Progress progress;

		/**
		 * progress may be null, as refreshStats passes it.
		 */
		RefreshTask(MainWindow mainWindow, Progress progress) {
			this.mainWindow = mainWindow;
			this.progress = progress;
		}

		/**
		 * Each check reads the selected index afresh. A refresh that changes the selection can
		 * therefore trigger a later block too. Indexes outside 0 to 6 refresh nothing. setCurrentTab
		 * is called before the refresh, and the refresh is passed false. Always returns null.
		 */
		public Object doInBackground() {

			// Index 0 of the view pane is the ring view; anything else, -1 included, takes the
			// else branch and refreshes the tournament view.
			if (mainWindow.getViewTabs().getSelectedIndex() == 0) {
				// Example: ring tab 2 selected: the first two checks fail, setCurrentTab(2) then
				// refreshThirdTab(false) run, and the later checks fail unless that refresh moved
				// the selection.
				if (mainWindow.getFirstView().getTabs().getSelectedIndex() == 0) {
					mainWindow.getFirstView().setCurrentTab(0);
					mainWindow.getFirstView().refreshFirstTab(false);
				}
				if (mainWindow.getFirstView().getTabs().getSelectedIndex() == 1) {
					mainWindow.getFirstView().setCurrentTab(1);
					mainWindow.getFirstView().refreshSecondTab(false);
				}
				if (mainWindow.getFirstView().getTabs().getSelectedIndex() == 2) {
					mainWindow.getFirstView().setCurrentTab(2);
					mainWindow.getFirstView().refreshThirdTab(false);
				}
				if (mainWindow.getFirstView().getTabs().getSelectedIndex() == 3) {
					mainWindow.getFirstView().setCurrentTab(3);
					mainWindow.getFirstView().refreshFourthTab(false);
				}
				if (mainWindow.getFirstView().getTabs().getSelectedIndex() == 4) {
					mainWindow.getFirstView().setCurrentTab(4);
					mainWindow.getFirstView().refreshFifthTab(false);
				}
				if (mainWindow.getFirstView().getTabs().getSelectedIndex() == 5) {
					mainWindow.getFirstView().setCurrentTab(5);
					mainWindow.getFirstView().refreshSixthTab(false);
				}
				if (mainWindow.getFirstView().getTabs().getSelectedIndex() == 6) {
					mainWindow.getFirstView().setCurrentTab(6);
					mainWindow.getFirstView().refreshSeventhTab(false);
				}
			} else {
				// Same mapping for the tournament view: index n calls setCurrentTab(n) and then
				// the refresh method for tab n+1.
				if (mainWindow.getSecondView().getTabs().getSelectedIndex() == 0) {
					mainWindow.getSecondView().setCurrentTab(0);
					mainWindow.getSecondView().refreshFirstTab(false);
				}
				if (mainWindow.getSecondView().getTabs().getSelectedIndex() == 1) {
					mainWindow.getSecondView().setCurrentTab(1);
					mainWindow.getSecondView().refreshSecondTab(false);
				}
				if (mainWindow.getSecondView().getTabs().getSelectedIndex() == 2) {
					mainWindow.getSecondView().setCurrentTab(2);
					mainWindow.getSecondView().refreshThirdTab(false);
				}
				if (mainWindow.getSecondView().getTabs().getSelectedIndex() == 3) {
					mainWindow.getSecondView().setCurrentTab(3);
					mainWindow.getSecondView().refreshFourthTab(false);
				}
				if (mainWindow.getSecondView().getTabs().getSelectedIndex() == 4) {
					mainWindow.getSecondView().setCurrentTab(4);
					mainWindow.getSecondView().refreshFifthTab(false);
				}
				if (mainWindow.getSecondView().getTabs().getSelectedIndex() == 5) {
					mainWindow.getSecondView().setCurrentTab(5);
					mainWindow.getSecondView().refreshSixthTab(false);
				}
				if (mainWindow.getSecondView().getTabs().getSelectedIndex() == 6) {
					mainWindow.getSecondView().setCurrentTab(6);
					mainWindow.getSecondView().refreshSeventhTab(false);
				}
			}
			return null;
		}

		/**
		 * Closes the progress only when it is non-null.
		 */
		@Override
		public void done() {
			if (progress != null) {
				progress.close();
			}
		}
	}
}
