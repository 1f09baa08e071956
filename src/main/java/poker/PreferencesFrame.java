/*
 * Keeps the program's preferences in memory, shows a small Swing window for a few of them, and
 * stores them as plain text files under the relative settings directory. The constructor only
 * records the parent window and the title. buildUi then creates the combo boxes and buttons and
 * calls loadSettings, which sets those combos' selections and fills the plain fields from
 * livesettings.conf, playericons.conf, tableicons.conf, a column stats file, tablestats.conf and
 * HUD.conf, each parsed in a fixed line order. saveSettings writes the same fields back in the
 * same orders, so a new value must be added to both methods at the same position. The Save button
 * hands this frame to the parent window's savePreferences, and the filter getters turn the loaded
 * player range and start timestamp into SQL WHERE fragments.
 */
package poker;

import com.pelnorio.thread.ui.MessageDialog;
import com.pelnorio.utils.StreamUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import poker.jni.layout.LayoutStore;
import poker.scheduler.ColumnStatTypes;
import poker.stats.ColumnStat;
import poker.stats.IconStat;

/**
 * Acts both as the view and as the settings holder: loadSettings or the setters fill the fields,
 * the getters read them back, and the frame is its own ActionListener for its two buttons.
 */
public class PreferencesFrame extends JFrame implements java.awt.event.ActionListener {
	
	/**
	 * Relative paths resolve against the process working directory, as java.io.File does for any
	 * relative name. loadSettings and saveSettings choose among COLUMNSTATS_PATH,
	 * NORMAL_COLUMNSTATS_PATH and COMPACT_COLUMNSTATS_PATH using the two column-stats flags.
	 */
	public static final String DEFAULT_NORMAL_COLUMNSTATS_PATH = "settings/columnstatsDefault_normal.conf";
	public static final String DEFAULT_COMPACT_COLUMNSTATS_PATH = "settings/columnstatsDefault_compact.conf";
	public static final String COLUMNSTATS_PATH = "settings/columnstats.conf";
	public static final String NORMAL_COLUMNSTATS_PATH = "settings/columnstats_normal.conf";
	public static final String COMPACT_COLUMNSTATS_PATH = "settings/columnstats_compact.conf";
	
	
	public static final String LIGHT_NORMAL_COLUMNSTATS_PATH = "settings/columnstatsLight_normal.conf";
	public static final String LIGHT_COMPACT_COLUMNSTATS_PATH = "settings/columnstatsLight_compact.conf";
	public static final String DEFAULT_PLAYER_ICONS_PATH = "settings/playericonsDefault.conf";
	public static final String DEFAULT_TABLE_ICONS_PATH = "settings/tableiconsDefault.conf";

	/**
	 * The Save button passes this frame to its savePreferences. saveSettings also casts it to
	 * JFrame as the owner of its message dialogs, so the object held here must be a JFrame or
	 * those casts throw ClassCastException.
	 */
	private MainWindowApi parentWindow;
	private JButton closeButton;
	private JButton saveButton;
	private JCheckBox liveOddsCheck;
	private JCheckBox displayGraphCheck;
	private JCheckBox displayStatsCheck;
	private JCheckBox displayOddsCheck;
	private JCheckBox defaultPlayerCheck;
	
	private JCheckBox updateOverviewCheck;
	private JCheckBox updateSessionsCheck;
	private JCheckBox updatePositionsCheck;
	private JCheckBox updateHandsCheck;
	
	private JCheckBox updateGraphsCheck;
	
	/**
	 * These combos are stored by selected index, not by text. loadSettings calls setSelectedIndex
	 * with the stored number, so the item lists must keep their order and length for saved files
	 * to stay valid.
	 */
	private JComboBox siteCombo;
	private JComboBox tabUpdateCombo;
	private JComboBox gameCountCombo;
	private JComboBox secondCountCombo;
	private JComboBox playerStatsIntervalCombo;
		
	
	private boolean statsWindowEnabled;
	private boolean tableStatsEnabled;
	private boolean liveOddsEnabled;
	private boolean displayStatsEnabled;
	private boolean displayOddsEnabled;
	private boolean displayGraphEnabled;
	private boolean autoSelectTournamentPlayer;
	private boolean showPlayerIcons;
	private boolean showTableIcons;
	private boolean useNormalColumnStats;
	private boolean useCompactColumnStats;
	private boolean showSessionTable;
	/**
	 * Built by loadSettings from the stored year, month and day at midnight. The three time-filter
	 * getters print it inside a JDBC timestamp escape.
	 */
	private Timestamp startTimestamp;
	private Timestamp markerTimestamp;
	
	/**
	 * Each of the 14 slots holds one block from playericons.conf: element 0 is the name String, 1
	 * the icon index as an Integer, 2 the note String, and IconStat objects follow from index 3
	 * on. Loading fills slots from 0 in file order, and saveSettings writes every slot, casting
	 * elements by those positions.
	 */
	private Vector[] playerIconsData= new Vector[14];
	/**
	 * Uses the same slot layout as playerIconsData, read from and written to tableicons.conf.
	 */
	private Vector[] tableIconsData= new Vector[14];
	
	private int minPlayers;
	private int maxPlayers;
	private int startMonth;
	private int startDay;
	private int startTimeSlot;
	private int  liveWindowInterval;
	private int iconSize;
	/**
	 * Read from the last two lines of livesettings.conf; a line that is not an integer yields 0.
	 */
	int maxHands;
	int maxSessions;
	
	private boolean useRingFilter;
	private boolean useTournamentFilter;
	private boolean useTimeFilter;
	private boolean showOverview;
	private boolean showSessionsFilter;
	private boolean showOverviewPlayerFilter;
	private boolean showTables;
	private boolean showLiveHud;
	
	/**
	 * Holds one ColumnStat per line of the active column stats file and is sized by
	 * ColumnStatTypes.getCount(). Loading more lines than that throws
	 * ArrayIndexOutOfBoundsException, and saveSettings writes every element, so each must be
	 * non-null by then.
	 */
	ColumnStat[] sessionStats= new ColumnStat[ColumnStatTypes.getCount()];
	
	private boolean showHands;
	private boolean showPositions;
	private boolean showGraphs;
	private boolean showHudGraphs;
	private int liveUpdateInterval;
	
	private String startYearText;
	private boolean showBusyIndicator;
	
	/**
	 * Stored as the line that follows the last block in playericons.conf, which is also the line
	 * that ends the block loop when loading.
	 */
	private int playerIconDefault;
	
	boolean showGameLog;
	boolean showCollapsedHand;
	boolean showSuspicious;
	/**
	 * Created in buildUi. Its selected index is the display rows value kept in tablestats.conf,
	 * and getDisplayRows parses the selected item's text.
	 */
	JComboBox displayRowsCombo;
	
	/**
	 * These HUD flags and the layout name come from HUD.conf. layouts is replaced by
	 * LayoutStore.loadLayouts whenever that file opens; otherwise it keeps its previous value,
	 * which starts as an empty Vector.
	 */
	boolean hudFlagOne;
	boolean hudLayoutEnabled;
	boolean showHudStats;
	Vector layouts= new Vector();
	String hudLayoutName= "";
	
	/**
	 * Reset from useNormalColumnStats and useCompactColumnStats on every load and save, so
	 * getColumnStatsPath names the file last read or written.
	 */
	private String columnStatsPath= COLUMNSTATS_PATH;
	
	/**
	 * These texts are handed to component constructors during buildUi. Reassigning a field
	 * afterwards through its setter leaves already built components showing the old text.
	 */
	private String multiColorLabel="Use multiple colors in graphs";
	private String multiColorTooltip="Check this box if you want to use multiple colors in the graphs";
	private String autoCheckUpdatesLabel="Automatically check for updates";
	private String autoCheckUpdatesTooltip="Check this box if you want to automatically check for software updates";
	private String liveOddsDescription="Open a new window with live odds, statistics and analysis";
	private String useSystemDefaultLabel="Use system default";
	private String useSystemDefaultTooltip="Check this box if you want to use the system default player";
	private String updateLabel="Update: ";
	private String everyText="every";
	private String handText="hand";
	private String updateOverviewLabel="Update Overview tab";
	private String updateSessionsLabel="Update Sessions/Tournaments tab";
	private String updatePositionsLabel="Update Positions tab";
	private String updateHandsLabel="Update Hands tab";
	private String updateGraphsLabel="Update Graphs tab";
	private String updateAllTabsLabel="Update all tabs";
	private String updatePlayerStatsLabel="Update player statistics: ";
	private String preferencesTitle="Preferences";
	private String startupTabLabel="Startup tab: ";
	private String startupOptionsTitle="Startup Options";
	private String startupWindowLabel="Startup window: ";
	private String saveFailedMessage= "Settings could not be saved!";
	/**
	 * Shown by saveSettings(true) right after livesettings.conf is written.
	 */
	private String pop3SavedMessage="POP3 settings saved successfully!";
	private String selectOtherPlayerLabel="Select other player";
	private String selectOtherPlayerTooltip="Click here if you want to select an other player as your default player";
	private String configurePop3Label="Configure POP3 e-mail";
	private String configurePop3Tooltip="Click here if you want to configure your POP3 e-mail settings";
	private String closeLabel="Close";
	private String closeTooltip="Click here to close this window";
	private String savePreferencesLabel="Save Preferences";
	private String savePreferencesTooltip="Click here to save all your preferences";
	private String displayGraphLabel="Display Graph";
	private String displayStatsLabel="Display Stats";
	private String displayOddsLabel="Display Odds";

	private String defaultTournamentPlayerLabel= "Default Tournamnet Player";
	private String defaultRingPlayerLabel= "Default Ring Game Player";
	private String currentTournamentPlayerLabel= "Current default tournament player: ";
	private String currentRingPlayerLabel= "Current default ring game player: ";
	
	private String generalOptionsTitle= "General Options";
	private String loadStatsOnStartupLabel= "Load all statistics for the default player on startup";
	
	private String liveWindowIntervalLabel= "Update Live Analysis window every: ";
	private String siteLabel= "Poker site: ";
	
	public PreferencesFrame(MainWindowApi parentWindow) {
		
		// Field initializers have already run here, so the title is the default preferencesTitle
		// text. No components exist until buildUi runs.
		this.parentWindow= parentWindow;
		setTitle(preferencesTitle);

	}
		
	//build the user interface
	public void buildUi(){
			
		// The image path is relative and resolves against the working directory.
		setIconImage(new ImageIcon("res/gfx/settings.gif").getImage());
						
		// BoxLayout must be given the same container it lays out, so getContentPane() is passed
		// both as the target and as the container receiving the layout. The struts add fixed 10
		// and 5 pixel gaps between rows.
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add(Box.createVerticalStrut(10));
		
		getContentPane().add(buildRingPanel());
		getContentPane().add(Box.createVerticalStrut(5));
		getContentPane().add(buildGeneralPanel());
		
		getContentPane().add(Box.createVerticalStrut(5));
		getContentPane().add(buildButtonPanel());
		getContentPane().add(Box.createVerticalStrut(10));
		
		// This combo must exist before loadSettings runs, because reading tablestats.conf calls
		// setSelectedIndex on it. It has eleven entries, so stored indexes run from 0 to 10.
		displayRowsCombo= new JComboBox();
		displayRowsCombo.addItem("100");
		displayRowsCombo.addItem("250");
		displayRowsCombo.addItem("500");
		displayRowsCombo.addItem("750");
		displayRowsCombo.addItem("1000");
		
		displayRowsCombo.addItem("2500");
		displayRowsCombo.addItem("5000");
		displayRowsCombo.addItem("10000");
		displayRowsCombo.addItem("20000");
		displayRowsCombo.addItem("30000");
		displayRowsCombo.addItem("50000");
		
		// BoxLayout stretches components up to their maximum size, so this cap keeps the combo at
		// 120 by 20 pixels.
		displayRowsCombo.setMaximumSize(new Dimension(120,20));
		
		// Called last because it selects items in siteCombo, gameCountCombo, secondCountCombo and
		// displayRowsCombo, all created above. Calling it before those exist would throw
		// NullPointerException on those fields.
		loadSettings();
	}
	
