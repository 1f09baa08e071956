/*
 * Reads the selected players' hands, names each by its starting hand, and sums them in a pair of
 * SeatStats per name. One of the pair takes every hand; the other takes only hands not from seat
 * 2, the seat this table counts as the big blind. Each pair becomes a row of twelve cells and the
 * model is sorted on the first column. A selected row sends its starting hand to the hand list.
 */
package poker.stats2;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import poker.app.PokerApp;
import poker.ui.SeatStats;

/**
 * The hands tab of the ring view: the selected players' figures per starting hand ("AA", "AKs",
 * "AK", ... "N/A", "Not Shown"), in the columns of HandStatsTableModel and in its hand order.
 * SawFlopNB % counts only the hands not played from the big blind. Selecting a row lists the
 * hands played with that starting hand in the hand list given.
 */
public class TotalsTable extends RingTable {

	/**
	 * Twelve tooltips, one for each cell built in refresh.
	 */
	static final String[] TOOL_TIPS = {"Starting Hand", "Number Of Times Played", "Won Hands %",
		"Saw Flop % When Not In The Big Blind", "Saw Flop %", "Total Amount Won", "Average Won Per Hand",
		"Won When Saw Flop %", "Went To Showdown %", "Showdowns Won %", "Raised Pre Flop %",
		"Raised Pre Flop When First In %"};

	private final TotalsSorter model = new TotalsSorter();
	private final ResultTable hands;

	public TotalsTable(PokerApp app, ResultTable hands) {
		super(app, TOOL_TIPS);
		this.hands = hands;
		setModel(model);
		getTableHeader().addMouseListener(new TotalsSorter.SortListener(model, this, model));
	}

	protected JTableHeader createDefaultTableHeader() {
		return new ToolTipHeader(this, columnModel);
	}

	/**
	 * Reads the starting hands again; keep keeps the selected row.
	 */
	public synchronized void refresh(boolean keep) {
		int row = keep ? getSelectedRow() : 0;
		model.rows.removeAllElements();
		model.fireTableDataChanged();
		try {
			// The rows are grouped in code, so the time order only sets the order in which names
			// are first met.
			PreparedStatement query = prepareQuery("ACTION.cards, ACTION.seat, ACTION.won, ACTION.sawflop,"
					+ " ACTION.totalmoneywon, ACTION.wonsawflop, ACTION.showdown, ACTION.showdownwon,"
					+ " ACTION.raisedpreflop, ACTION.raisedwhenfirsttoenter", "1=1", new Object[0], "GAME.timein");
			if (query != null) {
				ResultSet rs = query.executeQuery();
				// per starting hand: all its hands, and those not played from the big blind
				Hashtable groups = new Hashtable();
				// Hashtable keeps no order, so names records the order of first appearance for
				// building rows.
				Vector names = new Vector();
				while (rs.next()) {
					// Unreadable cards fall under "N/A" and missing ones under "Not Shown", so
					// every hand lands in some group.
					String name = startingHand(rs.getString(1));
					SeatStats[] group = (SeatStats[]) groups.get(name);
					if (group == null) {
						group = new SeatStats[] {new SeatStats(), new SeatStats()};
						groups.put(name, group);
						names.addElement(name);
					}
					group[0].addHands(1);
					group[0].addWon(rs.getInt(3));
					group[0].addSawFlop(rs.getInt(4));
					group[0].addMoneyWon(rs.getFloat(5));
					group[0].addWonSawFlop(rs.getInt(6));
					group[0].addShowdown(rs.getInt(7));
					group[0].addShowdownWon(rs.getInt(8));
					group[0].addRaisedPreFlop(rs.getInt(9));
					group[0].addRaisedFirstIn(rs.getInt(10));
					// The second SeatStats sums only hands and flops, since SawFlopNB % is the
					// only column that reads it.
					if (rs.getInt(2) != 2) {
						group[1].addHands(1);
						group[1].addSawFlop(rs.getInt(4));
					}
				}
				rs.close();
				query.close();
				for (int i = 0; i < names.size(); i++) {
					SeatStats all = ((SeatStats[]) groups.get(names.elementAt(i)))[0];
					SeatStats notBigBlind = ((SeatStats[]) groups.get(names.elementAt(i)))[1];
					Vector hand = new Vector();
					hand.addElement(names.elementAt(i));
					hand.addElement(new Integer(all.getHands()));
					hand.addElement(percent(all.getWonHands(), all.getHands()));
					// A starting hand played only from seat 2 has zero hands here, and percent
					// then shows 0.
					hand.addElement(percent(notBigBlind.getSawFlop(), notBigBlind.getHands()));
					hand.addElement(percent(all.getSawFlop(), all.getHands()));
					hand.addElement(round(all.getMoneyWon()));
					// Every group has at least one hand, so this division is never by zero.
					hand.addElement(round(all.getMoneyWon() / all.getHands()));
					hand.addElement(percent(all.getWonWhenSawFlop(), all.getSawFlop()));
					hand.addElement(percent(all.getShowdowns(), all.getHands()));
					hand.addElement(percent(all.getShowdownsWon(), all.getShowdowns()));
					hand.addElement(percent(all.getRaisedPreFlop(), all.getHands()));
					hand.addElement(percent(all.getRaisedFirstIn(), all.getHands()));
					model.addRow(hand);
				}
				// in hand order, and ascending again whatever the last header click left
				model.sortDirections.set(0, model.ascending);
				model.sortByColumn(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// With no rows there is nothing to list below, so the hand list is emptied.
		if (getRowCount() == 0) {
			hands.clear();
		}
		selectRow(row);
	}

	/**
	 * A new selection lists the hands of its starting hand below.
	 */
	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		int row = getSelectedRow();
		if (hands == null || e.getValueIsAdjusting() || row < 0) {
			return;
		}
		// The selected starting hand goes as the third argument, with no extra condition.
		hands.showHands("1=1", new Object[0], (String) model.getValueAt(row, 0));
	}

	/**
	 * Header for the totals table whose tooltip text depends on the column under the pointer.
	 */
	static final class ToolTipHeader extends JTableHeader {
		final TotalsTable owner;

		ToolTipHeader(TotalsTable table, TableColumnModel model) {
			super(model);
			this.owner = table;
		}

		public String getToolTipText(MouseEvent event) {
			Point point = event.getPoint();
			int columnIndex = this.columnModel.getColumnIndexAtX(point.x);
			// -1 means the pointer is past the last column, and no tooltip is shown.
			if(columnIndex == -1) {
				return null;
			}
			// The view index is mapped to the model index, so a dragged column keeps its own tooltip.
			int modelIndex = this.columnModel.getColumn(columnIndex).getModelIndex();
			return this.owner.columnToolTips[modelIndex];
		}
	}
}
