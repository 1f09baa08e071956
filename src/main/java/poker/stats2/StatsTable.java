package poker.stats2;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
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
import javax.swing.table.TableColumnModel;

import poker.app.PokerApp;
import poker.ui.AmountRenderer;
import poker.ui.DefaultStatsRenderer;
import poker.ui.HeaderRenderer;
import poker.ui.Refreshable;
import poker.ui.SummaryRenderer;
import poker.db.Database;

public class StatsTable extends JTable
    implements Refreshable, ListSelectionListener {

  // Column headers
  protected String[] columnHeaders = { "Game Level", "Total Hands Played", "Won Hands %", "Saw Flop %", "Total Amount $Won",
																"Average Won Per Hand",
																"Won When Saw Flop %", "Went To Showdowns %",
																"Showdowns Won %", "Pre Flop Raise %",
																"Raised pre flop when first in %"};
  String[] columnToolTips = columnHeaders;

  // parent
  private PokerApp app;

  private Vector rowData;
  private int selectedRowIndex = -1;

  private java.sql.Timestamp startTime;
  private java.sql.Timestamp endTime;

  private String playerFilter;
  private String gameFilter;

  private String currentLevel;
  private String lastLevel;

  private float totalHours;
  private float totalSessions;
  private int handCount;
  private float wonHandsPercent;
  private float sawFlopPercent;
  private float totalWonHours;
  private float totalAmountWon;
  private float wonPerHand;
  private float averageWonPerHand;
  private float showdownCount;
  private float showdownWonCount;
  private int totalHandsPlayed;
  private int sawFlopCount;
  private float wonWhenSawFlopPercent;
  private float showdownsWonPercent;
  private float showdownsPercent;
  private float showdownsWonRatio;
  private float raisedPreFlopPercent;
  private float raisedFirstPercent;
  private float preFlopRaiseCount;
  private String gameIdFilter;
  private String playerIdFilter;
  private String actionJoinClause;
  private String actionFilterClause;

  private Database connection = null;
  private ResultSet resultSet = null;
  private java.sql.PreparedStatement levelQuery;
  private java.sql.PreparedStatement statsQuery;
  private java.sql.PreparedStatement handsQuery;
  private java.sql.PreparedStatement flopQuery;
  private java.sql.PreparedStatement showdownQuery;
  private java.sql.PreparedStatement raiseQuery;
  private java.sql.PreparedStatement wonQuery;
  private java.sql.PreparedStatement amountQuery;
  private java.sql.PreparedStatement timeQuery;

  protected JTableHeader createDefaultTableHeader() {
		return new JTableHeader(columnModel) {
			public String getToolTipText(java.awt.event.MouseEvent e) {

		// Get table header tool tip text here
				java.awt.Point p = e.getPoint();
				int index = columnModel.getColumnIndexAtX(p.x);
				if (index == -1)
					return null;
				int realIndex = columnModel.getColumn(index).getModelIndex();
				// The tooltip shows the full header text for the model column under the pointer.
				return columnHeaders[realIndex];
			}
		};
	}

  public TableCellRenderer getCellRenderer(int row, int column) {

		AmountRenderer amtRenderer = new AmountRenderer();
		DefaultStatsRenderer appRenderer = new DefaultStatsRenderer();
		HeaderRenderer headerRenderer = new HeaderRenderer();
		SummaryRenderer summaryRenderer = new SummaryRenderer();

		// The last row is the summary row. Columns 4 and 5 hold the money values (total won and
		// average won per hand).
		if (row == (getRowCount() - 1)) {
			if ((column == 4) || (column == 5)) {
				return summaryRenderer;
			}
			if (column == 0) {
				return headerRenderer;
			}
			return appRenderer;
		}
		else {
			// only money cells are returned
			if ((column == 4) || (column == 5)) {
				return amtRenderer;
			}
			return (super.getCellRenderer(row, column));
		}
	}


  public StatsTable(PokerApp appFrame) {

		app = appFrame;

      gameIdFilter = app.getFilter().getGameClause();
      playerIdFilter = app.getFilter().getPlayerClause();

      // Both clauses join the filter's game and player conditions with AND. They are rebuilt in
      // reloadStats because the filter can change between reloads.
      actionJoinClause = new StringBuffer("ACTION.gameid = GAME.gameid AND ").append(gameIdFilter).append(" AND ").append(playerIdFilter).toString();
      actionFilterClause = new StringBuffer(String.valueOf(gameIdFilter)).append(" AND ").append(playerIdFilter).toString();

      StatsTableModel statsModel = new StatsTableModel();
      setModel(statsModel);
      statsModel.attachSorter(this);
      getSelectionModel().addListSelectionListener(this);
      // set the appropriate selection mode and contingent info
      setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      getTableHeader().setReorderingAllowed(false);

      setColumnWidths();

		}

		public void valueChanged(ListSelectionEvent e) {

		// Intermediate events during a drag are skipped, so details load once per final selection.
		if (e.getValueIsAdjusting()) {
			return;
		}

		ListSelectionModel lsm = (ListSelectionModel) e.getSource();
		if (lsm.isSelectionEmpty()) {
			// actually do nothing
			return;
		}
		else {
			// have to find out what the indexes are
			if (selectedRowIndex == getSelectedRow()) {
				// don't do anything...this row is already selected
				return;
			}

			selectedRowIndex = getSelectedRow();

			// adjust the selection interval
			setRowSelectionInterval(lsm.getMaxSelectionIndex(), lsm.getMaxSelectionIndex());
			// Column 0 holds the game level string of the selected row.
			app.setGameLevel((String)((StatsTableModel)getModel()).getValueAt(lsm.getMaxSelectionIndex(), 0));

			((StatsTableModel)getModel()).fireTableRowsUpdated(0, getRowCount()-1);

			// show the wait cursor while the details are loaded
			((JFrame)app.getMainFrame()).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// reloadDetails runs between the two cursor changes, so the wait cursor shows for its
			// duration.
			app.reloadDetails(false);
			((JFrame)app.getMainFrame()).setCursor(Cursor.getDefaultCursor());
		}
	}

  // prepares the statistics query
  private void prepareStatsQuery() {

		try {
			connection = app.getMainFrame().getDatabase();

			if (statsQuery != null)
				statsQuery.close();
			// One parameter, the game level; playerFilter holds the selected players' ids. Every
			// matching ACTION row is one hand for that level.
			statsQuery = connection.prepareStatement(new StringBuffer("select ACTION.won, ACTION.sawflop, ACTION.totalmoneywon, ACTION.showdown, ACTION.showdownwon, ACTION.wonsawflop, ACTION.raisedpreflop, ACTION.raisedwhenfirsttoenter from ACTION, GAME where GAME.level=? AND ").append(playerFilter).append(" AND ").append(actionJoinClause).toString());
		}
		catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
		}

	} // prepareStatsQuery()



  private void setColumnWidths() {
		// Widths must be set again after every setModel, because a new model rebuilds the column
		// model and drops the earlier widths.
		getColumnModel().getColumn(0).setPreferredWidth(82);
		getColumnModel().getColumn(1).setPreferredWidth(82);
		getColumnModel().getColumn(2).setPreferredWidth(86);
		getColumnModel().getColumn(3).setPreferredWidth(86);
		getColumnModel().getColumn(4).setPreferredWidth(86);
		getColumnModel().getColumn(5).setPreferredWidth(86);
		getColumnModel().getColumn(6).setPreferredWidth(86);
		getColumnModel().getColumn(7).setPreferredWidth(86);
		getColumnModel().getColumn(8).setPreferredWidth(105);
		getColumnModel().getColumn(9).setPreferredWidth(90);
		getColumnModel().getColumn(10).setPreferredWidth(90);
	}

  // clears the table of stats
  public void resetModel() {
		StatsTableModel model2 = new StatsTableModel();
		setModel(model2);
		model2.attachSorter(this);
		setColumnWidths();
	}

  public void refresh(boolean b) { reloadStats(b); }

  public synchronized void reloadStats(boolean createNewFrames) {

		setFont(app.getMainFrame().getFont());

		// initialize statistical variables
		int handsPlayed = 0, wonWhenSawFlopTotal = 0, raisePreFlopTotal = 0, raisedFirstTotal = 0;
		float wonSawFlop = 0.0f, sawTheFlop = 0.0f, grandWon = 0.0f, showdown = 0.0f,
				showdownWon = 0.0f;

		// hand history game id filter
		gameIdFilter = app.getFilter().getGameClause();

		// player filter
		playerIdFilter = app.getFilter().getPlayerClause();

		actionJoinClause = new StringBuffer("ACTION.gameid = GAME.gameid AND ").append(gameIdFilter).append(" AND ").append(playerIdFilter).toString();
		actionFilterClause = new StringBuffer(String.valueOf(gameIdFilter)).append(" AND ").append(playerIdFilter).toString();

		// Remember the current selected row
		int currentSelectedRow = getSelectedRow();

		JList playerList = app.getMainFrame().getPlayerPanel().getPlayerList();
		// With no player selected or an empty list, the table keeps its previous content.
		if (playerList.getSelectedIndex() < 0 || playerList.getModel().getSize() < 1)
			return;

		Object[] playerSelection = playerList.getSelectedValues();
		String playerClause = "";
		int selectedPlayerId = -1;

		for (int x = 0; x < playerSelection.length; x++) {
			String selectedPlayer = playerSelection[x].toString();
			// A list entry is the player id, a blank, then the name. For example, "42 x" gives id
			// 42 and name "x".
			selectedPlayerId = Integer.parseInt(selectedPlayer.substring(0, selectedPlayer.indexOf(" ")));

			// Builds " OR ACTION.playerId =42 " per entry, from the id just parsed as a number.
			playerClause = new StringBuffer(playerClause).append(" OR ACTION.playerId =").append(selectedPlayer.substring(0, selectedPlayer.indexOf(" "))).append(" ").toString();

			// the player name follows the id after the first blank
			String selectedPlayerName = selectedPlayer.substring(selectedPlayer.indexOf(" ")).trim();
			app.setPlayerName(selectedPlayerName.substring(0));

			app.getMainFrame().refreshPlayer();
		}

		// massage the playerClause variable to get rid of the leading OR
		playerClause = new StringBuffer("(").append(playerClause.substring(4)).append(")").toString();
		// now playerClause will have the selected player's IDs
		playerFilter = playerClause;

		// prepare the stats statement
		prepareStatsQuery();

		// replace the model with an empty one
		StatsTableModel model2 = new StatsTableModel();
		// The new empty model is filled by addRow below. The sorter must be attached again because
		// the old model's listener belongs to the replaced model.
		setModel(model2);

		model2.attachSorter(this);

		// reload the table data

		Vector currentRow = null, rowAverages = null;
		setColumnWidths();

		// query through all the stakes, loading up the table as you go

		try {
			long queryStart;
			long queryEnd;

			// record time
			queryStart = System.currentTimeMillis();

			rowData = new Vector();
			Vector totalAmountWonData = new Vector();

			queryStart = System.currentTimeMillis();
			// actually issue the db query
			ResultSet res = connection.executeQuery("SELECT distinct GAME.level from GAME");

			// rowCounter numbers the level rows in the order they are added
			int rowCounter = 0;

			// enter the loop to cycle through the stakes
			while (res.next()) {

				queryEnd = System.currentTimeMillis();
				queryEnd = System.currentTimeMillis();

				// the game level of this row
				currentLevel = res.getString(1).toString();

        // clear parameters
        statsQuery.clearParameters();

				// use the query from prepareStatsQuery()
				statsQuery.setString(1, res.getString(1));
				resultSet = statsQuery.executeQuery();

				// The first row is read outside the loop so that a level with no hands adds no
				// table row. Every level that is added has handCount of at least 1, which makes
				// the divisions by handCount safe.
				if (resultSet.next()) {
          queryStart = System.currentTimeMillis();
					// initalize the stats
					handCount = 0;
					int won = 0;
					int sawFlop = 0;
					int showdowns = 0;
					int wonSawFlopCount = 0;
					int showdownsWon = 0;
					totalAmountWon = 0.0f;
					int raisedPreFlopCount = 0;
					int raisedWhenFirstCount = 0;

              // action winner
					handCount++;
					won += resultSet.getInt(1);
					sawFlop += resultSet.getInt(2);
					// money won
					totalAmountWon += resultSet.getFloat(3);
					// showdowns
					showdowns += resultSet.getInt(4);
					showdownsWon += resultSet.getInt(5);
					// won when saw flop
					wonSawFlopCount += resultSet.getInt(6);
					// preflop raise %
					raisedPreFlopCount += resultSet.getInt(7);
					// raised when first to enter %
					raisedWhenFirstCount += resultSet.getInt(8);

				while (resultSet.next()) {

              handCount++;

					won += resultSet.getInt(1);
					sawFlop += resultSet.getInt(2);

					// money won
					totalAmountWon += resultSet.getFloat(3);

					// showdowns
					showdowns += resultSet.getInt(4);
					showdownsWon += resultSet.getInt(5);

					// won when saw flop
					wonSawFlopCount += resultSet.getInt(6);

					// preflop raise %
					raisedPreFlopCount += resultSet.getInt(7);

					// raised when first to enter %
					raisedWhenFirstCount += resultSet.getInt(8);
				}

				// start running all the stats;
				handsPlayed += handCount;
				// Percent of hands at this level. For example, 3 won out of 12 hands gives 25.0.
				wonHandsPercent = won*100.0f/handCount;
				wonSawFlop += won;
				sawFlopPercent = sawFlop*100.0f/handCount;
				sawTheFlop += sawFlop;

				// money won
				grandWon += totalAmountWon;

				// money won per hand

				averageWonPerHand = totalAmountWon/handCount;

				// won when saw flop as %
				if (sawFlop == 0)
					showdownsWonPercent = 0;
				else {
					// Won after seeing the flop, over hands that saw the flop. It is 0 when no
					// flop was seen, to avoid dividing by zero.
					showdownsWonPercent = wonSawFlopCount*100.0f/sawFlop;
					wonWhenSawFlopTotal += wonSawFlopCount;
				}

				// For example, 2 showdowns in 8 hands gives 25.0.
				showdownsPercent = (float)(showdowns*100)/(float)handCount;
				showdown += showdowns;
				showdownWon += showdownsWon;

				if (showdowns == 0)
					showdownsWonRatio = 0;
				else
					showdownsWonRatio = showdownsWon*100.0f/showdowns;

				float pctgRaisedPreFlop = raisedPreFlopCount*100.0f/handCount;
				float pctgRaisedFirst = raisedWhenFirstCount*100.0f/handCount;

				raisePreFlopTotal += raisedPreFlopCount;
				raisedFirstTotal += raisedWhenFirstCount;

				queryStart = System.currentTimeMillis();
				// create the vector of Objects
				currentRow = new Vector();
				currentRow.addElement(currentLevel);
				currentRow.addElement(new Integer(handCount));
				currentRow.addElement(new Float(round(2, wonHandsPercent)));
				currentRow.addElement(new Float(round(2, sawFlopPercent)));
				currentRow.addElement(new Float(round(2, totalAmountWon)));
				currentRow.addElement(new Float(round(2, averageWonPerHand)));
				currentRow.addElement(new Float(round(2, showdownsWonPercent)));
				currentRow.addElement(new Float(round(2, showdownsPercent)));
				currentRow.addElement(new Float(round(2, showdownsWonRatio)));
				currentRow.addElement(new Float(round(2, pctgRaisedPreFlop)));
				currentRow.addElement(new Float(round(2, pctgRaisedFirst)));
				// The element after the 11 header columns is the level's position in load order.
				// The summary row uses -1 here.
				currentRow.addElement(new Integer(rowCounter));
				rowCounter++;

				// add the row to the table model
				 ((StatsTableModel)getModel()).addRow(currentRow);

			}
      }
			res.close();

				// now handle totals
				if (handsPlayed > 0) {

					// Totals are recomputed from raw counts summed over all levels, not averaged
					// from the per-level percentages.
					float pctgWon = wonSawFlop*100.0f/handsPlayed;
					float pctgSawFlop = sawTheFlop*100.0f/handsPlayed;

				// create the summary row
				Vector row = new Vector();
				row.addElement("Summary:");
				// Column 1 of the summary row holds the hand count as a String, while level rows
				// hold an Integer.
				row.addElement(new StringBuffer("").append(handsPlayed).toString());
				row.addElement(new Float(round(2, pctgWon)));
				row.addElement(new Float(round(2, pctgSawFlop)));
				row.addElement(new Float(round(2, grandWon)));
				row.addElement(new Float(round(2, grandWon/handsPlayed)));
				if (sawTheFlop > 0) {
					// wonWhenSawFlopTotal*100 is int arithmetic, and the division by the float
					// sawTheFlop makes the result float.
					row.addElement(new Float(round(2, wonWhenSawFlopTotal*100/sawTheFlop)));
				}
				else {
					row.addElement(new Float(round(2, 0.0f)));
				}
				row.addElement(new Float(round(2, showdown*100.0f/handsPlayed)));
				if (showdown > 0) {
					row.addElement(new Float(round(2, showdownWon*100.0f/showdown)));
				}
				else {
					row.addElement(new Float(round(2, 0.0f)));
				}
				row.addElement(new Float(round(2, raisePreFlopTotal*100.0f/handsPlayed)));
				row.addElement(new Float(round(2, raisedFirstTotal*100.0f/handsPlayed)));
				row.addElement(new Integer(-1));

				// now actually add the total pieces to the last row
				((StatsTableModel)getModel()).addRow(row);
			}
			else {
				// No hands at any level, so nothing is selected and the details pane is cleared.
				selectedRowIndex = -1;
				app.clearDetails();
			}

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// restore the selected row
		if (getRowCount() > 0) {
			// A row index kept from before the reload is selected again if it still exists,
			// otherwise row 0 is. The selection fires valueChanged, which loads details unless
			// selectedRowIndex already equals that row.
			if (currentSelectedRow > -1 && currentSelectedRow < getRowCount())
				setRowSelectionInterval(currentSelectedRow, currentSelectedRow);
			else
				setRowSelectionInterval(0,0);
		}

		rowAverages = null;

		resultSet = null;
	} // reloadStats(boolean)


  // rounds a float to "round" decimal places, half up
  private float round(int round, float f) {
		// BigDecimal(f) takes the exact binary value of the float before rounding half up. For
		// example, round(2, 33.3333f) gives about 33.33.
		BigDecimal dec = new BigDecimal(f)
		.setScale(round, BigDecimal.ROUND_HALF_UP);
		return dec.floatValue();
	}

  // takes a float and converts it to hours
  private String formatHours(float f) {
		// Whole hours, plus minutes padded to two digits. For example, 1.25 gives "1 h 15 min".
		String str1 = new StringBuffer("").append((int)f/1).toString();
		String str2 = "";
		if (10 > (int)( (f%1)*60 ) )
			str2 = new StringBuffer("0").append((int)( (f%1)*60 ) ).toString();
		else
			str2 = new StringBuffer("").append((int)( (f%1)*60 ) ).toString();

		return new StringBuffer(str1).append(" h ").append(str2).append(" min").toString();
	}

  // Return total hours of play between two dates
  private float hoursBetween(java.sql.Timestamp startDate, java.sql.Timestamp endDate) {

		// Only the day of month is compared. When the days differ, the end is taken as the next
		// day. For example, 22:30 to 01:15 gives ((24-22+1)*60 + 15 - 30)/60 = 2.75.
		if (startDate.getDate() == endDate.getDate()) {
			// Same day: 10:20 to 12:05 gives ((12-10)*60 + 5 - 20)/60 = 1.75.
			return (float)(((endDate.getHours()-startDate.getHours())*60 + endDate.getMinutes()) - startDate.getMinutes())/60;
		}
		else {
			return (float)(((24-startDate.getHours()+endDate.getHours())*60 + endDate.getMinutes()) - startDate.getMinutes())/60;
		}
	}


  /**
   * Returns the rowData.
   * @return Vector
   */
  public Vector getRowData() {
  	return rowData;
  }

  /**
   * Sets the rowData.
   * @param rowData The rowData to set
   */
  public void setRowData(Vector rowData) {
  	this.rowData = rowData;
  }

  /**
   * Returns the selectedRowIndex.
   * @return int
   */
  public int getSelectedRowIndex() {
  	return selectedRowIndex;
  }

  /**
   * Sets the selectedRowIndex.
   * @param selectedRowIndex The selectedRowIndex to set
   */
  public void setSelectedRowIndex(int selectedRowIndex) {
  	this.selectedRowIndex = selectedRowIndex;
  }

  /**
   * Header for the stats table whose tooltip text depends on the column under the pointer.
   */
  static final class ToolTipHeader extends JTableHeader {
    final StatsTable owner;

    ToolTipHeader(StatsTable table, TableColumnModel model) {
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