	public void actionPerformed(ActionEvent e) {
		
		// Event sources are compared by reference with the current saveButton and closeButton
		// fields, the two buttons that buildButtonPanel registers this frame on.
		if(e.getSource()==saveButton) {
			// Saving goes through the parent window, with this frame as the argument, rather than
			// calling saveSettings directly.
			parentWindow.savePreferences(this);
		}
		
		if(e.getSource()==closeButton) {
			// Posting WINDOW_CLOSING runs the frame's default close operation and its window
			// listeners, just as clicking the title bar close box would. dispatchEvent handles the
			// event before returning.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		
	}
	
	private JPanel buildRingPanel() {
		
		JPanel ringPanel= new JPanel();
		ringPanel.setLayout(new BoxLayout(ringPanel, BoxLayout.X_AXIS));
		
		// Thirteen entries, grouped into ring game tabs and tournament tabs. What each index
		// triggers is decided by the code that reads getTabUpdateCombo.
		tabUpdateCombo= new JComboBox();
		tabUpdateCombo.addItem("Nothing");
		tabUpdateCombo.addItem("All Ring Game tabs");
		tabUpdateCombo.addItem(" - Ring Game Overview tab");
		tabUpdateCombo.addItem(" - Ring Game Session tab");
		tabUpdateCombo.addItem(" - Ring Game Position tab");
		tabUpdateCombo.addItem(" - Ring Game Hand tab");
		tabUpdateCombo.addItem(" - Ring Game Graph tab");
		tabUpdateCombo.addItem("All Tournament tabs");
		tabUpdateCombo.addItem(" - Tournament Overview tab");
		tabUpdateCombo.addItem(" - Tournament Tournament tab");
		tabUpdateCombo.addItem(" - Tournament Position tab");
		tabUpdateCombo.addItem(" - Tournament Hand tab");
		tabUpdateCombo.addItem(" - Tournament Graph tab");
		
		
		
		gameCountCombo= new JComboBox();
		gameCountCombo.addItem("1");
		gameCountCombo.addItem("2");
		gameCountCombo.addItem("3");
		gameCountCombo.addItem("5");
		gameCountCombo.addItem("7");
		gameCountCombo.addItem("10");
		gameCountCombo.addItem("20");
		gameCountCombo.addItem("30");
		gameCountCombo.addItem("50");
		gameCountCombo.addItem("75");
		gameCountCombo.addItem("100");
		// Index 5 selects "10" until loadSettings replaces it with the index stored in
		// livesettings.conf.
		gameCountCombo.setSelectedIndex(5);
		
		secondCountCombo= new JComboBox();
		secondCountCombo.addItem("1");
		secondCountCombo.addItem("2");
		secondCountCombo.addItem("3");
		secondCountCombo.addItem("5");
		secondCountCombo.addItem("7");
		secondCountCombo.addItem("10");
		secondCountCombo.addItem("20");
		secondCountCombo.addItem("30");
		secondCountCombo.addItem("50");
		secondCountCombo.addItem("75");
		secondCountCombo.addItem("100");
		// Index 0 selects "1". livesettings.conf stores this selection right after
		// gameCountCombo's.
		secondCountCombo.setSelectedIndex(0);
		
		
		// The row reads left to right as the update label, the tab combo, "every", the count combo
		// and "hand", with 5 pixel struts between them.
		ringPanel.add(Box.createHorizontalStrut(5));
		ringPanel.add(new JLabel(updateLabel));
		ringPanel.add(tabUpdateCombo);
		ringPanel.add(Box.createHorizontalStrut(5));
		ringPanel.add(new JLabel(everyText));
		ringPanel.add(Box.createHorizontalStrut(5));
		ringPanel.add(gameCountCombo);
		ringPanel.add(Box.createHorizontalStrut(5));
		ringPanel.add(new JLabel(handText));
		ringPanel.add(Box.createHorizontalStrut(5));
		
		return ringPanel;
		
		
	}
	
	private JPanel buildGeneralPanel() {
		
		JPanel generalPanel= new JPanel();		
		generalPanel.setLayout(new BoxLayout(generalPanel, BoxLayout.X_AXIS));	
		
		// Nine sites. livesettings.conf keeps the selected index on its first line, so a stored
		// index of 9 or more makes setSelectedIndex throw IllegalArgumentException during
		// loadSettings.
		siteCombo= new JComboBox();
		siteCombo.addItem("Poker Stars");
		siteCombo.addItem("Party Poker");
		siteCombo.addItem("Multi Poker");
		siteCombo.addItem("Empire Poker");
		siteCombo.addItem("Intertops Poker");
		siteCombo.addItem("PokerNow");
		siteCombo.addItem("Coral/Eurobet");
		siteCombo.addItem("Prima Network");
		siteCombo.addItem("Ladbrokes");

		liveOddsCheck= new JCheckBox(liveOddsDescription);
				
		displayGraphCheck= new JCheckBox(displayGraphLabel);
		displayStatsCheck= new JCheckBox(displayStatsLabel);
		displayOddsCheck= new JCheckBox(displayOddsLabel);
		
		updateOverviewCheck= new JCheckBox(updateOverviewLabel);
		updateSessionsCheck= new JCheckBox(updateSessionsLabel);
		updatePositionsCheck= new JCheckBox(updatePositionsLabel);
		updateHandsCheck= new JCheckBox(updateHandsLabel);
		
		updateGraphsCheck= new JCheckBox(updateGraphsLabel);

				
		
		// Same eleven values as the count combos. With no setSelectedIndex call, JComboBox selects
		// the first item added, "1".
		playerStatsIntervalCombo= new JComboBox();
		playerStatsIntervalCombo.addItem("1");
		playerStatsIntervalCombo.addItem("2");
		playerStatsIntervalCombo.addItem("3");
		playerStatsIntervalCombo.addItem("5");
		playerStatsIntervalCombo.addItem("7");
		playerStatsIntervalCombo.addItem("10");
		playerStatsIntervalCombo.addItem("20");
		playerStatsIntervalCombo.addItem("30");
		playerStatsIntervalCombo.addItem("50");
		playerStatsIntervalCombo.addItem("75");
		playerStatsIntervalCombo.addItem("100");
		
		generalPanel.add(Box.createHorizontalStrut(5));
		generalPanel.add(new JLabel(siteLabel));
		generalPanel.add(siteCombo);
		generalPanel.add(Box.createHorizontalStrut(5));
		generalPanel.add(new JLabel(updatePlayerStatsLabel));
		generalPanel.add(Box.createHorizontalStrut(5));
		generalPanel.add(playerStatsIntervalCombo);
		generalPanel.add(Box.createHorizontalStrut(5));
		generalPanel.add(new JLabel(handText));
		generalPanel.add(Box.createHorizontalStrut(5));
			
		
		
		return generalPanel;
		
	}
	
		
	private JPanel buildButtonPanel() {
		
		JPanel buttonPanel= new JPanel();
		
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		
		// Both buttons register this frame, and actionPerformed tells them apart by comparing the
		// event source with these fields.
		saveButton= new JButton(savePreferencesLabel);
		saveButton.setToolTipText(savePreferencesTooltip);
		saveButton.addActionListener(this);
		
		closeButton= new JButton(closeLabel);
		closeButton.setToolTipText(closeTooltip);
		closeButton.addActionListener(this);
		
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(saveButton);
		buttonPanel.add(Box.createHorizontalStrut(10));
		buttonPanel.add(closeButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		
		return buttonPanel;
		
	}
	
	//load the saved settings for this(the preference) dialog
	public void loadSettings() {
		
		// One stream variable is reused for each settings file in turn. Each file is opened,
		// parsed and closed in its own try, so an IOException on one file only skips that section.
		BufferedInputStream inStream= null;

		//livesettings
		File inputFile= new File("settings/livesettings.conf");
		
		try {
			// Line order, which saveSettings writes identically: site index, six live flags,
			// gameCount index, secondCount index, autoSelectTournamentPlayer, showTableIcons,
			// showPlayerIcons, useNormalColumnStats, useCompactColumnStats, showSessionTable,
			// maxHands, maxSessions. Only IOException is caught, so a non-numeric index line
			// throws NumberFormatException out of loadSettings and skips every later file.
			inStream= new BufferedInputStream(new FileInputStream(inputFile));
			
			siteCombo.setSelectedIndex(Integer.parseInt(StreamUtils.readLine(inStream).trim()));
			
			// These six flags are only ever set to true here. A "false" line leaves the field as
			// it was: false on a fresh frame, but still true if an earlier load or setter made it
			// true. Matching ignores case, so "TRUE" also counts.
			if(StreamUtils.readLine(inStream).trim().equalsIgnoreCase("true")) {
				liveOddsEnabled= true;
			}
			
			if(StreamUtils.readLine(inStream).trim().equalsIgnoreCase("true")) {
				displayStatsEnabled= true;
			}

			if(StreamUtils.readLine(inStream).trim().equalsIgnoreCase("true")) {
				displayOddsEnabled= true;
			}

			if(StreamUtils.readLine(inStream).trim().equalsIgnoreCase("true")) {
				displayGraphEnabled= true;
			}

			if(StreamUtils.readLine(inStream).trim().equalsIgnoreCase("true")) {
				statsWindowEnabled= true;
			}

			if(StreamUtils.readLine(inStream).trim().equalsIgnoreCase("true")) {
				tableStatsEnabled= true;
			}
			
			// These are indexes into the eleven-entry count lists, so valid values are 0 to 10.
			gameCountCombo.setSelectedIndex(Integer.parseInt(StreamUtils.readLine(inStream).trim()));
			secondCountCombo.setSelectedIndex(Integer.parseInt(StreamUtils.readLine(inStream).trim()));

			String buffer;
			
			// Any text other than "true", in any letter case, makes autoSelectTournamentPlayer
			// false.
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				autoSelectTournamentPlayer= true;
			}
			else if(buffer.trim().equalsIgnoreCase("false")){
				autoSelectTournamentPlayer= false;
			}
			else {
				autoSelectTournamentPlayer= false;
			}
			
			// Here an unrecognised value falls back to true: "true" gives true, "false" gives
			// false, and "yes" or an empty line gives true. showPlayerIcons and
			// useNormalColumnStats below use the same fallback.
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				showTableIcons= true;
			}
			else if(buffer.trim().equalsIgnoreCase("false")){
				showTableIcons= false;
			}
			else {
				showTableIcons= true;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				showPlayerIcons= true;
			}
			else if(buffer.trim().equalsIgnoreCase("false")){
				showPlayerIcons= false;
			}
			else {
				showPlayerIcons= true;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				useNormalColumnStats= true;
			}
			else if(buffer.trim().equalsIgnoreCase("false")){
				useNormalColumnStats= false;
			}
			else {
				useNormalColumnStats= true;
			}
			
			// Only "true" enables the compact set; any other text disables it. When both this flag
			// and useNormalColumnStats end up true, the normal file wins in the column stats
			// section below.
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				useCompactColumnStats= true;
			}
			else {
				useCompactColumnStats= false;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				showSessionTable= true;
			}
			else {
				showSessionTable= false;
			}
			
			// This read has its own try that catches every Exception, so a missing or non-numeric
			// value sets 0 instead of aborting the load; for example "abc" gives maxHands 0.
			try {
				buffer= StreamUtils.readLine(inStream).trim();
				maxHands= Integer.parseInt(buffer);
			}
			catch (Exception e) {
				maxHands= 0;
			}
			
			try {
				buffer= StreamUtils.readLine(inStream).trim();
				maxSessions= Integer.parseInt(buffer);
			}
			catch (Exception e) {
				maxSessions= 0;
			}
			
			
			inStream.close();
			inStream= null;
			inputFile= null;
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			System.err.println(new StringBuffer().append("Could not open ").append(inputFile.getName()).toString());
		}
			
		
		//playerIcons
		inputFile= new File("settings/playericons.conf");
		
