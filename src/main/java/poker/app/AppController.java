/*
 * Lets the detailed flop-action table read the ring filter, reach the main window and select a
 * player by nickname.
 */
package poker.app;

import poker.MainWindow;

/**
 * The ring controller as the detailed flop-action table uses it.
 */
public interface AppController {
	RingFilter getFilterSettings();
	MainWindow getMainWindow();
	void setSelectedPlayer(String nickname);
}
