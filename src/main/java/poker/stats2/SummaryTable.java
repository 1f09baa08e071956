/*
 * Reads the selected players' hands ordered by player, site, level and time, and cuts them into
 * sessions as it goes. It fills SummarySorter with one row per session and then a summary row. One
 * Session sums each run of hands while a second sums every hand; Session.row works out the length,
 * hourly rates and averages. A selection sends that session's player, site, level and first and
 * last times to the hand list, or no condition for the summary row.
 */
package poker.stats2;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import poker.app.PokerApp;
import poker.ui.SeatStats;

/**
 * The session log of the ring view: the selected players' hands grouped into sessions, a
 * session being one player's hands at one site and level with at most 30 minutes between two
 * of them, one row each (the columns of HandStatsModel, the player id hidden after them) and a
 * last summary row. Selecting a row lists that session's hands, or all for the summary row, in
 * the hand list given.
 */
public class SummaryTable extends RingTable {

	/**
	 * 30 minutes in milliseconds: 1,800,000.
	 */
	static final long SESSION_GAP = 30 * 60 * 1000L;

	/**
	 * Nineteen tooltips, one per shown column; the player id at index 19 has none.
	 */
	static final String[] TOOL_TIPS = {"Time Of The First Hand", "Site", "Game Level", "Length Of The Session",
		"Number Of Hands Played", "Won Hands %", "Saw Flop %", "Total Amount Won", "Amount Won Per Hour",
		"Average Won Per Hand", "Won When Saw Flop %", "Went To Showdown %", "Showdowns Won %",
		"Average Number Of Players At The Table", "Players Seeing The Flop %", "Hands Played Per Hour",
		"Average Pot", "Rake Of The Pots Won", "Time Of The Last Hand"};

	private final SummarySorter model = new SummarySorter();
	private final ResultTable hands;

	public SummaryTable(PokerApp app, ResultTable hands) {
		super(app, TOOL_TIPS);
		this.hands = hands;
		setModel(model);
		getTableHeader().addMouseListener(new SummarySorter.SortListener(model, this, model));
	}

	protected JTableHeader createDefaultTableHeader() {
		return new ToolTipHeader(this, columnModel);
	}

	/**
	 * Reads the sessions again; keep keeps the selected row.
	 */
	public synchronized void refresh(boolean keep) {
		int row = keep ? getSelectedRow() : 0;
		// The model is emptied and the table told at once, so a refresh with no selected player
		// leaves an empty table.
		model.rows.removeAllElements();
		model.fireTableDataChanged();
		try {
			// Ordering by player, site, level and time makes each session's hands arrive together.
			// The last column counts the players who saw the flop in that game.
			PreparedStatement query = prepareQuery("ACTION.playerid, GAME.site, GAME.level, GAME.timein,"
					+ " GAME.nrofplayers, GAME.pot, GAME.rake, ACTION.won, ACTION.sawflop, ACTION.totalmoneywon,"
					+ " ACTION.wonsawflop, ACTION.showdown, ACTION.showdownwon,"
					+ " (select sum(A2.sawflop) from ACTION A2 where A2.gameid = GAME.gameid)",
					"1=1", new Object[0], "ACTION.playerid, GAME.site, GAME.level, GAME.timein, GAME.gameid");
			if (query != null) {
				ResultSet rs = query.executeQuery();
				Session session = null;
				Session total = new Session();
				total.site = "";
				total.level = "";
				while (rs.next()) {
					Timestamp time = rs.getTimestamp(4);
					// A new session starts when the player, site or level changes, or when more
					// than SESSION_GAP has passed since the last hand: hands 31 minutes apart
					// split, while hands 30 minutes apart stay together.
					if (session == null || session.playerId != rs.getInt(1) || !session.site.equals(rs.getString(2))
							|| !session.level.equals(rs.getString(3))
							|| time.getTime() - session.end.getTime() > SESSION_GAP) {
						if (session != null) {
							// A session is written only when the next one starts, so its end is
							// final. Its hours are added to the total after row has computed them.
							model.addRow(session.row(session.start, session.end, session.playerId));
							total.hours += session.hours;
						}
						session = new Session();
						session.playerId = rs.getInt(1);
						session.site = rs.getString(2);
						session.level = rs.getString(3);
						session.start = time;
					}
					session.end = time;
					session.add(rs);
					total.add(rs);
				}
				rs.close();
				query.close();
				if (session != null) {
					model.addRow(session.row(session.start, session.end, session.playerId));
					total.hours += session.hours;
					// The total has no start, so row keeps the summed session hours. Player -1
					// marks this row for valueChanged. With no hands read, neither session rows
					// nor this row are added.
					model.addRow(total.row("Summary:", "", -1));
				}
			}
		} catch (SQLException e) {
			// A failed query leaves the rows written so far.
			e.printStackTrace();
		}
		if (getRowCount() == 0) {
			hands.clear();
		}
		selectRow(row);
	}

