package poker.logparsers;

import java.io.BufferedInputStream;
import java.util.Vector;

import poker.MainWindowApi;
import poker.db.Database;

/**
 * log parser interface with more features than LogParser.
 * 
 *
 */
public interface LogParserAdvanced {
	
    boolean matchHand(Database database, MainWindowApi mainApp);
    
    /**
     * Like matchHand, but for the hand at the given index.
     */
    boolean matchHandAt(Database database, MainWindowApi mainApp, int index);
    
    /**
     * Score, big blind and cb take from/to ranges, except that cb has only a lower bound; seats is
     * a single value.
     */
    boolean matchHandScore(Database database, MainWindowApi mainApp, float scoreFrom, float scoreTo, float bbFrom, float bbTo, float cbFrom, int seats);
    
	void handleLine(String line);

	//read a line from the file
	void readStream(BufferedInputStream bs);
	
	/**
	 * replace a text
	 * @param from the keyword you are looking for
	 * @param to the replacement
	 */
	void replaceText(String from, String to);

	void onGameEnd(String line);
	
	/**
	 * parse the player section of the parsed stuff
	 */
	int[] parseSeats(String line) throws Exception;
	
	/**
	 * parse the Amounts in the parsed stuff
	 */
	int[] parseAmounts(String line, int mode) throws Exception;

	int getParsedCount();
	void setParsedCount(int parsedCount);
	
	/**
	 * Unlike LogParser, this interface exposes the parsed hands and their count, but it has no
	 * parseHand or onGameStart.
	 */
	Vector getHands();

	int getHandCount();
	
}