		// Each block starts with a line containing "---", laid out as ---::name::icon::note::,
		// followed by any number of stat lines containing "***". The first line with neither
		// marker ends the loop and holds playerIconDefault.
		try {
			inStream= new BufferedInputStream(new FileInputStream(inputFile));
			
			String buffer;
			
			int playerCount=0;
			
			buffer= StreamUtils.readLine(inStream).trim();
			
			while(buffer.indexOf("---")>-1) {
				
				
				Vector playerInfo= new Vector();
				int index0;
				int index1;
				int index2;
				int index3;
				String playerName;
				int playerIconIndex;
				String playerNote;
				
				// Worked example with "---::abc::3::tight::": index0 is 3, index1 is 8, index2 is
				// 11 and index3 is 18, giving name "abc", icon "3" and note "tight". index3 comes
				// from lastIndexOf, so a note that itself contains "::" is kept whole, while the
				// name and icon fields must not contain it.
				index0= buffer.indexOf("::");
				index1= buffer.indexOf("::", buffer.indexOf("::")+2);
				index2= buffer.indexOf("::", index1+2);
				index3= buffer.lastIndexOf("::");
				
				playerName= buffer.substring(index0+2, index1);
				
				try{
					playerIconIndex= Integer.parseInt(buffer.substring(index1+2, index2));
				}
				catch (Exception e) {
					// A non-numeric icon field, as in "---::abc::x::n::", stores 99 instead of
					// failing.
					playerIconIndex= 99;
				}
				
				playerNote= buffer.substring(index2+2, index3);
				
				
				
				playerInfo.add(playerName);
				playerInfo.add(new Integer(playerIconIndex));
				playerInfo.add(playerNote);
				
				buffer= StreamUtils.readLine(inStream).trim();
				
				// Stat line example "***::1::12.5::40.0::": the separators sit at 3, 6, 12 and 18,
				// giving showFlag 1, tracked 12.5 and maxTracked 40.0. These parses have no local
				// catch, so a malformed number throws NumberFormatException out of loadSettings.
				while(buffer.indexOf("***")>-1) {
					
					index0= buffer.indexOf("::");
					index1= buffer.indexOf("::", buffer.indexOf("::")+2);
					index2= buffer.indexOf("::", index1+2);
					index3= buffer.lastIndexOf("::");
					
					int showFlag;
					float tracked;
					float maxTracked;
					
					showFlag= Integer.parseInt(buffer.substring(index0+2, index1));
					tracked= Float.parseFloat(buffer.substring(index1+2, index2));
					maxTracked= Float.parseFloat(buffer.substring(index2+2, index3));
					
					playerInfo.add(new IconStat(showFlag, tracked, maxTracked));
					
				
					buffer= StreamUtils.readLine(inStream).trim();
				}
				
				
				// playerIconsData has 14 slots, so a fifteenth block throws
				// ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
				playerIconsData[playerCount]= playerInfo;
				playerCount++;
			}
			
			// The line that ended the block loop is parsed as the default icon, so it must be an
			// integer.
			playerIconDefault= Integer.parseInt(buffer);
			
			inStream.close();
			inStream= null;
			inputFile= null;
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			System.err.println(new StringBuffer().append("Could not open ").append(inputFile.getName()).toString());
		}
			
		
		//table icons
		inputFile= new File("settings/tableicons.conf");
		
		// Uses the same block and stat-line format as playericons.conf and stores the result in
		// tableIconsData. Unlike that file, the line that ends the loop is discarded rather than
		// parsed.
		try {
			inStream= new BufferedInputStream(new FileInputStream(inputFile));
			
			String buffer;
			
			int playerCount=0;
			
			buffer= StreamUtils.readLine(inStream).trim();
			
			while(buffer.indexOf("---")>-1) {
				
				
				Vector playerInfo= new Vector();
				int index0;
				int index1;
				int index2;
				int index3;
				String playerName;
				int playerIconIndex;
				String playerNote;
				
				index0= buffer.indexOf("::");
				index1= buffer.indexOf("::", buffer.indexOf("::")+2);
				index2= buffer.indexOf("::", index1+2);
				index3= buffer.lastIndexOf("::");
				
				playerName= buffer.substring(index0+2, index1);
				
				try{
					playerIconIndex= Integer.parseInt(buffer.substring(index1+2, index2));
				}
				catch (Exception e) {
					playerIconIndex= 99;
				}
				
				playerNote= buffer.substring(index2+2, index3);
				
				
				
				playerInfo.add(playerName);
				playerInfo.add(new Integer(playerIconIndex));
				playerInfo.add(playerNote);
				
				buffer= StreamUtils.readLine(inStream).trim();
				
				while(buffer.indexOf("***")>-1) {
					
					index0= buffer.indexOf("::");
					index1= buffer.indexOf("::", buffer.indexOf("::")+2);
					index2= buffer.indexOf("::", index1+2);
					index3= buffer.lastIndexOf("::");
					
					int showFlag;
					float tracked;
					float maxTracked;
					
					showFlag= Integer.parseInt(buffer.substring(index0+2, index1));
					tracked= Float.parseFloat(buffer.substring(index1+2, index2));
					maxTracked= Float.parseFloat(buffer.substring(index2+2, index3));
					
					playerInfo.add(new IconStat(showFlag, tracked, maxTracked));
					
				
					buffer= StreamUtils.readLine(inStream).trim();
				}
				
				
				tableIconsData[playerCount]= playerInfo;
				playerCount++;
			}
			
			
			inStream.close();
			inStream= null;
			inputFile= null;
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			System.err.println(new StringBuffer().append("Could not open ").append(inputFile.getName()).toString());
		}
			
		
		//ColumnStats
		
		if(useNormalColumnStats) {
			
			// The normal set is checked first, so it wins when both flags are true; with neither
			// flag the plain COLUMNSTATS_PATH is used. setColumnStatsPath records the choice for
			// getColumnStatsPath.
			setColumnStatsPath(NORMAL_COLUMNSTATS_PATH);
			inputFile= new File(columnStatsPath);
		}
		else if(useCompactColumnStats) {
			
			setColumnStatsPath(COMPACT_COLUMNSTATS_PATH);
			inputFile= new File(columnStatsPath);
		}
		else {
			
			setColumnStatsPath(COLUMNSTATS_PATH);
			inputFile= new File(columnStatsPath);
		}
		
		try {
			inStream= new BufferedInputStream(new FileInputStream(inputFile));
			
			String buffer;
			
			int statCount=0;
			
			buffer= StreamUtils.readLine(inStream).trim();
			
			// Each line containing "---" has the form ---::flag::text::columns::, and the first
			// line without that marker ends the list. Any sessionStats elements past the last line
			// read keep their previous value, which is null on a fresh frame.
			while(buffer.indexOf("---")>-1) {
				
				
				Vector playerInfo= new Vector();
				int index0;
				int index1;
				int index2;
				int index3;
				int statsFlag;
				String statsType;
				int numberOfColumns;
				
				// Example "---::1::abc::2::": the separators at 3, 6, 11 and 14 give flag 1, text
				// "abc" and 2 columns.
				index0= buffer.indexOf("::");
				index1= buffer.indexOf("::", buffer.indexOf("::")+2);
				index2= buffer.indexOf("::", index1+2);
				index3= buffer.lastIndexOf("::");
				
				statsFlag= Integer.parseInt(buffer.substring(index0+2, index1));
				
				// A RuntimeException while cutting out the text, such as
				// StringIndexOutOfBoundsException when the separators are out of order, leaves the
				// text empty. The two integer fields have no such fallback.
				try{
					statsType= buffer.substring(index1+2, index2);
				}
				catch (java.lang.RuntimeException sre) {
					statsType="";
				}
				
				numberOfColumns= Integer.parseInt(buffer.substring(index2+2, index3));
				
				
				
				// Stats are stored in file order; more lines than ColumnStatTypes.getCount() throw
				// ArrayIndexOutOfBoundsException.
				sessionStats[statCount]= new ColumnStat(statsFlag, statsType, numberOfColumns);
				
				buffer= StreamUtils.readLine(inStream).trim();
				
				statCount++;
			}

			inStream.close();
			inStream= null;
			inputFile= null;
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			System.err.println(new StringBuffer().append("Could not open ").append(inputFile.getName()).toString());
		}
		
