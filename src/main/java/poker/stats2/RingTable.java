/*
 * Builds the shared query behind the ring tables and the formatters their rows use. prepareQuery
 * joins ACTION to GAME, appends the game and hand filters, an OR over the selected player ids and
 * the caller's condition, then binds the ids before the caller's values. Subclasses fill their
 * model from the result and call selectRow to restore the selection.
 */
package poker.stats2;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import poker.app.PokerApp;
import poker.ui.Refreshable;

/**
 * A table of the ring view filled from ACTION and GAME for the players selected in the ring
 * player list, under the ring filters: the base of the session, starting-hand and hand-list
 * tables. Each subclass makes its own header, which shows columnToolTips, and its own sorter.
 */
public abstract class RingTable extends JTable implements Refreshable {

	/**
	 * Ranks run from lowest to highest, so a larger index is a higher rank; startingHand relies on
	 * this to put the higher rank first.
	 */
	private static final String RANKS = "23456789TJQKA";

	protected String[] columnToolTips;
	protected final PokerApp app;

	protected RingTable(PokerApp app, String[] columnToolTips) {
		this.app = app;
		this.columnToolTips = columnToolTips;
		// With single selection, getSelectedRow names the one row a refresh can keep.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Prepares "select columns from ACTION, GAME" for the selected players under the ring filters
	 * and the condition, binding the player ids and then the values to its parameters, and shows
	 * the nickname of the last player. Returns null when no player is selected.
	 */
	protected PreparedStatement prepareQuery(String columns, String condition, Object[] values, String order)
			throws SQLException {
		JList playerList = app.getMainWindow().getPlayerPanel().getPlayerList();
		Object[] selected = playerList.getSelectedValues();
		if (selected.length == 0) {
			return null;
		}
		StringBuffer players = new StringBuffer("(");
		for (int i = 0; i < selected.length; i++) {
			players.append(i == 0 ? "" : " OR ").append("ACTION.playerid = ?");
		}
		players.append(")");
		// The filters are appended as text, so the player ids take parameters 1 to n only while
		// the filters hold no placeholders. The condition comes after the player clause, so its
		// placeholders take n+1 onward.
		PreparedStatement query = app.getMainWindow().getDatabase().prepareStatement(new StringBuffer("select ")
				.append(columns).append(" from ACTION, GAME where ACTION.gameid = GAME.gameid AND ")
				.append(app.getFilterSettings().getGameFilter()).append(" AND ")
				.append(app.getFilterSettings().getHandFilter()).append(" AND ").append(players)
				.append(" AND ").append(condition).append(" order by ").append(order).toString());
		for (int i = 0; i < selected.length; i++) {
			// each entry reads "<playerid> <nickname>"
			String entry = selected[i].toString();
			// An entry without a space makes indexOf return -1, and substring then throws.
			query.setInt(i + 1, Integer.parseInt(entry.substring(0, entry.indexOf(" "))));
			app.setSelectedPlayer(entry.substring(entry.indexOf(" ")).trim());
		}
		app.getMainWindow().refreshPlayerView();
		for (int i = 0; i < values.length; i++) {
			// With two selected players and one value, the ids filled parameters 1 and 2, so the
			// value goes to 3.
			query.setObject(selected.length + i + 1, values[i]);
		}
		return query;
	}

	/**
	 * Selects the row kept from before a reload, or the first row when it is gone.
	 */
	protected void selectRow(int row) {
		if (getRowCount() > 0) {
			// getSelectedRow gives -1 when nothing was selected, and a kept row can lie past the
			// end after fewer rows load; both fall back to 0.
			if (row < 0 || row >= getRowCount()) {
				row = 0;
			}
			setRowSelectionInterval(row, row);
		}
	}

	/**
	 * Rounds half up to two decimals.
	 */
	static Float round(float value) {
		// HALF_UP rounds away from zero on a tie: 12.3456 gives 12.35, and -0.125 gives -0.13.
		return new Float(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
	}

	/**
	 * part as a percentage of whole, 0 when whole is 0.
	 */
	static Float percent(float part, float whole) {
		// percent(1, 3) gives 33.333..., which rounds to 33.33.
		return round(whole == 0 ? 0 : part * 100.0f / whole);
	}

	/**
	 * The starting hand of hole cards such as "AhKd": "AA" for a pair, "AKs" suited, "AK"
	 * offsuit (the higher rank first), "Not Shown" when no cards are known, "N/A" when they
	 * cannot be read.
	 */
	public static String startingHand(String cards) {
		// Spaces and dashes are dropped first, so "Ah Kd" and "Ah-Kd" both become "AhKd".
		String text = cards == null ? "" : cards.replace(" ", "").replace("-", "");
		if (text.length() == 0) {
			return "Not Shown";
		}
		if (text.length() != 4) {
			return "N/A";
		}
		int first = RANKS.indexOf(Character.toUpperCase(text.charAt(0)));
		int second = RANKS.indexOf(Character.toUpperCase(text.charAt(2)));
		if (first < 0 || second < 0) {
			return "N/A";
		}
		// For "Ts9s", T is index 8 and 9 is index 7, so the name is "T9"; matching suits then add
		// "s". A pair never gets "s".
		String name = "" + RANKS.charAt(Math.max(first, second)) + RANKS.charAt(Math.min(first, second));
		if (first != second && Character.toLowerCase(text.charAt(1)) == Character.toLowerCase(text.charAt(3))) {
			return name + "s";
		}
		return name;
	}
}
