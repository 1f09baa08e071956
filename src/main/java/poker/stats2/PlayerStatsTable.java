/*
 * Shows per-position poker statistics for the players picked in the controller's player list.
 * refresh builds a SQL query from the controller's game type and limit filters plus the selected
 * player ids, sums each result row into a SeatStats per seat, and fills a fresh PlayerStatsModel
 * with one row per seat followed by a summary row. Each row carries a hidden twelfth value, the
 * seat number or -1 for the summary. valueChanged reads it to tell the controller which seat was
 * picked and to ignore the summary. getCellRenderer and the custom header give the last row and
 * the money columns their own renderers and every column a tooltip.
 */
package poker.stats2;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import poker.app.PokerController;
import poker.db.Database;
import poker.ui.AmountRenderer;
import poker.ui.DefaultStatsRenderer;
import poker.ui.HeaderRenderer;
import poker.ui.Refreshable;
import poker.ui.SeatStats;
import poker.ui.SummaryRenderer;

public class PlayerStatsTable extends JTable implements Refreshable, ListSelectionListener {
	
	// Column identifiers
	final int SEAT_COLUMN = 0;
	final int MONEY_WON_COL = 4;
	final int MONEY_WON_HAND_COL = 5;

	// Column tooltips
	protected String[] columnNames = { "Position Relative The Button",
			"Number Of Hands Played From This Position",
			"Won Hands %",
			"Saw Flop %",
			"Total Amount Won",
			"Average Won Per Hand",
			"Won When Saw Flop %",
			"Went To Showndown %",
			"Showdowns Won %",
			"Raised Pre Flop %",
			"Raised Pre Flop When First %"
			};

	protected JTableHeader createDefaultTableHeader() {
		// Maps the column under the mouse to its model index, so each tooltip stays with its model
		// column; a point past the last column gives -1 and no tooltip.
		return new JTableHeader(columnModel) {
			public String getToolTipText(MouseEvent e) {
				java.awt.Point p = e.getPoint();
				int index = columnModel.getColumnIndexAtX(p.x);
				if (index == -1) {
					return null;
				}
				int realIndex = columnModel.getColumn(index).getModelIndex();
				return columnNames[realIndex];

			}
		};
	}
	/**
	 * Treats whatever row is last as the summary, which holds because the model keeps the last row
	 * out of every sort.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
		AmountRenderer amount = new AmountRenderer();
		DefaultStatsRenderer def = new DefaultStatsRenderer();
		HeaderRenderer headRend = new HeaderRenderer();
		SummaryRenderer summaryRend = new SummaryRenderer();

		// Summary row renderers
		if (row == this.getRowCount()-1) {
			if ((column == MONEY_WON_COL) || (column == MONEY_WON_HAND_COL)) {
				return summaryRend;
			}
			else if (column == SEAT_COLUMN) {
				return headRend;
			} else {
				return def;
			}
		} else {
			if ((column == MONEY_WON_COL) || (column == MONEY_WON_HAND_COL)) {
				return amount;
			} else {
				return super.getCellRenderer(row, column);
			}
		}

	}

	// Attributes
	private PokerController controller;
	/**
	 * valueChanged skips any event whose selected row equals this, so a row is acted on only once
	 * until the selection moves.
	 */
	private int lastSelectedRow = -1;
	private java.util.Vector results;
	private String filterLabel;
	private float wonSawFlopPercentTotal;
	/**
	 * refresh overwrites these per-seat figures for each seat it turns into a row; the summary row
	 * uses refresh's local totals instead.
	 */
	private int handsPlayed;
	private float wonHandsPercent;
	private float sawFlopPercent;
	private float totalAmountWon;
	private float preFlopRaisePercent;
	private float wonPerHand ;
	private float firstInRaisePercentTotal;
	private float showdownWonPercentTotal;
	private int seatCountTotal;
	private float showdownsTotal;
	private float wonWhenSawFlopPercent;
	private float showdownPercent;
	private float showdownWonPercent;
	private float raisedPreFlopTotal;
	// Filtering info
	private String gameTypeFilter;
	private String gameLimitFilter;
	private String gameFilter;
	private String playerFilter;

	private Database connection = null;
	private ResultSet resultSet = null;
	private PreparedStatement summaryStatement;
	private PreparedStatement seatStatement;
	/**
	 * Rebuilt by buildStatement on every refresh, which closes the previous statement first.
	 */
	private PreparedStatement mainStatement;
	private PreparedStatement countStatement;

