package poker.logparsers;

import java.io.BufferedInputStream;

import poker.MainWindowApi;
import poker.db.Database;

/**
 * common interface for log parsers. If a parser needs more features it can use LogParserAdvanced.
 * 
 *
 */
public interface LogParser {
	
    /**
     * The database and main window are passed in on each call rather than held by the parser.
     */
    boolean parseHand(Database db, MainWindowApi app);

	void handleLine(String line);

	//read a line from the file
	void readStream(BufferedInputStream bs);

	/** 
	 * handles the start of a game
	 * @param line the current line
	 */
	void onGameStart(String line);
	void onGameEnd(String line);
	
	/**
	 * parse the player section of the parsed stuff
	 */
	int[] parseSeats(String line) throws Exception;
	
	/**
	 * parse the Amounts in the parsed stuff
	 */
	int[] parseAmounts(String line, int mode) throws Exception;

	/**
	 * The parsed count can be set from outside, so callers can reset or restore it.
	 */
	int getParsedCount();
	void setParsedCount(int parsedCount);
	
}
