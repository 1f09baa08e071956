/*
 * Contract between the main application window and the rest of the program, covering status,
 * native window and table handles, the sniffer, settings, preferences, the database, tabs,
 * registration data and dialogs. It extends ActionListener, so every implementation also receives
 * action events. The shown dialog and watcher code casts implementations to JFrame, so any
 * implementation used there must be a JFrame.
 */
package poker;

import com.pelnorio.thread.ClientRegistry;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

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
import poker.tab.StatsModel;
import poker.app.StatsOptions;

/**
 * This is the interface for the mainwindow-class
 *
 */
public interface MainWindowApi extends ActionListener {

	void setLocked(boolean locked);
	void setStatus(String status);
	AutoStartHandler getAutoStart();
	JniHandle getHandle();
	PshhGrabber getSniffer();
	int getTableCount();
	int getHandCount();
	int getPlayerCount();
	JniTable getJniTable();
	void setMode(int mode);
	JniWindow getJniWindow();
	void setIndex(int index);
	void setWindowName(String newWindowName);
	JniState getSettings();
	TrackerCallbacks getJniProcess();
	String getVersionText();
	void setVersion(String recVersion);
	void refresh();
	ClientRegistry getServer();
	void unlock();
	void reset();
	void setTitleText(String titleText);
	void start();
	void attachTable(String windowname,TableWindow window);
	Vector getTables();
	void setRetries(int retries);
	JniSettings getWorker();
	Vector getHistory();
	void setDelay(int delay);
	void init();
	int getRunState();
	void cleanUp();
	void setEnabledFlag(boolean newEnabledFlag);
	void setVisibleFlag(boolean newVisibleFlag);
	void setDebug(boolean b);
	void setLogging(boolean b);
	void setBusy(boolean b);
	void setLauncher(ProgramLauncher launcher);
	void setTitle(String string);
	void close();
	void connect();
	void reload();
	void setFrame(JFrame frame);
	void arrange();
	/**
	 * The About dialog's Enter Registration Keys button calls this while that dialog is hidden;
	 * the dialog is shown again when this returns.
	 */
	void showAbout();
	void showSettings();
	/**
	 * The preferences window's Save button calls this with itself.
	 */
	void savePreferences(PreferencesFrame preferences);
	void showDialog();
	void setAutoConnect(boolean b);
	void setConnected(boolean b);
	void setRunning(boolean b);
	void setFullscreen(boolean b);
	void setCompact(boolean b);
	void setMaximized(boolean b);
	void setSoundEnabled(boolean b);
	void setTraceEnabled(boolean b);
	void setPaused(boolean b);
	void setVerbose(boolean b);
	void setSaveOnExit(boolean b);
	void setCaching(boolean b);
	void setRecording(boolean b);
	void setMainFrame(JFrame frame);
	/**
	 * Redeclares ActionListener's method; an implementation satisfies both with one method.
	 */
	void actionPerformed(ActionEvent ev);
	void updateView();
	void setHighlight(boolean b);
	PreferencesModel getPreferences();
	void setPreferences(PreferencesModel preferences);
	TableModel getTableModel();
	void setTableModel(TableModel tableModel);
	Database getDbTable();
	void setDbHandler(DbHandler dbHandler);
	Font getFont();
	void setFont(Font font);
	ConfigModel getConfig();
	void setConfig(ConfigModel config);
	/**
	 * The About dialog reads this for its title, button labels and tooltips, so it is called
	 * several times while the dialog is built.
	 */
	String getProductName();
	void setUserName(String username);
	ProgramLauncher getLauncher();
	void setStartupLauncher(ProgramLauncher launcher);
	/**
	 * The About dialog prints this as text with a dot after the first character, so 215 shows as
	 * 2.15.
	 */
	int getVersionNumber();
	void setBuild(int build);
	String getRegion();
	String getKey();
	String getSerial();
	void setSerial(String serial);
	boolean isRegistered();
	JTabbedPane getTabs();
	void setTabs(JTabbedPane tabs);
	StatsOptions getOptions();
	StatsModel getStatsModel();
}
