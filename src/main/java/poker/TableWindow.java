/*
 * Contract for a table window tied to a main window. The watcher threads cast implementations to
 * JFrame to send WINDOW_CLOSING, so any implementation they watch must be a JFrame.
 */
package poker;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import poker.analysis.AnalysisModel;
import poker.clientsniffer.ClientSniffer;
import poker.settings.SettingsModel;

/**
 * This is the interface for a table window
 *
 */
public interface TableWindow extends ActionListener {

	void redraw();
	TableCard getCard();
	boolean isConnected();
	boolean isTableActive();
	boolean isSelected();
	boolean isLoaded();
	boolean isMinimized();
	void relayout();
	boolean isDirty();
	void setFocused(boolean b);
	/**
	 * The watchers cast this result to JFrame to show and focus the main window again after
	 * closing the table window.
	 */
	MainWindowApi getMainWindow();
	void setMainWindow(MainWindowApi newmainWindow);
	String getLabel();
	void setTitleText(String titleText);
	ClientSniffer getSniffer();
	SettingsModel getSettingsModel();
	AnalysisModel getAnalysis();
	void setAnalysis(AnalysisModel analysis);
	PreferencesFrame getToolbarView();
	Dimension getWindowSize();
	void setToolbarView(PreferencesFrame toolbarPanel);
	JPanel getContentPanel();

}
