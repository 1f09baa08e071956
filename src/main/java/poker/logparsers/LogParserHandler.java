package poker.logparsers;

import java.io.BufferedInputStream;
import java.util.Vector;

import poker.MainWindowApi;
import poker.db.Database;

/**
 * this interface describes the features a logparserhandler has
 * 
 *
 */

public interface LogParserHandler {
	
	/**
	 * Matching and storing both take the database and main window as arguments, although a
	 * MainWindowApi is also held through setApp.
	 */
	public boolean matchHand(Database database, MainWindowApi mainApp);
	
	public boolean storeHand(Database database, MainWindowApi mainApp);
	
	public void setActive(boolean active);
	
	public void handleLine(String line);
	public void readStream(BufferedInputStream in);
	public void onGameStart(String line);
	public void onGameEnd(String line);
	public int[] parseSeats(String line) throws Exception;
	/**
	 * Same shape as LogParser.parseAmounts, but the second argument is named length here.
	 */
	public int[] parseAmounts(String line, int length) throws Exception;
	
	/**
	 * @return the hands
	 */
	public Vector getHands();
	public void clearHands();
	/**
	 * The hand count is kept through setHandCount and is separate from the getHands vector.
	 */
	public int getHandCount();
	/**
	 * @param handCount the handCount to set
	 */
	public void setHandCount(int handCount);
	/**
	 * @return the app
	 */
	public MainWindowApi getApp();
	/**
	 * @param app the app to set
	 */
	public void setApp(MainWindowApi app);
	
}