	public PlayerStatsTable(PokerController controller) {

		super();

		PlayerStatsModel model = new PlayerStatsModel();
		this.setModel(model);
		// Must follow setModel so header clicks reach the model now in use.
		model.installSortListener(this);
		this.controller = controller;

		// Register listener for the table
		this.getSelectionModel().addListSelectionListener(this);
		this.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Do not allow the user to rearrange columns
		this.getTableHeader().setReorderingAllowed(false);

		// Column widths belong to the column model that setModel rebuilds, so they are set after
		// it.
		this.setColumnWidths();

	}
	public void valueChanged(ListSelectionEvent evt) {

		// Waits for the final event of a mouse drag so the seat is handled once.
		if (evt.getValueIsAdjusting()) {
			return;
		}
		ListSelectionModel lsm = (ListSelectionModel) evt.getSource();
		if (lsm.isSelectionEmpty()) {
			return;
		}

		if (lastSelectedRow == this.getSelectedRow()) {
			return;
		}

		// Dont select summary row
		int summary = ((Integer) ((PlayerStatsModel)this.getModel()).getValueAt(lsm.getMaxSelectionIndex(), this.getModel().getColumnCount())).intValue();
		// getColumnCount is 11, so index 11 reads the hidden seat value, and the summary row holds
		// -1 there.
		if (summary == -1) {
			return;
		}

		// Set before the selection is changed below, so any nested event for this same row stops
		// at the earlier check.
		lastSelectedRow = this.getSelectedRow();

		this.setRowSelectionInterval(lsm.getMaxSelectionIndex(), lsm.getMaxSelectionIndex());
		((PlayerStatsModel)this.getModel()).refreshRows();
		// Passes the hidden seat number, not the row index, since rows are sorted and their order
		// changes.
		this.controller.selectSeat((Integer) ((PlayerStatsModel)this.getModel()).
				getValueAt(lsm.getMaxSelectionIndex(), this.getModel().getColumnCount()));
		((PlayerStatsModel)this.getModel()).fireTableRowsUpdated(0, this.getRowCount()-1);

		if (this.getRowCount() > 0) {
			((JFrame)this.controller.getMainFrame()).
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// The wait cursor is shown only while the controller reloads the hands.
			this.controller.refreshHands(false);
			((JFrame)this.controller.getMainFrame()).
				setCursor(Cursor.getDefaultCursor());

		}
	}
	/**
	 * Widths follow the eleven model columns in order, and each call of setModel creates fresh
	 * columns, which lose them.
	 */
	private void setColumnWidths() {

		// Set column width
		this.getColumnModel().getColumn(0).setPreferredWidth(112);
		this.getColumnModel().getColumn(1).setPreferredWidth(70);
		this.getColumnModel().getColumn(2).setPreferredWidth(80);
		this.getColumnModel().getColumn(3).setPreferredWidth(70);
		this.getColumnModel().getColumn(4).setPreferredWidth(60);
		this.getColumnModel().getColumn(5).setPreferredWidth(90);
		this.getColumnModel().getColumn(6).setPreferredWidth(100);
		this.getColumnModel().getColumn(7).setPreferredWidth(87);
		this.getColumnModel().getColumn(8).setPreferredWidth(105);
		this.getColumnModel().getColumn(9).setPreferredWidth(88);
		this.getColumnModel().getColumn(10).setPreferredWidth(88);
	}
	/**
	 * Swapping in an empty model clears every row, and the sort listener and widths have to be
	 * redone for it.
	 */
	public void resetModel() {
		PlayerStatsModel model = new PlayerStatsModel();
		this.setModel(model);
		model.installSortListener(this);
		this.setColumnWidths();
	}


