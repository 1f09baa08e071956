/*
 * Lets the position table choose a seat, reload or clear the hand list and set the player, without
 * depending on PokerApp.
 */
package poker.app;

import poker.MainWindow;

/**
 * The ring controller as the position table uses it.
 */
public interface PokerController {
	MainWindow getMainFrame();
	RingFilter getFilters();
	void selectSeat(Integer seat);
	void refreshHands(boolean keep);
	void setPlayerNick(String nickname);
	void clearDetails();
}