		//TableStats
		inputFile= new File("settings/tablestats.conf");
		// Line order, mirrored in saveSettings: the player range line, ring filter, tournament
		// filter, time filter, time slot, month, day, year text, live window interval,
		// showOverview, showSessionsFilter, showOverviewPlayerFilter, showGameLog,
		// showCollapsedHand, display rows index, showSuspicious, then the three exclusion flags.
		try {
			inStream= new BufferedInputStream(new FileInputStream(inputFile));
			
			String buffer;
			int index0, index1, index2;
			
			buffer= StreamUtils.readLine(inStream).trim();
			
			// Range line example "***::2::9::": index0 is 3, searching from 4 finds the next "::"
			// at 6, and searching from 7 finds 9, so minPlayers is 2 and maxPlayers is 9. The
			// leading marker is not checked.
			index0= buffer.indexOf("::");
			index1= buffer.indexOf("::", buffer.indexOf("::")+1);
			index2= buffer.indexOf("::", index1+1);
			
			minPlayers= Integer.parseInt(buffer.substring(index0+2, index1));
			maxPlayers= Integer.parseInt(buffer.substring(index1+2, index2));
			
			
			buffer= StreamUtils.readLine(inStream).trim();
			// Unlike the livesettings flags, each flag here is assigned on both branches, so a
			// reload can turn a flag off.
			if(buffer.equalsIgnoreCase("true")) {
				
				useRingFilter= true;
			}
			else{
				useRingFilter= false;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				
				useTournamentFilter= true;
			}
			else{
				useTournamentFilter= false;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				
				useTimeFilter= true;
			}
			else{
				useTimeFilter= false;
			}
			
			// Time slot, month and day are plain integers with no local catch; a malformed line
			// throws NumberFormatException out of loadSettings.
			startTimeSlot= Integer.parseInt(StreamUtils.readLine(inStream).trim());
			startMonth= Integer.parseInt(StreamUtils.readLine(inStream).trim());
			startDay= Integer.parseInt(StreamUtils.readLine(inStream).trim());
			
			startYearText=StreamUtils.readLine(inStream).trim();			
			// The deprecated Timestamp constructor takes the year minus 1900, a 0-based month and
			// a 1-based day. The stored month and the stored day are both 0-based, hence the +1 on
			// the day: month 0 and day 0 give the first day of the first month at 00:00. The year
			// text is kept as read, and saveSettings writes that text back rather than anything
			// derived from the timestamp.
			setStartTimestamp(new Timestamp(Integer.parseInt(startYearText)-1900, startMonth, startDay+1, 0, 0, 0, 0));
			
			setLiveWindowInterval(Integer.parseInt(StreamUtils.readLine(inStream).trim()));
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				
				showOverview= true;
			}
			else{
				showOverview= false;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				
				showSessionsFilter= true;
			}
			else{
				showSessionsFilter= false;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				
				showOverviewPlayerFilter= true;
			}
			else{
				showOverviewPlayerFilter= false;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				
				showGameLog= true;
			}
			else{
				showGameLog= false;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				
				showCollapsedHand= true;
			}
			else{
				showCollapsedHand= false;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			// This is an index into the eleven row counts, 0 to 10. An index outside that range
			// makes setSelectedIndex throw IllegalArgumentException, which is not caught here.
			displayRowsCombo.setSelectedIndex(Integer.parseInt(buffer));
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				
				showSuspicious= true;
			}
			else{
				showSuspicious= false;
			}
			// The performance tuning dialog's exclusion choice; a file without these lines gives false.
			alwaysExclude= StreamUtils.readLine(inStream).trim().equalsIgnoreCase("true");
			excludeAfter= StreamUtils.readLine(inStream).trim().equalsIgnoreCase("true");
			neverExclude= StreamUtils.readLine(inStream).trim().equalsIgnoreCase("true");
			
				
			
