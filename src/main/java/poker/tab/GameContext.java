/*
 * Declares what the tournament tables need from their view: the main window, a filter source, two
 * filter strings and the nickname to show.
 */
package poker.tab;

import poker.MainWindow;

/**
 * What the tournament tables ask of their view: the main window with the database, the player
 * list and the class loader; the TGAME filters of the preferences; and the nickname to show.
 */
public interface GameContext {

	MainWindow getRepository();

	GameContext getFilters();

	String getSessionFilter();

	String getGameFilter();

	void setNickname(String nickname);
}
