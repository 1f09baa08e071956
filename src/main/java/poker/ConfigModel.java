/*
 * The panel owns the option widgets. load() fills them from the settings file during construction,
 * and save() writes them back in the same line order, with the window bounds. startup() and the
 * two reload methods show a non-modal progress window and hand this panel to a task that does the
 * loading. The live odds flags are plain fields: optionEnabled follows the check box, optionActive
 * is set by the live odds window, and neither is written to the file.
 */
package poker;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.BufferedInputStream;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.pelnorio.thread.ui.ProgressDialog;
import com.pelnorio.utils.StreamUtils;

/**
 * The startup options panel, kept in settings/settings.conf: the view loaded at start (0-6 ring
 * views, 7-13 tournament views) and whether ring or tournament statistics load at start, whether a
 * closed tournament table is followed, whether a live window close is reported, and the state of
 * the live odds window option (its box switches the option for this session). Line order of the
 * file: startup view, ring startup, tournament startup, follow tournament, notify close, window
 * bounds "x,y,width,height".
 */
@SuppressWarnings("serial")
public class ConfigModel extends JPanel {

	public static final String SETTINGS_PATH = "settings/settings.conf";

	private final MainWindow mainWindow;
	private final JComboBox startupStatsCombo = new JComboBox();
	private final JCheckBox cashStartupBox = new JCheckBox("Load ring game statistics on startup");
	private final JCheckBox tournamentStartupBox = new JCheckBox("Load tournament statistics on startup");
	private final JCheckBox followTournamentBox = new JCheckBox("Follow a tournament when its table closes");
	private final JCheckBox notifyCloseBox = new JCheckBox("Report when a live window closes");
	private final JCheckBox optionCheckBox = new JCheckBox("Open a new window with live odds, statistics and analysis");
	/**
	 * False at each start; it changes only through the check box listener, since load() and save()
	 * leave it out.
	 */
	private boolean optionEnabled;
	/**
	 * True while a live odds window is open; a live table window opens one only while this is
	 * false.
	 */
	private boolean optionActive;
	private String windowBounds = "";

	public ConfigModel(MainWindow mainWindow) {
		super(new GridLayout(0, 1));
		this.mainWindow = mainWindow;
		setBorder(BorderFactory.createTitledBorder("Startup Options"));
		// Fourteen entries: index i takes the tab name at i % 7, so index 9 is "Tournaments: "
		// plus TAB_NAMES[2]. The saved startup view is this index.
		for (int i = 0; i < 14; i++) {
			startupStatsCombo.addItem((i < 7 ? "Ring games: " : "Tournaments: ") + StatsTabs.TAB_NAMES[i % 7]);
		}
		JPanel row = new JPanel();
		row.add(new JLabel("Startup tab: "));
		row.add(startupStatsCombo);
		add(row);
		add(cashStartupBox);
		add(tournamentStartupBox);
		add(followTournamentBox);
		add(notifyCloseBox);
		add(optionCheckBox);
		optionCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				setOptionEnabled(optionCheckBox.isSelected());
			}
		});
		// Runs after the combo is filled, because setSelectedIndex throws IllegalArgumentException
		// for an index outside the items present.
		load();
	}

	/**
	 * Reads settings/settings.conf; a missing file leaves the defaults (nothing loads at start).
	 */
	public void load() {
		File file = new File(SETTINGS_PATH);
		if (!file.exists()) {
			return;
		}
		try {
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
			// Lines are read in the order save() writes them. A read past the end gives "", so a
			// file cut short after its first line unticks the later boxes and blanks the bounds.
			startupStatsCombo.setSelectedIndex(Integer.parseInt(StreamUtils.readLine(in).trim()));
			// Only the text true, in any case, ticks a box; anything else unticks it.
			cashStartupBox.setSelected(StreamUtils.readLine(in).trim().equalsIgnoreCase("true"));
			tournamentStartupBox.setSelected(StreamUtils.readLine(in).trim().equalsIgnoreCase("true"));
			followTournamentBox.setSelected(StreamUtils.readLine(in).trim().equalsIgnoreCase("true"));
			notifyCloseBox.setSelected(StreamUtils.readLine(in).trim().equalsIgnoreCase("true"));
			windowBounds = StreamUtils.readLine(in).trim();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the options and the given window bounds to settings/settings.conf.
	 */
	public boolean save(String bounds) {
		// The bounds are kept in memory even when writing fails, so getWindowBounds() returns the
		// new value either way.
		windowBounds = bounds;
		try {
			// FileOutputStream replaces the whole file. A missing settings directory makes it
			// throw FileNotFoundException, so save() returns false and nothing is written.
			PrintStream out = new PrintStream(new FileOutputStream(SETTINGS_PATH));
			out.println(startupStatsCombo.getSelectedIndex());
			out.println(cashStartupBox.isSelected());
			out.println(tournamentStartupBox.isSelected());
			out.println(followTournamentBox.isSelected());
			out.println(notifyCloseBox.isSelected());
			out.println(windowBounds);
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public String getWindowBounds() {
		return windowBounds;
	}

	/**
	 * Loads the startup view when a startup flag is set, behind a progress window.
	 */
	public void startup() {
		// Nothing loads when neither flag is set; the progress window is non-modal, so the task
		// starts right after it appears.
		if (isCashStartup() || isTournamentStartup()) {
			ProgressDialog progress = new ProgressDialog(mainWindow, "Loading statistics...");
			progress.setVisible(true);
			new ConfigStartupTask(this, progress).start();
		}
	}

	/**
	 * Reloads the chosen ring view.
	 */
	public void reloadCashView() {
		ProgressDialog progress = new ProgressDialog(mainWindow, "Loading ring game statistics...");
		progress.setVisible(true);
		new ConfigFrequencyTask(this, progress).start();
	}

	/**
	 * Reloads the chosen tournament view.
	 */
	public void reloadTournamentView() {
		ProgressDialog progress = new ProgressDialog(mainWindow, "Loading tournament statistics...");
		progress.setVisible(true);
		new ConfigTournamentTask(this, progress).start();
	}

	public MainWindow getMainWindow() {
		return mainWindow;
	}

	public boolean isCashStartup() {
		return cashStartupBox.isSelected();
	}

	public boolean isTournamentStartup() {
		return tournamentStartupBox.isSelected();
	}

	public JComboBox getStartupStatsCombo() {
		return startupStatsCombo;
	}

	public JCheckBox getFollowTournamentBox() {
		return followTournamentBox;
	}

	public JCheckBox getNotifyCloseBox() {
		return notifyCloseBox;
	}

	public JCheckBox getOptionCheckBox() {
		return optionCheckBox;
	}

	public boolean isOptionEnabled() {
		return optionEnabled;
	}

	public void setOptionEnabled(boolean enabled) {
		optionEnabled = enabled;
	}

	public boolean isOptionActive() {
		return optionActive;
	}

	public void setOptionActive(boolean active) {
		optionActive = active;
	}
}
