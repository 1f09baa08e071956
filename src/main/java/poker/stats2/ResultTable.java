/*
 * Loads hand rows for a stored SQL condition into the HandHistoryModel, then appends a totals row.
 * showHands stores the condition, its values and an optional starting-hand name, then reloads from
 * the first row. refresh reloads with the stored ones, so nothing appears until showHands or a
 * subclass sets a condition. Subclasses swap the model through installModel, which the constructor
 * calls, and the tooltips through the header.
 */
package poker.stats2;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import poker.app.PokerApp;

/**
 * A list of the selected players' ring hands (the columns of HandHistoryModel, Profit being the
 * player's total won in the hand) with a last row of totals. This one lists, in the sessions
 * tab, the hands of the session chosen above it; it stays empty until a choice is made.
 */
public class ResultTable extends RingTable {

	/**
	 * One tip per model column, in the order load adds values; the header looks them up by model
	 * index, so every column needs an entry.
	 */
	static final String[] TOOL_TIPS = {"Game Id", "Date And Time Of The Hand", "Flop Cards", "Turn Card",
		"River Card", "Winner Of The Hand", "Hole Cards Of The Player", "Total Pot", "Rake Taken From The Pot",
		"Amount The Player Won Or Lost In The Hand"};

	protected HandHistoryModel model;
	// the hands listed: a condition over ACTION and GAME with a ? per value, and a starting hand
	protected String condition;
	protected Object[] values;
	protected String handName;

	public ResultTable(PokerApp app) {
		super(app, TOOL_TIPS);
		installModel();
	}

	protected void installModel() {
		ResultSorter sorter = new ResultSorter();
		model = sorter;
		setModel(sorter);
		getTableHeader().addMouseListener(new ResultSorter.SortListener(sorter, this, sorter));
	}

	protected JTableHeader createDefaultTableHeader() {
		return new ToolTipHeader(this, columnModel);
	}

	/**
	 * Lists the hands meeting condition (values fill its parameters) and, unless handName is
	 * null, played with that starting hand.
	 */
	public synchronized void showHands(String condition, Object[] values, String handName) {
		this.condition = condition;
		this.values = values;
		this.handName = handName;
		load(false);
	}

	public synchronized void refresh(boolean keep) {
		load(keep);
	}

	/**
	 * Reads the hands again; keep keeps the selected row.
	 */
	protected synchronized void load(boolean keep) {
		// Captured before clear(), whose data-changed event drops the selection; without keep, the
		// first row is selected again.
		int row = keep ? getSelectedRow() : 0;
		clear();
		// Returning here leaves the list empty and skips selectRow.
		if (condition == null) {
			return;
		}
		try {
			PreparedStatement query = prepareQuery("GAME.gameid, GAME.timein, GAME.flop, GAME.turn, GAME.river, GAME.winner,"
					+ " ACTION.cards, GAME.pot, GAME.rake, ACTION.totalmoneywon", condition, values, "GAME.timein, GAME.gameid");
			if (query == null) {
				return;
			}
			ResultSet rs = query.executeQuery();
			int hands = 0;
			float pot = 0, rake = 0, profit = 0;
			while (rs.next()) {
				// The starting-hand filter runs on each fetched row rather than in SQL, so every
				// hand matching the condition is read, but only matching ones are listed and
				// counted.
				if (handName != null && !handName.equals(startingHand(rs.getString(7)))) {
					continue;
				}
				Vector hand = new Vector();
				hand.addElement(new Long(rs.getLong(1)));
				hand.addElement(rs.getTimestamp(2));
				// Columns 3 to 7 are flop, turn, river, winner and the player's hole cards, kept
				// as text.
				for (int i = 3; i <= 7; i++) {
					hand.addElement(rs.getString(i));
				}
				hand.addElement(round(rs.getFloat(8)));
				hand.addElement(round(rs.getFloat(9)));
				hand.addElement(round(rs.getFloat(10)));
				model.addRow(hand);
				hands++;
				// Totals add the unrounded values and are rounded once: two pots of 1.004 total
				// 2.01, while each shown cell reads 1.0.
				pot += rs.getFloat(8);
				rake += rs.getFloat(9);
				profit += rs.getFloat(10);
			}
			rs.close();
			query.close();
			// The totals row fills all ten columns with a label, the hand count in the time
			// column, five blanks, then pot, rake and profit; with no hands it is left out.
			if (hands > 0) {
				Vector totals = new Vector();
				totals.addElement("Summary:");
				totals.addElement(hands + " hands");
				for (int i = 0; i < 5; i++) {
					totals.addElement("");
				}
				totals.addElement(round(pot));
				totals.addElement(round(rake));
				totals.addElement(round(profit));
				model.addRow(totals);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached after an SQLException as well, but not when prepareQuery returned null.
		selectRow(row);
	}

	/**
	 * Empties the list.
	 */
	public void clear() {
		// Removes the rows in place and notifies listeners so the view drops them.
		model.rows.removeAllElements();
		model.fireTableDataChanged();
	}

	static final class ToolTipHeader extends JTableHeader {
		final ResultTable owner;

		ToolTipHeader(ResultTable table, TableColumnModel model) {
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
