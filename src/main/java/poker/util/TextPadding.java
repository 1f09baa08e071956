/*
 * Computes trailing spaces so short statistic names line up in fixed six-character cells.
 */
package poker.util;

/**
 * Pads statistic names to one cell width for the text HUD and its preview.
 */
public class TextPadding {

	static final int CELL_WIDTH = 6;

	/**
	 * The spaces that follow the text: at least one, and enough to fill CELL_WIDTH, e.g. "AF"
	 * gets four and "Hands" one.
	 */
	public static String padding(String text) {
		StringBuffer spaces = new StringBuffer(" ");
		// Names of five or more characters never enter the loop and keep only the single leading
		// space.
		for (int i = text.length() + 1; i < CELL_WIDTH; i++) {
			spaces.append(' ');
		}
		return spaces.toString();
	}
}