	/**
	 * A new selection lists its session's hands below.
	 */
	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		int row = getSelectedRow();
		if (hands == null || e.getValueIsAdjusting() || row < 0) {
			return;
		}
		Vector session = (Vector) model.rows.elementAt(row);
		// Element 19 is the player id; a negative value marks the summary row.
		if (((Integer) session.elementAt(19)).intValue() < 0) {
			hands.showHands("1=1", new Object[0], null);
		} else {
			// Elements 0 and 18 hold the session's first and last times. BETWEEN includes both
			// ends, so the first and last hands are listed too.
			hands.showHands("ACTION.playerid = ? AND GAME.site = ? AND GAME.level = ? AND GAME.timein BETWEEN ? AND ?",
					new Object[] {session.elementAt(19), session.elementAt(1), session.elementAt(2), session.elementAt(0),
					session.elementAt(18)}, null);
		}
	}

	/**
	 * The sums of one session, or of all of them.
	 */
	static class Session extends SeatStats {
		int playerId;
		String site;
		String level;
		Timestamp start;
		Timestamp end;
		float hours;
		int players;
		int flopPlayers;
		float pot;
		float rakePaid;

		void add(ResultSet rs) throws SQLException {
			players += rs.getInt(5);
			pot += rs.getFloat(6);
			// Rake counts only for hands where the won column is positive.
			if (rs.getInt(8) > 0) {
				rakePaid += rs.getFloat(7);
			}
			addHands(1);
			addWon(rs.getInt(8));
			addSawFlop(rs.getInt(9));
			addMoneyWon(rs.getFloat(10));
			addWonSawFlop(rs.getInt(11));
			addShowdown(rs.getInt(12));
			addShowdownWon(rs.getInt(13));
			// Column 14 is the flop count per game, summed so that flopPlayers / players gives the
			// share of seats that saw the flop.
			flopPlayers += rs.getInt(14);
		}

		/**
		 * The row of HandStatsModel's columns, then the player id; the length in hours is taken
		 * from start and end when the sums are one session's.
		 */
		Vector row(Object first, Object last, int player) {
			if (start != null) {
				// Hands 105 minutes apart give 1.75 hours.
				hours = (end.getTime() - start.getTime()) / 3600000.0f;
			}
			Vector row = new Vector();
			row.addElement(first);
			row.addElement(site);
			row.addElement(level);
			// 1.75 hours reads "1 h 45 min": the integer part, then the fraction times 60.
			row.addElement((int) hours + " h " + (int) (hours % 1 * 60) + " min");
			row.addElement(new Integer(getHands()));
			row.addElement(percent(getWonHands(), getHands()));
			row.addElement(percent(getSawFlop(), getHands()));
			row.addElement(round(getMoneyWon()));
			// A one-hand session has zero hours, so its hourly figures show 0.
			row.addElement(round(hours == 0 ? 0 : getMoneyWon() / hours));
			// Every row has at least one hand: a session is made only for a hand read, and the
			// summary row only after one. These divisions are therefore by one or more.
			row.addElement(round(getMoneyWon() / getHands()));
			row.addElement(percent(getWonWhenSawFlop(), getSawFlop()));
			row.addElement(percent(getShowdowns(), getHands()));
			row.addElement(percent(getShowdownsWon(), getShowdowns()));
			row.addElement(round((float) players / getHands()));
			row.addElement(percent(flopPlayers, players));
			row.addElement(round(hours == 0 ? 0 : getHands() / hours));
			row.addElement(round(pot / getHands()));
			row.addElement(round(rakePaid));
			row.addElement(last);
			row.addElement(new Integer(player));
			return row;
		}
	}

	static final class ToolTipHeader extends JTableHeader {
		final SummaryTable owner;

		ToolTipHeader(SummaryTable table, TableColumnModel model) {
			super(model);
			this.owner = table;
		}

		public String getToolTipText(MouseEvent event) {
			Point point = event.getPoint();
			int columnIndex = this.columnModel.getColumnIndexAtX(point.x);
			if(columnIndex == -1) {
				return null;
			}
			// The view index is mapped to the model index, so a dragged column keeps its own tooltip.
			int modelIndex = this.columnModel.getColumn(columnIndex).getModelIndex();
			return this.owner.columnToolTips[modelIndex];
		}
	}
}