	private void buildStatement() {
		try {
			this.connection = controller.getMainFrame().getDatabase();
			StringBuffer buf;

			buf = new StringBuffer();
			// refresh reads these nine columns by position, with seat as column 9, so their order
			// must stay as written.
			buf.append(
					"SELECT won, sawflop, ACTION.totalmoneywon, ACTION.showdown," + 
					" ACTION.showdownwon, ACTION.wonsawflop, ACTION.raisedpreflop, ACTION.raisedwhenfirsttoenter, " + 
					"ACTION.seat FROM ACTION, GAME"
					);
			// Uses gameFilter and playerFilter, so refresh must set both before calling this.
			buf.append(" WHERE "+this.gameFilter);
			buf.append(" AND "+this.playerFilter);


			if (this.mainStatement != null) {
				this.mainStatement.close();
			}
			this.mainStatement = connection.prepareStatement(buf.toString());

		}
		catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
	}
	public synchronized void refresh(boolean preserve) {
		this.setFont(controller.getMainFrame().getFont());

		// Stats for the summary row		
		int lastRow = -1;
		int totalHandsPlayedSummary = 0;
		float totalHandsWonSummary = 0;
		float totalSawFlopSummary = 0;
		float totalWonWhenSawFlopSummary = 0;
		float totalAmountWonSummary = 0;
		float totalSawShowdownSummary = 0;
		float totalWonHandAtShowdownSummary = 0;
		float totalRaisePreFlopSummary = 0;
		float totalRaiseFirstInPreFlopSummary = 0;

		String action = "";

		// Left at 0 without preserve, so the first row is selected after the reload.
		int currentlySeletced = 0;
		if (preserve) {
			currentlySeletced = this.getSelectedRow();
		}


		this.gameTypeFilter = this.controller.getFilters().getGameTypeFilter();
		this.gameLimitFilter = this.controller.getFilters().getGameLimitFilter();
		// Joins ACTION to GAME on gameid and appends the two filter fragments, giving
		// "ACTION.gameid = GAME.gameid AND <type> AND <limit>".
		this.gameFilter = new StringBuffer("")
		.append("ACTION.gameid = GAME.gameid AND ")
		.append(this.gameTypeFilter)
		.append(" AND ").append(this.gameLimitFilter)
		.toString();

		javax.swing.JList playerList = this.controller.getMainFrame().getPlayerPanel().getPlayerList();
		// Returns before the model is replaced, so the table keeps its old rows when no player is
		// selected.
		if (playerList.getSelectedIndex() < 0) {
			return;
		}
		if (playerList.getModel().getSize() < 1) {
			return;
		}

		Object[] selected = playerList.getSelectedValues();
		this.playerFilter = "";
		for (int i=0; i<selected.length; i++) {
			// Each entry's text must start with the player id followed by a space.
			String text = selected[i].toString();

			// Extract player id
			String playerId = text.substring(0, text.indexOf(" "));

			// Add to filter
			this.playerFilter = new StringBuffer(this.playerFilter)
			.append(" OR ACTION.playerId =")
			.append(playerId)
			.append(" ")
			.toString();

			// The text after that first space, trimmed, is passed as the nick, once for each
			// selected entry in list order.
			String temp = text.substring(text.indexOf(" ")).trim();

			// Set player nick
			this.controller.setPlayerNick(
					temp.substring(0));		    	
			// Update the player pane
			this.controller.getMainFrame().updatePlayerPane();
		}


		// Drop the leading " OR" and put "(" and ")" around the complete filter
		this.playerFilter = new StringBuffer("(")
		.append(this.playerFilter.substring(4))
		.append(")")
		.toString();

		// For ids 5 and 7, playerFilter now reads "(ACTION.playerId =5  OR ACTION.playerId =7 )";
		// each piece begins with the four characters " OR ", which substring(4) strips from the
		// first one.
		this.buildStatement();

		// Replace the model to clear the table
		PlayerStatsModel model = new PlayerStatsModel();
		// The new empty model clears the rows of the previous refresh.
		this.setModel(model);
		model.installSortListener(this);
		this.setColumnWidths();

		try {
			java.util.Vector aRow;
			java.util.Vector seats = new java.util.Vector();
			results = new java.util.Vector();
			aRow = new java.util.Vector();
			SeatStats current;
			int index;
			int rowCounter = 0;

			this.mainStatement.clearParameters();

			this.resultSet = mainStatement.executeQuery();
			while (resultSet.next()) {

				int seatNumber = resultSet.getInt(9);
				// Ignore non-standard locations
				if (seatNumber >= 10) {
					continue;
				}

				// Check if seat is already in the list
				index = this.findSeatIndex(seatNumber, seats);
				// A seat gets its SeatStats the first time it appears, and the list keeps seats in
				// the order they were first met.
				if (index < 0) {
					current = new SeatStats();
					current.setSeat(seatNumber);
					seats.addElement(current);
				} else {
					current = (SeatStats)seats.elementAt(index);
				}

				// Each result row counts as one hand at its seat, and columns 1 to 8 are added to
				// that seat's running totals.
				current.addHands(1);
				current.addWon(resultSet.getInt(1));
				current.addSawFlop(resultSet.getInt(2));
				current.addMoneyWon(resultSet.getFloat(3));
				current.addShowdown(resultSet.getInt(4));
				current.addShowdownWon(resultSet.getInt(5));
				current.addWonSawFlop(resultSet.getInt(6));
				current.addRaisedPreFlop(resultSet.getInt(7));
				current.addRaisedFirstIn(resultSet.getInt(8));

				// Process all seats in the list
			} for (int k=0; k<seats.size(); k++) {
				// Runs once every result row has been read, turning each seat's totals into a
				// table row.
				current = (SeatStats)seats.elementAt(k);

				this.handsPlayed = current.getHands();

				totalHandsPlayedSummary += this.handsPlayed;

				// Guards every division by handsPlayed below.
				if (this.handsPlayed > 0) {
					// Get the common statistics
					int wonHands = current.getWonHands();
					totalHandsWonSummary += wonHands;
					// For example, 3 won hands out of 12 gives 25.0.
					this.wonHandsPercent = (wonHands * 100.0f/(float)this.handsPlayed);
					int sawFlop = current.getSawFlop();
					totalSawFlopSummary += sawFlop;
					this.sawFlopPercent = ((float)sawFlop * 100.0f)/(float)this.handsPlayed;
					this.totalAmountWon = current.getMoneyWon();
					totalAmountWonSummary += this.totalAmountWon;
					// For example, 30.5 won over 4 hands gives 7.625, shown as 7.63 after
					// rounding.
					this.wonPerHand = (this.totalAmountWon/(float)this.handsPlayed);
					int wonWhenSawFlop = current.getWonWhenSawFlop();
					totalWonWhenSawFlopSummary += wonWhenSawFlop;
					// With no flops seen, the rate is shown as 0 instead of dividing by zero.
					if (sawFlop == 0) {
						this.wonWhenSawFlopPercent = 0;
					} else {
						this.wonWhenSawFlopPercent = ((float)wonWhenSawFlop * 100.0f)/(float)sawFlop;
					}

					int showdown = current.getShowdowns();
					totalSawShowdownSummary += showdown;
					this.showdownPercent = (showdown * 100.0f)/(float)this.handsPlayed;
					int preFlopRaiseFirst = current.getRaisedFirstIn();
					totalRaiseFirstInPreFlopSummary += preFlopRaiseFirst;
					int preFlopRaise = current.getRaisedPreFlop();
					totalRaisePreFlopSummary += preFlopRaise;


					if (showdown > 0) {
						this.showdownWonPercent = ((float)current.getShowdownsWon()* 100.0f)/(float)showdown;
					} else {
						this.showdownWonPercent = 0.0f;
					}

					totalWonHandAtShowdownSummary += current.getShowdownsWon();
					// Create a row with the data
					String seat = "";
					// Seats run 0 to 9 here, so each label starts with one digit and string order
					// puts "0 Button", "1 SB", "2 BB", "3" in seat order.
					if (current.getSeat() == 0) {
						seat = "0 Button";
					} else if (current.getSeat() == 1) {
						seat = "1 SB";
					} else if (current.getSeat() == 2) {
						seat = "2 BB";
					} else {
						seat = new StringBuffer("")
						.append(current.getSeat())
						.toString();
					}

					aRow = new java.util.Vector();
					aRow.addElement(seat);
					// Hands is an Integer and every later column a Float, matching the number
					// rendering that PlayerStatsModel reports for those columns.
					aRow.addElement(new Integer(this.handsPlayed));
					aRow.addElement(new Float(this.roundTo(2, this.wonHandsPercent)));
					aRow.addElement(new Float(this.roundTo(2, this.sawFlopPercent)));
					aRow.addElement(new Float(this.roundTo(2, this.totalAmountWon)));
					aRow.addElement(new Float(this.roundTo(2, this.wonPerHand)));
					aRow.addElement(new Float(this.roundTo(2, this.wonWhenSawFlopPercent)));
					aRow.addElement(new Float(this.roundTo(2, this.showdownPercent)));
					aRow.addElement(new Float(this.roundTo(2, this.showdownWonPercent)));
					aRow.addElement(new Float(this.roundTo(2, (float)(((float)preFlopRaise*100.0f)/(float)this.handsPlayed))));
					aRow.addElement(new Float(this.roundTo(2, (float)(((float)preFlopRaiseFirst*100.0f)/(float)this.handsPlayed))));

					// This column is hidden. It contains the integer value
					// representing the seat location
					aRow.addElement(new Integer(current.getSeat()));


					rowCounter += 1;
					((PlayerStatsModel)this.getModel()).addRow(aRow);		
				}
			}


			// Build summary row
			if (totalHandsPlayedSummary > 0) {
				// Divides the summed counts once, so rates weigh each seat by its hands: 1 win in
				// 2 hands plus 0 wins in 8 gives 10%, not the 25% mean of 50% and 0%.
				aRow = new java.util.Vector();
				aRow.addElement("Summary:");
				// Hands is stored as text in this row only; the summary is never sorted, so this
				// never meets compare.
				aRow.addElement(new StringBuffer("")
						.append(totalHandsPlayedSummary)
						.toString());

				aRow.addElement(new Float(this.roundTo(2, (totalHandsWonSummary *100.0f)/(totalHandsPlayedSummary))));
				aRow.addElement(new Float(this.roundTo(2, (totalSawFlopSummary * 100.0f)/(totalHandsPlayedSummary))));
				aRow.addElement(new Float(this.roundTo(2, totalAmountWonSummary)));
				aRow.addElement(new Float(this.roundTo(2, (totalAmountWonSummary/totalHandsPlayedSummary))));
				if (totalSawFlopSummary > 0.0f) {
					aRow.addElement(new Float(this.roundTo(2, (totalWonWhenSawFlopSummary * 100.0f)/totalSawFlopSummary)));
				} else {
					aRow.addElement(new Float(this.roundTo(2, 0.0f)));
				}
				aRow.addElement(new Float(this.roundTo(2, (totalSawShowdownSummary * 100.0f)/(totalHandsPlayedSummary))));

				if (totalSawShowdownSummary > 0.0f) {
					aRow.addElement(new Float(this.roundTo(2, (totalWonHandAtShowdownSummary * 100.0f)/(totalSawShowdownSummary))));
				} else {
					aRow.addElement(new Float(this.roundTo(2,0.0f)));
				}

				aRow.addElement(new Float(this.roundTo(2, (totalRaisePreFlopSummary * 100.0f)/totalHandsPlayedSummary)));
				aRow.addElement(new Float(this.roundTo(2, (totalRaiseFirstInPreFlopSummary * 100.0f)/totalHandsPlayedSummary)));


				// This column is hidden. It contains the integer value
				// representing the seat location
				aRow.addElement(new Integer(-1));

				((PlayerStatsModel)this.getModel()).addRow(aRow);
			} else {
				// With no hands there is no summary row; lastSelectedRow goes back to -1 so the
				// next selection is always handled.
				this.lastSelectedRow = -1;
				this.controller.clearDetails();
			}

		}
		catch (Exception e) {
			// The table keeps whatever rows were added before the failure.
			e.printStackTrace();
		}

		// Reset the sort state of the first column
		((PlayerStatsModel)this.getModel()).sortStates.remove(0);

		// Add the sort order for the location column
		((PlayerStatsModel)this.getModel()).sortStates.add(0,new Integer(1));

		// Order the rows by position
		((PlayerStatsModel)this.getModel()).sortByColumn(0);

		// The rows are now sorted ascending by position with the summary still last, and the saved
		// row is selected again if it is still in range, or else row 0.
		if (this.getRowCount() > 0) {
			if ((currentlySeletced > -1) && (currentlySeletced < this.getRowCount())) {
				this.setRowSelectionInterval(currentlySeletced, currentlySeletced);
			} else {
				this.setRowSelectionInterval(0,0);
			}
		}
	}
	

	/**
	 * Searches the list in order and returns -1 when the seat has no entry yet.
	 */
	private int findSeatIndex(int seatValue, java.util.Vector seats) {

		for (int index=0; index<seats.size(); index++) {
			SeatStats current = (SeatStats)seats.elementAt(index);
			int seat = current.getSeat(); 
			if (seat == seatValue) {
				return index;
			}
		}

		return -1;
	}
	private float roundTo(int p, float value) {
		java.math.BigDecimal bd;
		// Rounds half up to p decimals, so 12.3456f gives 12.35 for p of 2.
		bd = (new java.math.BigDecimal(value)).setScale(p, java.math.BigDecimal.ROUND_HALF_UP );

		return bd.floatValue();
	}
	/**
	 * refresh swaps in a new empty Vector on each run.
	 */
	public java.util.Vector getResults() {
		return results;
	}

	public void setResults(java.util.Vector vector) {
		results = vector;
	}

	public int getLastSelectedRow() {
		return this.lastSelectedRow;
	}

	/**
	 * Setting -1 lets the next selection of any row reach the controller.
	 */
	public void setLastSelectedRow(int i) {
		lastSelectedRow = i;
	}

}