			inStream.close();
			inStream= null;
			inputFile= null;
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			System.err.println(new StringBuffer().append("Could not open ").append(inputFile.getName()).toString());
		}
		
		
		//HUD
		inputFile= new File("settings/HUD.conf");
		
		try {
			inStream= new BufferedInputStream(new FileInputStream(inputFile));
			
			String buffer;
			
			buffer= StreamUtils.readLine(inStream).trim();
			// substring(0) returns the whole line, so the layout name is the first line trimmed,
			// and it may be empty.
			hudLayoutName=buffer.substring(0).trim();
			
			buffer= StreamUtils.readLine(inStream).trim();
			// Three HUD flags follow, each set on both branches, in the order saveSettings writes
			// them.
			if(buffer.equalsIgnoreCase("true")) {
				
				hudFlagOne= true;
			}
			else{
				hudFlagOne= false;
			}
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				
				showHudStats= true;
			}
			else{
				showHudStats= false;
			}
			
			
			buffer= StreamUtils.readLine(inStream).trim();
			if(buffer.equalsIgnoreCase("true")) {
				
				hudLayoutEnabled= true;
			}
			else{
				hudLayoutEnabled= false;
			}
			
			// Runs only after HUD.conf has opened, using the name just read; the returned Vector
			// replaces layouts.
			layouts= LayoutStore.loadLayouts("settings/layouts.conf", hudLayoutName);
			
			inStream.close();
			inStream= null;
			inputFile= null;
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			System.err.println(new StringBuffer().append("Could not open ").append(inputFile.getName()).toString());
		}
		
		
	}
	
	/**
	 * Writes the six files in the same order and layout that loadSettings reads. Each section has
	 * its own try, and the method returns false at the first failure, leaving the files before it
	 * rewritten and the ones after it untouched; true means all six were written. Only a
	 * livesettings.conf failure shows saveFailedMessage; later failures only print a stack trace.
	 */
	public boolean saveSettings(boolean showDialog) {
		
		//livesettings
		File outputFile= new File("settings/livesettings.conf");
		
		try {
			
			// Opening with FileOutputStream truncates the file first. PrintStream never throws
			// IOException from println and only records an error flag, so the catch sees failures
			// from opening or closing the stream and runtime exceptions from the values.
			FileOutputStream outStream= new FileOutputStream(outputFile);
			PrintStream printStream= new PrintStream(outStream);
			
			// println(boolean) writes "true" or "false", which loadSettings compares with
			// equalsIgnoreCase, and combo selections go out as indexes. The order must match the
			// reads in loadSettings line for line.
			printStream.println(siteCombo.getSelectedIndex());
			printStream.println(liveOddsEnabled);
			printStream.println(displayStatsEnabled);
			printStream.println(displayOddsEnabled);
			printStream.println(displayGraphEnabled);
			printStream.println(this.statsWindowEnabled);
			printStream.println(tableStatsEnabled);
			printStream.println(gameCountCombo.getSelectedIndex());
			printStream.println(secondCountCombo.getSelectedIndex());
			printStream.println(autoSelectTournamentPlayer);
			printStream.println(showTableIcons);
			printStream.println(showPlayerIcons);
			printStream.println(useNormalColumnStats);
			printStream.println(useCompactColumnStats);
			printStream.println(showSessionTable);
			printStream.println(maxHands);
			printStream.println(maxSessions);
			
			
			printStream.close();
			outStream.close();
			
			printStream= null;
			outStream= null;
			
			// The confirmation appears as soon as livesettings.conf is written, before the other
			// five files.
			if(showDialog) {
				
				MessageDialog.showMessage((JFrame)parentWindow, pop3SavedMessage);
			}			
		}
		catch (Exception e) {
			MessageDialog.showMessage((JFrame)parentWindow, saveFailedMessage);
			e.printStackTrace();
			return false;
		}
		
		//player icons
		
		try {
			
			File pi= new File("settings/playericons.conf");
			FileOutputStream fos= new FileOutputStream(pi);
			PrintStream ps= new PrintStream(fos);
			
			// Every slot is written, so each must hold a Vector shaped the way loadSettings builds
			// it: String, Integer, String, then IconStat entries. A null slot or another element
			// type throws inside this try and makes saveSettings return false.
			for(int n=0; n<playerIconsData.length; n++) {

				
				
				// Header example: name "abc", icon 3 and note "tight" produce
				// "---::abc::3::tight::", which the loader splits back into the same three values.
				ps.println(new StringBuffer("---::")
						.append((String)playerIconsData[n].get(0))//name
						.append("::")		//separator 
						.append(((Integer)playerIconsData[n].get(1)).toString())	//index_of_icon
						.append("::")			//separator
						.append((String)playerIconsData[n].get(2))		//note 
						.append("::")		//separator
						.toString()
				);
				
				
				
				// Stat lines start at index 3, after the three header elements, and each is
				// written as ***::showFlag::tracked::maxTracked::.
				for(int k=3; k<playerIconsData[n].size(); k++) {
					
					ps.println(new StringBuffer("***::")
							.append(((IconStat)playerIconsData[n].get(k)).getShowFlag())				//showFlag
							.append("::")								//separator
							.append(((IconStat)playerIconsData[n].get(k)).getTracked())					//tracked
							.append("::")								//separator
							.append(((IconStat)playerIconsData[n].get(k)).getMaxTracked())				//max_tracked
							.append("::")								//separator
							.toString()
					);
				}
				
				
				
			}
			
			// Written after the last block, so on load this is the line without "---" that ends
			// the block loop and becomes playerIconDefault.
			ps.println(playerIconDefault);
			
			ps.close();
			fos.close();
			fos= null;
			pi= null;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		
		//table icons
		
		try {
			
			File ti= new File("settings/tableicons.conf");
			FileOutputStream fos= new FileOutputStream(ti);
			PrintStream ps= new PrintStream(fos);
			
			// Same layout as the player icons but with no trailing default line, matching the
			// loader, which discards whatever line ends its loop.
			for(int n=0; n<tableIconsData.length; n++) {

				
				
				ps.println(new StringBuffer("---::")
						.append((String)tableIconsData[n].get(0))//name
						.append("::")		//separator 
						.append(((Integer)tableIconsData[n].get(1)).toString())	//index_of_icon
						.append("::")			//separator
						.append((String)tableIconsData[n].get(2))		//note 
						.append("::")		//separator
						.toString()
				);
				
				
				
				for(int k=3; k<tableIconsData[n].size(); k++) {
					
					ps.println(new StringBuffer("***::")
							.append(((IconStat)tableIconsData[n].get(k)).getShowFlag())				//showFlag
							.append("::")								//separator
							.append(((IconStat)tableIconsData[n].get(k)).getTracked())					//tracked
							.append("::")								//separator
							.append(((IconStat)tableIconsData[n].get(k)).getMaxTracked())				//max_tracked
							.append("::")								//separator
							.toString()
					);
				}
				
				
				
			}
			
			
			ps.close();
			fos.close();
			fos= null;
			ti= null;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		//columnstats
		try {
			File cs;
			
			// Uses the same path choice as loadSettings, so the file written matches the one read
			// unless either flag changed in between; in that case the stats go to the newly
			// selected file.
			if(useNormalColumnStats) {
				
				setColumnStatsPath(NORMAL_COLUMNSTATS_PATH);
				cs= new File(columnStatsPath);
			}
			else if(useCompactColumnStats) {
				
				setColumnStatsPath(COMPACT_COLUMNSTATS_PATH);
				cs= new File(columnStatsPath);
			}
			else {
				
				setColumnStatsPath(COLUMNSTATS_PATH);
				cs= new File(columnStatsPath);
			}
			
						
			FileOutputStream fos= new FileOutputStream(cs);
			PrintStream ps= new PrintStream(fos);
			
			for(int n=0; n<sessionStats.length; n++) {

				
				
				// Writes one header line per ColumnStat, in array order; flag 1, text "abc" and 2
				// columns give "---::1::abc::2::". Every element must be non-null.
				ps.println(new StringBuffer("---::")
						.append(sessionStats[n].getFlag())//flag
						.append("::")		//separator 
						.append(sessionStats[n].getText())	//text
						.append("::")			//separator
						.append(sessionStats[n].getNumberOfColumns())		//numberOfColumns 
						.append("::")		//separator
						.toString()
				);
				
			}
			
			
			ps.close();
			fos.close();
			fos= null;
			cs= null;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		//tablestats
		try {
			
			File ts= new File("settings/tablestats.conf");
			FileOutputStream fos= new FileOutputStream(ts);
			PrintStream ps= new PrintStream(fos);
			
			// The range line uses the "***" prefix. The loader ignores the prefix and only splits
			// on "::", so "***::2::9::" reads back as 2 and 9.
			ps.println(new StringBuffer("***::")
					.append(minPlayers)
					.append("::")
					.append(maxPlayers)
					.append("::")
					.toString()
			);
			
			// These lines follow the read order in loadSettings exactly; adding a value means
			// inserting it at the same position in both methods.
			ps.println(isUseRingFilter());
			ps.println(isUseTournamentFilter());
			ps.println(useTimeFilter);
			ps.println(startTimeSlot);
			ps.println(startMonth);
			ps.println(startDay);
			// startYearText, startMonth and startDay are saved rather than startTimestamp, so a
			// timestamp set only through setStartTimestamp is not persisted.
			ps.println(startYearText);
			ps.println(getLiveWindowInterval());
			ps.println(isShowOverview());
			ps.println(isShowSessionsFilter());
			ps.println(isShowOverviewPlayerFilter());
			ps.println(showGameLog);
			ps.println(showCollapsedHand);
			// Saved as an index into the row-count list, not as the row count itself.
			ps.println(displayRowsCombo.getSelectedIndex());
			ps.println(showSuspicious);
			ps.println(alwaysExclude);
			ps.println(excludeAfter);
			ps.println(neverExclude);
			
			ps.close();
			fos.close();
			fos= null;
			ts= null;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		//HUD
		try {
			
			File ts= new File("settings/HUD.conf");
			FileOutputStream fos= new FileOutputStream(ts);
			PrintStream ps= new PrintStream(fos);
			
			
			// Four lines, in the order loadSettings reads them. layouts is not written here;
			// loadSettings reads it through LayoutStore from settings/layouts.conf.
			ps.println(hudLayoutName);
			ps.println(hudFlagOne);
			ps.println(showHudStats);
			ps.println(hudLayoutEnabled);
			
			
			ps.close();
			fos.close();
			fos= null;
			ts= null;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		
		
		return true;
	}
	
	/**
	 * Returns a WHERE-clause fragment on GAME.nrofplayers that depends only on minPlayers and
	 * maxPlayers. For a range other than 0 to 10, such as 2 to 6, the result is "GAME.nrofplayers
	 * BETWEEN 2 AND 6". For exactly 0 to 10 it is "1=1", an always-true condition the caller can
	 * join with AND unchanged.
	 */
	public String getRingPlayerFilter() {
		
		String playerFilter= "";
		
		if(minPlayers!=0 || maxPlayers!=10) {
			
			playerFilter+= new StringBuffer("AND GAME.nrofplayers BETWEEN ")
			.append(minPlayers)
			.append(" AND ")
			.append(maxPlayers)
			.toString();
			
		}
		
		if(playerFilter.indexOf("AND")>-1) {
			// The fragment is built with a leading "AND ", and substring(4) drops those four
			// characters.
			playerFilter= playerFilter.substring(4);
		}
		else if(playerFilter.length()<1){
			playerFilter="1=1";
		}
		
		return playerFilter;
	}
	
	/**
	 * Returns "GAME.timein > {ts '...'}" with startTimestamp in Timestamp.toString form,
	 * yyyy-mm-dd hh:mm:ss.fffffffff, inside the JDBC timestamp escape, or "1=1" when the time
	 * filter is off. startTimestamp must be set whenever useTimeFilter is true, since appending a
	 * null writes the text "null".
	 */
	public String getRingTimeFilter() {
		
		String timeFilter;
		
		if(useTimeFilter) {

			timeFilter= new StringBuffer("GAME.timein > {ts '")
			.append(startTimestamp)
			.append("'}")
			.toString();
		}
		else {
			
			timeFilter="1=1";
		}
		
		return timeFilter;
	}
	
	/**
	 * Same as getRingPlayerFilter, but on TGAME.nrofplayers.
	 */
	public String getTournamentPlayerFilter() {
		
		String playerFilter= "";
		
		if(minPlayers!=0 || maxPlayers!=10) {
			
			playerFilter+= new StringBuffer("AND TGAME.nrofplayers BETWEEN ")
			.append(minPlayers)
			.append(" AND ")
			.append(maxPlayers)
			.toString();
			
		}
		
		if(playerFilter.indexOf("AND")>-1) {
			playerFilter= playerFilter.substring(4);
		}
		else if(playerFilter.length()<1){
			playerFilter="1=1";
		}
		
		return playerFilter;
	}
	
	/**
	 * Same as getRingTimeFilter, but on TGAME.timein.
	 */
	public String getTournamentTimeFilter() {
		
		String timeFilter;
		
		if(useTimeFilter) {

			timeFilter= new StringBuffer("TGAME.timein > {ts '")
			.append(startTimestamp)
			.append("'}")
			.toString();
		}
		else {
			
			timeFilter="1=1";
		}
		
		return timeFilter;
	}
	
	/**
	 * Same as getRingTimeFilter, but on TOURNAMENTSUMMARY.timein, using the same start timestamp.
	 */
	public String getSummaryTimeFilter() {
		
		String timeFilter;
		
		if(useTimeFilter) {

			timeFilter= new StringBuffer("TOURNAMENTSUMMARY.timein > {ts '")
			.append(startTimestamp)
			.append("'}")
			.toString();
		}
		else {
			
			timeFilter="1=1";
		}
		
		return timeFilter;
	}

	/**
	 * @return Returns the parentWindow.
	 */
	public MainWindowApi getParentWindow() {
		return parentWindow;
	}
	/**
	 * @param Parent window The parentWindow to set.
	 */
	public void setParentWindow(MainGUI parentWindow) {
		// This overload takes MainGUI and stores into the same field as the MainWindowApi
		// overload; the compiler picks it for arguments whose static type is MainGUI.
		this.parentWindow = parentWindow;
	}
	/**
	 * @return Returns the playerStatsIntervalCombo.
	 */
	public JComboBox getPlayerStatsIntervalCombo() {
		return playerStatsIntervalCombo;
	}
	/**
	 * @param playerStatsIntervalCombo The playerStatsIntervalCombo to set.
	 */
	public void setPlayerStatsIntervalCombo(JComboBox playerStatsIntervalCombo) {
		this.playerStatsIntervalCombo = playerStatsIntervalCombo;
	}
	/**
	 * @return Returns the tabUpdateCombo.
	 */
	public JComboBox getTabUpdateCombo() {
		return tabUpdateCombo;
	}
	/**
	 * @param tabUpdateCombo The tabUpdateCombo to set.
	 */
	public void setTabUpdateCombo(JComboBox tabUpdateCombo) {
		this.tabUpdateCombo = tabUpdateCombo;
	}
	/**
	 * @return Returns the closeButton.
	 */
	public JButton getCloseButton() {
		return closeButton;
	}
	/**
	 * @param Close button to set.
	 */
	public void setCloseButton(JButton closeButton) {
		this.closeButton = closeButton;
	}
	/**
	 * @return Returns the saveButton.
	 */
	public JButton getSaveButton() {
		return saveButton;
	}
	/**
	 * @param Save button to set.
	 */
	public void setSaveButton(JButton saveButton) {
		// actionPerformed compares event sources with this field, and a button set here gets no
		// listener from this frame unless one is added to it.
		this.saveButton = saveButton;
	}
	/**
	 * @return Returns the liveOddsCheck.
	 */
	public JCheckBox getLiveOddsCheck() {
		return liveOddsCheck;
	}
	/**
	 * @param Live odds check to set.
	 */
	public void setLiveOddsCheck(JCheckBox liveOddsCheck) {
		this.liveOddsCheck = liveOddsCheck;
	}
	/**
	 * @return Returns the siteCombo.
	 */
	public JComboBox getSiteCombo() {
		return siteCombo;
	}
	/**
	 * @param siteCombo The siteCombo to set.
	 */
	public void setSiteCombo(JComboBox siteCombo) {
		// Replacing a combo after buildUi does not put the new one on screen; loadSettings and
		// saveSettings then work on whichever object this field holds.
		this.siteCombo = siteCombo;
	}
	/**
	 * @return Returns the gameCountCombo.
	 */
	public JComboBox getGameCountCombo() {
		return gameCountCombo;
	}
	/**
	 * @param gameCountCombo The gameCountCombo to set.
	 */
	public void setGameCountCombo(JComboBox gameCountCombo) {
		this.gameCountCombo = gameCountCombo;
	}
	/**
	 * @return Returns the closeLabel.
	 */
	public String getCloseLabel() {
		return closeLabel;
	}
	/**
	 * @param closeLabel The closeLabel to set.
	 */
	public void setCloseLabel(String closeLabel) {
		// Label setters only affect components built after the call, because buildUi reads each
		// text once.
		this.closeLabel = closeLabel;
	}
	/**
	 * @return Returns the closeTooltip.
	 */
	public String getCloseTooltip() {
		return closeTooltip;
	}
	/**
	 * @param closeTooltip The closeTooltip to set.
	 */
	public void setCloseTooltip(String closeTooltip) {
		this.closeTooltip = closeTooltip;
	}

	/**
	 * @return Returns the currentRingPlayerLabel.
	 */
	public String getCurrentRingPlayerLabel() {
		return currentRingPlayerLabel;
	}
	/**
	 * @param currentRingPlayerLabel The currentRingPlayerLabel to set.
	 */
	public void setCurrentRingPlayerLabel(String currentRingPlayerLabel) {
		this.currentRingPlayerLabel = currentRingPlayerLabel;
	}
	/**
	 * @return Returns the defaultRingPlayerLabel.
	 */
	public String getDefaultRingPlayerLabel() {
		return defaultRingPlayerLabel;
	}
	/**
	 * @param defaultRingPlayerLabel The defaultRingPlayerLabel to set.
	 */
	public void setDefaultRingPlayerLabel(String defaultRingPlayerLabel) {
		this.defaultRingPlayerLabel = defaultRingPlayerLabel;
	}
	/**
	 * @return Returns the currentTournamentPlayerLabel.
	 */
	public String getCurrentTournamentPlayerLabel() {
		return currentTournamentPlayerLabel;
	}
	/**
	 * @param currentTournamentPlayerLabel The currentTournamentPlayerLabel to set.
	 */
	public void setCurrentTournamentPlayerLabel(String currentTournamentPlayerLabel) {
		this.currentTournamentPlayerLabel = currentTournamentPlayerLabel;
	}
	/**
	 * @return Returns the defaultTournamentPlayerLabel.
	 */
	public String getDefaultTournamentPlayerLabel() {
		return defaultTournamentPlayerLabel;
	}
	/**
	 * @param defaultTournamentPlayerLabel The defaultTournamentPlayerLabel to set.
	 */
	public void setDefaultTournamentPlayerLabel(String defaultTournamentPlayerLabel) {
		this.defaultTournamentPlayerLabel = defaultTournamentPlayerLabel;
	}
	/**
	 * @return Returns the generalOptionsTitle.
	 */
	public String getGeneralOptionsTitle() {
		return generalOptionsTitle;
	}
	/**
	 * @param generalOptionsTitle The generalOptionsTitle to set.
	 */
	public void setGeneralOptionsTitle(String generalOptionsTitle) {
		this.generalOptionsTitle = generalOptionsTitle;
	}
	/**
	 * @return Returns the loadStatsOnStartupLabel.
	 */
	public String getLoadStatsOnStartupLabel() {
		return loadStatsOnStartupLabel;
	}
	/**
	 * @param loadStatsOnStartupLabel The loadStatsOnStartupLabel to set.
	 */
	public void setLoadStatsOnStartupLabel(String loadStatsOnStartupLabel) {
		this.loadStatsOnStartupLabel = loadStatsOnStartupLabel;
	}
	/**
	 * @param parentWindow The parentWindow to set.
	 */
	public void setParentWindow(MainWindowApi parentWindow) {
		this.parentWindow = parentWindow;
	}
	/**
	 * @return Returns the selectOtherPlayerLabel.
	 */
	public String getSelectOtherPlayerLabel() {
		return selectOtherPlayerLabel;
	}
	/**
	 * @param selectOtherPlayerLabel The selectOtherPlayerLabel to set.
	 */
	public void setSelectOtherPlayerLabel(String selectOtherPlayerLabel) {
		this.selectOtherPlayerLabel = selectOtherPlayerLabel;
	}
	/**
	 * @return Returns the selectOtherPlayerTooltip.
	 */
	public String getSelectOtherPlayerTooltip() {
		return selectOtherPlayerTooltip;
	}
	/**
	 * @param selectOtherPlayerTooltip The selectOtherPlayerTooltip to set.
	 */
	public void setSelectOtherPlayerTooltip(String selectOtherPlayerTooltip) {
		this.selectOtherPlayerTooltip = selectOtherPlayerTooltip;
	}
	/**
	 * @return Returns the configurePop3Label.
	 */
	public String getConfigurePop3Label() {
		return configurePop3Label;
	}
	/**
	 * @param configurePop3Label The configurePop3Label to set.
	 */
	public void setConfigurePop3Label(String configurePop3Label) {
		this.configurePop3Label = configurePop3Label;
	}
	/**
	 * @return Returns the configurePop3Tooltip.
	 */
	public String getConfigurePop3Tooltip() {
		return configurePop3Tooltip;
	}
	/**
	 * @param configurePop3Tooltip The configurePop3Tooltip to set.
	 */
	public void setConfigurePop3Tooltip(String configurePop3Tooltip) {
		this.configurePop3Tooltip = configurePop3Tooltip;
	}
	/**
	 * @return Returns the savePreferencesLabel.
	 */
	public String getSavePreferencesLabel() {
		return savePreferencesLabel;
	}
	/**
	 * @param savePreferencesLabel The savePreferencesLabel to set.
	 */
	public void setSavePreferencesLabel(String savePreferencesLabel) {
		this.savePreferencesLabel = savePreferencesLabel;
	}
	/**
	 * @return Returns the savePreferencesTooltip.
	 */
	public String getSavePreferencesTooltip() {
		return savePreferencesTooltip;
	}
	/**
	 * @param savePreferencesTooltip The savePreferencesTooltip to set.
	 */
	public void setSavePreferencesTooltip(String savePreferencesTooltip) {
		this.savePreferencesTooltip = savePreferencesTooltip;
	}
	/**
	 * @return Returns the saveFailedMessage.
	 */
	public String getSaveFailedMessage() {
		return saveFailedMessage;
	}
	/**
	 * @param saveFailedMessage The saveFailedMessage to set.
	 */
	public void setSaveFailedMessage(String saveFailedMessage) {
		this.saveFailedMessage = saveFailedMessage;
	}
	/**
	 * @return Returns the pop3SavedMessage.
	 */
	public String getPop3SavedMessage() {
		return pop3SavedMessage;
	}
	/**
	 * @param pop3SavedMessage The pop3SavedMessage to set.
	 */
	public void setPop3SavedMessage(String pop3SavedMessage) {
		this.pop3SavedMessage = pop3SavedMessage;
	}
	/**
	 * @return Returns the startupWindowLabel.
	 */
	public String getStartupWindowLabel() {
		return startupWindowLabel;
	}
	/**
	 * @param startupWindowLabel The startupWindowLabel to set.
	 */
	public void setStartupWindowLabel(String startupWindowLabel) {
		this.startupWindowLabel = startupWindowLabel;
	}
	/**
	 * @return Returns the startupOptionsTitle.
	 */
	public String getStartupOptionsTitle() {
		return startupOptionsTitle;
	}
	/**
	 * @param startupOptionsTitle The startupOptionsTitle to set.
	 */
	public void setStartupOptionsTitle(String startupOptionsTitle) {
		this.startupOptionsTitle = startupOptionsTitle;
	}
	/**
	 * @return Returns the startupTabLabel.
	 */
	public String getStartupTabLabel() {
		return startupTabLabel;
	}
	/**
	 * @param startupTabLabel The startupTabLabel to set.
	 */
	public void setStartupTabLabel(String startupTabLabel) {
		this.startupTabLabel = startupTabLabel;
	}
	/**
	 * @return Returns the preferencesTitle.
	 */
	public String getPreferencesTitle() {
		return preferencesTitle;
	}
	/**
	 * @param preferencesTitle The preferencesTitle to set.
	 */
	public void setPreferencesTitle(String preferencesTitle) {
		// The window title was set from this field in the constructor, so changing it later does
		// not retitle the frame.
		this.preferencesTitle = preferencesTitle;
	}
	/**
	 * @return Returns the defaultPlayerCheck.
	 */
	public JCheckBox getDefaultPlayerCheck() {
		return defaultPlayerCheck;
	}
	/**
	 * @param defaultPlayerCheck The defaultPlayerCheck to set.
	 */
	public void setDefaultPlayerCheck(JCheckBox defaultPlayerCheck) {
		this.defaultPlayerCheck = defaultPlayerCheck;
	}
	/**
	 * @return Returns the updateAllTabsLabel.
	 */
	public String getUpdateAllTabsLabel() {
		return updateAllTabsLabel;
	}
	/**
	 * @param updateAllTabsLabel The updateAllTabsLabel to set.
	 */
	public void setUpdateAllTabsLabel(String updateAllTabsLabel) {
		this.updateAllTabsLabel = updateAllTabsLabel;
	}
	/**
	 * @return Returns the updateGraphsCheck.
	 */
	public JCheckBox getUpdateGraphsCheck() {
		return updateGraphsCheck;
	}
	/**
	 * @param updateGraphsCheck The updateGraphsCheck to set.
	 */
	public void setUpdateGraphsCheck(JCheckBox updateGraphsCheck) {
		this.updateGraphsCheck = updateGraphsCheck;
	}
	/**
	 * @return Returns the updateGraphsLabel.
	 */
	public String getUpdateGraphsLabel() {
		return updateGraphsLabel;
	}
	/**
	 * @param updateGraphsLabel The updateGraphsLabel to set.
	 */
	public void setUpdateGraphsLabel(String updateGraphsLabel) {
		this.updateGraphsLabel = updateGraphsLabel;
	}
	/**
	 * @return Returns the handText.
	 */
	public String getHandText() {
		return handText;
	}
	/**
	 * @param handText The handText to set.
	 */
	public void setHandText(String handText) {
		this.handText = handText;
	}
	/**
	 * @return Returns the updateHandsCheck.
	 */
	public JCheckBox getUpdateHandsCheck() {
		return updateHandsCheck;
	}
	/**
	 * @param updateHandsCheck The updateHandsCheck to set.
	 */
	public void setUpdateHandsCheck(JCheckBox updateHandsCheck) {
		this.updateHandsCheck = updateHandsCheck;
	}
	/**
	 * @return Returns the updateHandsLabel.
	 */
	public String getUpdateHandsLabel() {
		return updateHandsLabel;
	}
	/**
	 * @param updateHandsLabel The updateHandsLabel to set.
	 */
	public void setUpdateHandsLabel(String updateHandsLabel) {
		this.updateHandsLabel = updateHandsLabel;
	}
	/**
	 * @return Returns the updatePlayerStatsLabel.
	 */
	public String getUpdatePlayerStatsLabel() {
		return updatePlayerStatsLabel;
	}
	/**
	 * @param updatePlayerStatsLabel The updatePlayerStatsLabel to set.
	 */
	public void setUpdatePlayerStatsLabel(String updatePlayerStatsLabel) {
		this.updatePlayerStatsLabel = updatePlayerStatsLabel;
	}
	/**
	 * @return Returns the updateOverviewCheck.
	 */
	public JCheckBox getUpdateOverviewCheck() {
		return updateOverviewCheck;
	}
	/**
	 * @param updateOverviewCheck The updateOverviewCheck to set.
	 */
	public void setUpdateOverviewCheck(JCheckBox updateOverviewCheck) {
		this.updateOverviewCheck = updateOverviewCheck;
	}
	/**
	 * @return Returns the updateOverviewLabel.
	 */
	public String getUpdateOverviewLabel() {
		return updateOverviewLabel;
	}
	/**
	 * @param updateOverviewLabel The updateOverviewLabel to set.
	 */
	public void setUpdateOverviewLabel(String updateOverviewLabel) {
		this.updateOverviewLabel = updateOverviewLabel;
	}
	/**
	 * @return Returns the updatePositionsCheck.
	 */
	public JCheckBox getUpdatePositionsCheck() {
		return updatePositionsCheck;
	}
	/**
	 * @param updatePositionsCheck The updatePositionsCheck to set.
	 */
	public void setUpdatePositionsCheck(JCheckBox updatePositionsCheck) {
		this.updatePositionsCheck = updatePositionsCheck;
	}
	/**
	 * @return Returns the updatePositionsLabel.
	 */
	public String getUpdatePositionsLabel() {
		return updatePositionsLabel;
	}
	/**
	 * @param updatePositionsLabel The updatePositionsLabel to set.
	 */
	public void setUpdatePositionsLabel(String updatePositionsLabel) {
		this.updatePositionsLabel = updatePositionsLabel;
	}
	/**
	 * @return Returns the updateSessionsCheck.
	 */
	public JCheckBox getUpdateSessionsCheck() {
		return updateSessionsCheck;
	}
	/**
	 * @param updateSessionsCheck The updateSessionsCheck to set.
	 */
	public void setUpdateSessionsCheck(JCheckBox updateSessionsCheck) {
		this.updateSessionsCheck = updateSessionsCheck;
	}
	/**
	 * @return Returns the updateSessionsLabel.
	 */
	public String getUpdateSessionsLabel() {
		return updateSessionsLabel;
	}
	/**
	 * @param updateSessionsLabel The updateSessionsLabel to set.
	 */
	public void setUpdateSessionsLabel(String updateSessionsLabel) {
		this.updateSessionsLabel = updateSessionsLabel;
	}
	/**
	 * @return Returns the everyText.
	 */
	public String getEveryText() {
		return everyText;
	}
	/**
	 * @param everyText The everyText to set.
	 */
	public void setEveryText(String everyText) {
		this.everyText = everyText;
	}
	/**
	 * @return Returns the updateLabel.
	 */
	public String getUpdateLabel() {
		return updateLabel;
	}
	/**
	 * @param updateLabel The updateLabel to set.
	 */
	public void setUpdateLabel(String updateLabel) {
		this.updateLabel = updateLabel;
	}
	/**
	 * @return Returns the autoCheckUpdatesLabel.
	 */
	public String getAutoCheckUpdatesLabel() {
		return autoCheckUpdatesLabel;
	}
	/**
	 * @param autoCheckUpdatesLabel The autoCheckUpdatesLabel to set.
	 */
	public void setAutoCheckUpdatesLabel(String autoCheckUpdatesLabel) {
		this.autoCheckUpdatesLabel = autoCheckUpdatesLabel;
	}
	/**
	 * @return Returns the autoCheckUpdatesTooltip.
	 */
	public String getAutoCheckUpdatesTooltip() {
		return autoCheckUpdatesTooltip;
	}
	/**
	 * @param autoCheckUpdatesTooltip The autoCheckUpdatesTooltip to set.
	 */
	public void setAutoCheckUpdatesTooltip(String autoCheckUpdatesTooltip) {
		this.autoCheckUpdatesTooltip = autoCheckUpdatesTooltip;
	}
	/**
	 * @return Returns the liveOddsDescription.
	 */
	public String getLiveOddsDescription() {
		return liveOddsDescription;
	}
	/**
	 * @param liveOddsDescription The liveOddsDescription to set.
	 */
	public void setLiveOddsDescription(String liveOddsDescription) {
		this.liveOddsDescription = liveOddsDescription;
	}
	/**
	 * @return Returns the multiColorLabel.
	 */
	public String getMultiColorLabel() {
		return multiColorLabel;
	}
	/**
	 * @param multiColorLabel The multiColorLabel to set.
	 */
	public void setMultiColorLabel(String multiColorLabel) {
		this.multiColorLabel = multiColorLabel;
	}
	/**
	 * @return Returns the multiColorTooltip.
	 */
	public String getMultiColorTooltip() {
		return multiColorTooltip;
	}
	/**
	 * @param multiColorTooltip The multiColorTooltip to set.
	 */
	public void setMultiColorTooltip(String multiColorTooltip) {
		this.multiColorTooltip = multiColorTooltip;
	}
	/**
	 * @return Returns the useSystemDefaultLabel.
	 */
	public String getUseSystemDefaultLabel() {
		return useSystemDefaultLabel;
	}
	/**
	 * @param useSystemDefaultLabel The useSystemDefaultLabel to set.
	 */
	public void setUseSystemDefaultLabel(String useSystemDefaultLabel) {
		this.useSystemDefaultLabel = useSystemDefaultLabel;
	}
	/**
	 * @return Returns the useSystemDefaultTooltip.
	 */
	public String getUseSystemDefaultTooltip() {
		return useSystemDefaultTooltip;
	}
	/**
	 * @param useSystemDefaultTooltip The useSystemDefaultTooltip to set.
	 */
	public void setUseSystemDefaultTooltip(String useSystemDefaultTooltip) {
		this.useSystemDefaultTooltip = useSystemDefaultTooltip;
	}
	/**
	 * @return Returns the tableStatsEnabled.
	 */
	public boolean isTableStatsEnabled() {
		return tableStatsEnabled;
	}
	/**
	 * @return Returns the statsWindowEnabled.
	 */
	public boolean isStatsWindowEnabled() {
		return statsWindowEnabled;
	}
	/**
	 * @return Returns the displayStatsEnabled.
	 */
	public boolean isDisplayStatsEnabled() {
		return displayStatsEnabled;
	}
	/**
	 * @return Returns the displayGraphEnabled.
	 */
	public boolean isDisplayGraphEnabled() {
		return displayGraphEnabled;
	}
	/**
	 * @return Returns the displayOddsEnabled.
	 */
	public boolean isDisplayOddsEnabled() {
		return displayOddsEnabled;
	}
	/**
	 * @return Returns the liveOddsEnabled.
	 */
	public boolean isLiveOddsEnabled() {
		return liveOddsEnabled;
	}
	/**
	 * @param tableStatsEnabled The tableStatsEnabled to set.
	 */
	public void setTableStatsEnabled(boolean tableStatsEnabled) {
		// The livesettings flags set through these setters are what the next saveSettings writes.
		// A later loadSettings can turn them on but not off.
		this.tableStatsEnabled = tableStatsEnabled;
	}
	/**
	 * @param statsWindowEnabled The statsWindowEnabled to set.
	 */
	public void setStatsWindowEnabled(boolean statsWindowEnabled) {
		this.statsWindowEnabled = statsWindowEnabled;
	}
	/**
	 * @param displayStatsEnabled The displayStatsEnabled to set.
	 */
	public void setDisplayStatsEnabled(boolean displayStatsEnabled) {
		this.displayStatsEnabled = displayStatsEnabled;
	}
	/**
	 * @param displayGraphEnabled The displayGraphEnabled to set.
	 */
	public void setDisplayGraphEnabled(boolean displayGraphEnabled) {
		this.displayGraphEnabled = displayGraphEnabled;
	}
	/**
	 * @param displayOddsEnabled The displayOddsEnabled to set.
	 */
	public void setDisplayOddsEnabled(boolean displayOddsEnabled) {
		this.displayOddsEnabled = displayOddsEnabled;
	}
	/**
	 * @param liveOddsEnabled The liveOddsEnabled to set.
	 */
	public void setLiveOddsEnabled(boolean liveOddsEnabled) {
		this.liveOddsEnabled = liveOddsEnabled;
	}
	/**
	 * @return Returns the secondCountCombo.
	 */
	public JComboBox getSecondCountCombo() {
		return secondCountCombo;
	}
	/**
	 * @param secondCountCombo The secondCountCombo to set.
	 */
	public void setSecondCountCombo(JComboBox secondCountCombo) {
		this.secondCountCombo = secondCountCombo;
	}
	/**
	 * @return Returns the autoSelectTournamentPlayer.
	 */
	public boolean isAutoSelectTournamentPlayer() {
		return autoSelectTournamentPlayer;
	}
	/**
	 * @return Returns the showPlayerIcons.
	 */
	public boolean isShowPlayerIcons() {
		return showPlayerIcons;
	}
	/**
	 * @return Returns the showTableIcons.
	 */
	public boolean isShowTableIcons() {
		return showTableIcons;
	}
	/**
	 * @param autoSelectTournamentPlayer The autoSelectTournamentPlayer to set.
	 */
	public void setAutoSelectTournamentPlayer(boolean autoSelectTournamentPlayer) {
		this.autoSelectTournamentPlayer = autoSelectTournamentPlayer;
	}
	/**
	 * @param showPlayerIcons The showPlayerIcons to set.
	 */
	public void setShowPlayerIcons(boolean showPlayerIcons) {
		this.showPlayerIcons = showPlayerIcons;
	}
	/**
	 * @param showTableIcons The showTableIcons to set.
	 */
	public void setShowTableIcons(boolean showTableIcons) {
		this.showTableIcons = showTableIcons;
	}
	/**
	 * @return Returns the useCompactColumnStats.
	 */
	public boolean isUseCompactColumnStats() {
		return useCompactColumnStats;
	}
	/**
	 * @return Returns the useNormalColumnStats.
	 */
	public boolean isUseNormalColumnStats() {
		return useNormalColumnStats;
	}
	/**
	 * @param useCompactColumnStats The useCompactColumnStats to set.
	 */
	public void setUseCompactColumnStats(boolean useCompactColumnStats) {
		// Affects the column stats path only while useNormalColumnStats is false.
		this.useCompactColumnStats = useCompactColumnStats;
	}
	/**
	 * @param useNormalColumnStats The useNormalColumnStats to set.
	 */
	public void setUseNormalColumnStats(boolean useNormalColumnStats) {
		// Also decides which column stats file the next loadSettings reads and saveSettings
		// writes, and takes precedence over useCompactColumnStats when both are true.
		this.useNormalColumnStats = useNormalColumnStats;
	}
	/**
	 * @return Returns the playerIconsData.
	 */
	public Vector[] getPlayerIconsData() {
		return playerIconsData;
	}
	/**
	 * @param playerIconsData The playerIconsData to set.
	 */
	public void setPlayerIconsData(Vector[] playerIconsData) {
		// The array is kept by reference. loadSettings writes blocks into it by index, so its
		// length bounds how many blocks load, and saveSettings writes every slot of it.
		this.playerIconsData = playerIconsData;
	}
	/**
	 * @return Returns the tableIconsData.
	 */
	public Vector[] getTableIconsData() {
		return tableIconsData;
	}
	/**
	 * @param tableIconsData The tableIconsData to set.
	 */
	public void setTableIconsData(Vector[] tableIconsData) {
		this.tableIconsData = tableIconsData;
	}
	/**
	 * @return Returns the startTimestamp.
	 */
	public Timestamp getStartTimestamp() {
		return startTimestamp;
	}
	/**
	 * @return Returns the maxPlayers.
	 */
	public int getMaxPlayers() {
		return maxPlayers;
	}
	/**
	 * @return Returns the minPlayers.
	 */
	public int getMinPlayers() {
		return minPlayers;
	}
	/**
	 * @return Returns the useTournamentFilter.
	 */
	public boolean isUseTournamentFilter() {
		return useTournamentFilter;
	}
	/**
	 * @return Returns the useRingFilter.
	 */
	public boolean isUseRingFilter() {
		return useRingFilter;
	}
	/**
	 * @return Returns the markerTimestamp.
	 */
	public Timestamp getMarkerTimestamp() {
		return markerTimestamp;
	}
	/**
	 * @return Returns the useTimeFilter.
	 */
	public boolean isUseTimeFilter() {
		return useTimeFilter;
	}
	/**
	 * @param startTimestamp The startTimestamp to set.
	 */
	public void setStartTimestamp(Timestamp startTimestamp) {
		// Read by the three time-filter getters. saveSettings persists startYearText, startMonth
		// and startDay instead, and the next loadSettings rebuilds this value from them.
		this.startTimestamp = startTimestamp;
	}
	/**
	 * @param maxPlayers The maxPlayers to set.
	 */
	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}
	/**
	 * @param minPlayers The minPlayers to set.
	 */
	public void setMinPlayers(int minPlayers) {
		// A range of exactly 0 to 10 makes both player filters return "1=1".
		this.minPlayers = minPlayers;
	}
	/**
	 * @param useTournamentFilter The useTournamentFilter to set.
	 */
	public void setUseTournamentFilter(boolean useTournamentFilter) {
		this.useTournamentFilter = useTournamentFilter;
	}
	/**
	 * @param useRingFilter The useRingFilter to set.
	 */
	public void setUseRingFilter(boolean useRingFilter) {
		this.useRingFilter = useRingFilter;
	}
	/**
	 * @param markerTimestamp The markerTimestamp to set.
	 */
	public void setMarkerTimestamp(Timestamp markerTimestamp) {
		this.markerTimestamp = markerTimestamp;
	}
	/**
	 * @param useTimeFilter The useTimeFilter to set.
	 */
	public void setUseTimeFilter(boolean useTimeFilter) {
		// When true, the time filters print startTimestamp, so it must be non-null by then.
		this.useTimeFilter = useTimeFilter;
	}
	/**
	 * @return Returns the sessionStats.
	 */
	public ColumnStat[] getSessionStats() {
		return sessionStats;
	}
	/**
	 * @param sessionStats The sessionStats to set.
	 */
	public void setSessionStats(ColumnStat[] sessionStats) {
		// saveSettings writes one line per element of whatever array is set here.
		this.sessionStats = sessionStats;
	}
	/**
	 * @return Returns the showOverviewPlayerFilter.
	 */
	public boolean isShowOverviewPlayerFilter() {
		return showOverviewPlayerFilter;
	}
	/**
	 * @return Returns the iconSize.
	 */
	public int getIconSize() {
		return iconSize;
	}
	/**
	 * @return Returns the liveWindowInterval.
	 */
	public int getLiveWindowInterval() {
		return liveWindowInterval;
	}
	/**
	 * @return Returns the showLiveHud.
	 */
	public boolean isShowLiveHud() {
		return showLiveHud;
	}
	/**
	 * @return Returns the showTables.
	 */
	public boolean isShowTables() {
		return showTables;
	}
	/**
	 * @return Returns the showOverview.
	 */
	public boolean isShowOverview() {
		return showOverview;
	}
	/**
	 * @return Returns the showSessionsFilter.
	 */
	public boolean isShowSessionsFilter() {
		return showSessionsFilter;
	}
	/**
	 * @param showOverviewPlayerFilter The showOverviewPlayerFilter to set.
	 */
	public void setShowOverviewPlayerFilter(boolean showOverviewPlayerFilter) {
		this.showOverviewPlayerFilter = showOverviewPlayerFilter;
	}
	/**
	 * @param iconSize The iconSize to set.
	 */
	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}
	/**
	 * @param liveWindowInterval The liveWindowInterval to set.
	 */
	public void setLiveWindowInterval(int liveWindowInterval) {
		this.liveWindowInterval = liveWindowInterval;
	}
	/**
	 * @param showLiveHud The showLiveHud to set.
	 */
	public void setShowLiveHud(boolean showLiveHud) {
		this.showLiveHud = showLiveHud;
	}
	/**
	 * @param showTables The showTables to set.
	 */
	public void setShowTables(boolean showTables) {
		this.showTables = showTables;
	}
	/**
	 * @param showOverview The showOverview to set.
	 */
	public void setShowOverview(boolean showOverview) {
		this.showOverview = showOverview;
	}
	/**
	 * @param showSessionsFilter The showSessionsFilter to set.
	 */
	public void setShowSessionsFilter(boolean showSessionsFilter) {
		this.showSessionsFilter = showSessionsFilter;
	}
	/**
	 * @return Returns the startDay.
	 */
	public int getStartDay() {
		return startDay;
	}
	/**
	 * @return Returns the startMonth.
	 */
	public int getStartMonth() {
		return startMonth;
	}
	/**
	 * @return Returns the startTimeSlot.
	 */
	public int getStartTimeSlot() {
		return startTimeSlot;
	}
	/**
	 * @param startDay The startDay to set.
	 */
	public void setStartDay(int startDay) {
		// Stored 0-based; loadSettings adds 1 when it builds the timestamp, and the timestamp is
		// not rebuilt until the next load.
		this.startDay = startDay;
	}
	/**
	 * @param startMonth The startMonth to set.
	 */
	public void setStartMonth(int startMonth) {
		// Stored as the 0-based month that the Timestamp constructor expects.
		this.startMonth = startMonth;
	}
	/**
	 * @param startTimeSlot The startTimeSlot to set.
	 */
	public void setStartTimeSlot(int startTimeSlot) {
		this.startTimeSlot = startTimeSlot;
	}
	/**
	 * @return Returns the showPositions.
	 */
	public boolean isShowPositions() {
		return showPositions;
	}
	/**
	 * @return Returns the showHands.
	 */
	public boolean isShowHands() {
		return showHands;
	}
	/**
	 * @return Returns the playerIconDefault.
	 */
	public int getPlayerIconDefault() {
		return playerIconDefault;
	}
	/**
	 * @param showPositions The showPositions to set.
	 */
	public void setShowPositions(boolean showPositions) {
		this.showPositions = showPositions;
	}
	/**
	 * @param showHands The showHands to set.
	 */
	public void setShowHands(boolean showHands) {
		this.showHands = showHands;
	}
	/**
	 * @param playerIconDefault The playerIconDefault to set.
	 */
	public void setPlayerIconDefault(int playerIconDefault) {
		// Saved as the line after the last player icon block, and must stay an integer for loading
		// to succeed.
		this.playerIconDefault = playerIconDefault;
	}
	/**
	 * @return Returns the showGraphs.
	 */
	public boolean isShowGraphs() {
		return showGraphs;
	}
	/**
	 * @return Returns the showHudGraphs.
	 */
	public boolean isShowHudGraphs() {
		return showHudGraphs;
	}
	/**
	 * @return Returns the liveUpdateInterval.
	 */
	public int getLiveUpdateInterval() {
		return liveUpdateInterval;
	}
	/**
	 * @param showGraphs The showGraphs to set.
	 */
	public void setShowGraphs(boolean showGraphs) {
		this.showGraphs = showGraphs;
	}
	/**
	 * @param showHudGraphs The showHudGraphs to set.
	 */
	public void setShowHudGraphs(boolean showHudGraphs) {
		this.showHudGraphs = showHudGraphs;
	}
	/**
	 * @param liveUpdateInterval The liveUpdateInterval to set.
	 */
	public void setLiveUpdateInterval(int liveUpdateInterval) {
		this.liveUpdateInterval = liveUpdateInterval;
	}
	/**
	 * @return Returns the startYearText.
	 */
	public String getStartYearText() {
		return startYearText;
	}
	/**
	 * @param startYearText The startYearText to set.
	 */
	public void setStartYearText(String startYearText) {
		// The next loadSettings passes this text to Integer.parseInt, so it must be a whole number
		// or that load throws NumberFormatException out of loadSettings.
		this.startYearText = startYearText;
	}
	/**
	 * @return Returns the maxHands.
	 */
	public int getMaxHands() {
		return maxHands;
	}
	/**
	 * @return Returns the maxSessions.
	 */
	public int getMaxSessions() {
		return maxSessions;
	}
	/**
	 * @param maxHands The maxHands to set.
	 */
	public void setMaxHands(int maxHands) {
		// Written as the sixteenth line of livesettings.conf; a non-numeric value there loads back
		// as 0.
		this.maxHands = maxHands;
	}
	/**
	 * @param maxSessions The maxSessions to set.
	 */
	public void setMaxSessions(int maxSessions) {
		this.maxSessions = maxSessions;
	}
	/**
	 * @return Returns the columnStatsPath.
	 */
	public String getColumnStatsPath() {
		return columnStatsPath;
	}
	/**
	 * @param columnStatsPath The columnStatsPath to set.
	 */
	public void setColumnStatsPath(String columnStatsPath) {
		// Overwritten from the two column-stats flags at the start of each column stats load and
		// save, so a value set here lasts only until the next of those calls.
		this.columnStatsPath = columnStatsPath;
	}
	/**
	 * @return Returns the showSessionTable.
	 */
	public boolean isShowSessionTable() {
		return showSessionTable;
	}
	/**
	 * @param showSessionTable The showSessionTable to set.
	 */
	public void setShowSessionTable(boolean showSessionTable) {
		this.showSessionTable = showSessionTable;
	}
	/**
	 * Whether the live tracker switches the main window's busy indicator on.
	 */
	public boolean showBusyIndicator() {
		return showBusyIndicator;
	}
	/**
	 * @return Returns the showGameLog.
	 */
	public boolean isShowGameLog() {
		return showGameLog;
	}
	/**
	 * @return Returns the showCollapsedHand.
	 */
	public boolean isShowCollapsedHand() {
		return showCollapsedHand;
	}
	/**
	 * @return Returns the selected index of the displayRowsCombo.
	 */
	public int getDisplayRowsIndex() {
		// Reads the combo directly, with no separate field, so buildUi must have run first.
		return displayRowsCombo.getSelectedIndex();
	}
	/**
	 * @return Returns the number of rows selected in the displayRowsCombo.
	 */
	public int getDisplayRows() {
		// Parses the selected item's text; for example, index 2 gives "500" and so 500.
		return Integer.parseInt((String)displayRowsCombo.getSelectedItem());
	}
	/**
	 * @return Returns the showSuspicious.
	 */
	public boolean isShowSuspicious() {
		return showSuspicious;
	}
	/**
	 * @param showGameLog The showGameLog to set.
	 */
	public void setShowGameLog(boolean showGameLog) {
		this.showGameLog = showGameLog;
	}
	/**
	 * @param showCollapsedHand The showCollapsedHand to set.
	 */
	public void setShowCollapsedHand(boolean showCollapsedHand) {
		this.showCollapsedHand = showCollapsedHand;
	}
	/**
	 * @param index The index to select in the displayRowsCombo.
	 */
	public void setDisplayRowsIndex(int index) {
		// Indexes outside -1 to 10 make setSelectedIndex throw IllegalArgumentException.
		this.displayRowsCombo.setSelectedIndex(index);
	}
	/**
	 * @param showSuspicious The showSuspicious to set.
	 */
	public void setShowSuspicious(boolean showSuspicious) {
		this.showSuspicious = showSuspicious;
	}
	/**
	 * @return Returns the layouts.
	 */
	public Vector getLayouts() {
		return layouts;
	}
	/**
	 * @param layouts The layouts to set.
	 */
	public void setLayouts(Vector layouts) {
		// loadSettings replaces this Vector whenever HUD.conf opens, and saveSettings does not
		// write it.
		this.layouts = layouts;
	}
	/**
	 * @return Returns the hudLayoutName.
	 */
	public String getHudLayoutName() {
		return hudLayoutName;
	}
	/**
	 * @param hudLayoutName The hudLayoutName to set.
	 */
	public void setHudLayoutName(String hudLayoutName) {
		// Saved as the first line of HUD.conf and passed to LayoutStore.loadLayouts on the next
		// load.
		this.hudLayoutName = hudLayoutName;
	}
	/**
	 * @return Returns the hudLayoutEnabled.
	 */
	public boolean isHudLayoutEnabled() {
		return hudLayoutEnabled;
	}
	/**
	 * @return Returns the showHudStats.
	 */
	public boolean isShowHudStats() {
		return showHudStats;
	}
	/**
	 * @return Returns the hudFlagOne.
	 */
	public boolean isHudFlagOne() {
		return hudFlagOne;
	}
	/**
	 * @param hudLayoutEnabled The hudLayoutEnabled to set.
	 */
	public void setHudLayoutEnabled(boolean hudLayoutEnabled) {
		this.hudLayoutEnabled = hudLayoutEnabled;
	}
	/**
	 * @param showHudStats The showHudStats to set.
	 */
	public void setShowHudStats(boolean showHudStats) {
		this.showHudStats = showHudStats;
	}
	/**
	 * @param hudFlagOne The hudFlagOne to set.
	 */
	public void setHudFlagOne(boolean hudFlagOne) {
		this.hudFlagOne = hudFlagOne;
	}
	// Performance tuning: the own-player exclusion choice (tablestats.conf), the changed flag and
	// the html wrapping of the tuning dialog's warning label.
	private boolean alwaysExclude, excludeAfter, neverExclude, changed;
	/**
	 * These three flags are read from and written to the last three lines of tablestats.conf.
	 */
	public boolean isAlwaysExclude() { return alwaysExclude; }
	public boolean isExcludeAfter() { return excludeAfter; }
	public boolean isNeverExclude() { return neverExclude; }
	public void setAlwaysExclude(boolean b) { alwaysExclude= b; }
	public void setExcludeAfter(boolean b) { excludeAfter= b; }
	public void setNeverExclude(boolean b) { neverExclude= b; }
	public void setChanged(boolean b) { changed= b; }
	/**
	 * Returns this frame itself, so callers asking for an options panel get the same object that
	 * holds the exclusion flags.
	 */
	public PreferencesFrame getOptionsPanel() { return this; }
	/**
	 * Returns a constant opening tag. Combined as getLabelText() + text + getSuffixText(), the
	 * string starts with "<html>", which Swing labels treat as HTML markup.
	 */
	public String getLabelText() { return "<html>"; }
	public String getSuffixText() { return "</html>"; }
}
