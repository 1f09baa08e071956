package poker.stats2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Table model for Hand statistics.
 * Columns: Hand, Times, WonHands %, SawFlopNB %, SawFlop %, $Won, $Won/Hand,
 * WonSawFlop %, Showdowns %, ShowdowsWon %, PreFlopRaise %, FirstInRaise %
 *
 */
public class HandStatsTableModel extends DefaultTableModel implements Comparator {

	/**
	 * Column headers; their count sets getColumnCount and the number of sort directions made in
	 * the constructor.
	 */
	private String[] columnNames = { "Hand", "Times", "WonHands %", "SawFlopNB %",
			"SawFlop %", "$Won", "$Won/Hand", "WonSawFlop %", "Showdowns %",
			"ShowdowsWon %", "PreFlopRaise %", "FirstInRaise %" };

	/**
	 * For this column compare ranks values by their position in handNames instead of comparing the
	 * text.
	 */
	static final int handColumn = 0;

	//Used to compare hand in standard order
	private static final String[] handNames = { "AA", "AKs", "AK", "AQs", "AQ",
			"AJs", "AJ", "ATs", "AT", "A9s", "A9", "A8s", "A8", "A7s", "A7",
			"A6s", "A6", "A5s", "A5", "A4s", "A4", "A3s", "A3", "A2s", "A2",
			"KK", "KQs", "KQ", "KJs", "KJ", "KTs", "KT", "K9s", "K9", "K8s",
			"K8", "K7s", "K7", "K6s", "K6", "K5s", "K5", "K4s", "K4", "K3s",
			"K3", "K2s", "K2", "QQ", "QJs", "QJ", "QTs", "QT", "Q9s", "Q9",
			"Q8s", "Q8", "Q7s", "Q7", "Q6s", "Q6", "Q5s", "Q5", "Q4s", "Q4",
			"Q3s", "Q3", "Q2s", "Q2", "JJ", "JTs", "JT", "J9s", "J9", "J8s",
			"J8", "J7s", "J7", "J6s", "J6", "J5s", "J5", "J4s", "J4", "J3s",
			"J3", "J2s", "J2", "TT", "T9s", "T9", "T8s", "T8", "T7s", "T7",
			"T6s", "T6", "T5s", "T5", "T4s", "T4", "T3s", "T3", "T2s", "T2",
			"99", "98s", "98", "97s", "97", "96s", "96", "95s", "95", "94s",
			"94", "93s", "93", "92s", "92", "88", "87s", "87", "86s", "86",
			"85s", "85", "84s", "84", "83s", "83", "82s", "82", "77", "76s",
			"76", "75s", "75", "74s", "74", "73s", "73", "72s", "72", "66",
			"65s", "65", "64s", "64", "63s", "63", "62s", "62", "55", "54s",
			"54", "53s", "53", "52s", "52", "44", "43s", "43", "42s", "42",
			"33", "32s", "32", "22", "N/A", "Not Shown" };

	/** My vector of vectors. */
	protected Vector rows;

	/** The index of the column to be sorted. */
	protected int sortColumn;

	/** A vector to keep track of the most recent sorting status by column. */
	protected Vector sortDirections;

	/**
	 * Used as a multiplier in compare: 1 keeps the natural order and -1 reverses it.
	 */
	protected Integer ascending = new Integer(1);

	protected Integer descending = new Integer(-1);

	/**
	 * One sort direction per column, all starting ascending, so the first click on any header
	 * sorts ascending.
	 */
	public HandStatsTableModel() {
		sortDirections = new Vector();
		for (int i = 0; i < columnNames.length; i++) {
			sortDirections.add(ascending);
		}
		// Rows live in this vector, not in the superclass data vector; getRowCount and getValueAt
		// read from here.
		rows = new Vector();
	}

	/**
	 * Adds a column to the model. The new column will have the identifier
	 * <em>columnName</em>.
	 * 
	 * @param columnName
	 *            the identifier of the column being added
	 */
	public void addColumn(Object columnName) {
		// Keeps sortDirections with one entry per column index, since compare looks it up by
		// sortColumn.
		super.addColumn(columnName);
		sortDirections.add(ascending);
	}

	/**
	 * Adds a column to the model. The new column will have the identifier
	 * <em>columnName</em>. <em>columnData</em> is the optional array of data
	 * for the cells of the new column.
	 * 
	 * @see DefaultTableModel#addColumn
	 * 
	 * @param columnName
	 *            identifier of the column being added
	 * @param columnData
	 *            optional array of data for the new column
	 */
	public void addColumn(Object columnName, Object[] columnData) {
		super.addColumn(columnName, columnData);
		sortDirections.add(ascending);
	}

	/**
	 * Adds a column to the model. The new column will have the identifier
	 * <em>columnName</em>. <em>columnData</em> is the optional vector of
	 * data for the cells of the new column.
	 * 
	 * @see DefaultTableModel#addColumn
	 * 
	 * @param columnName
	 *            identifier of the column being added
	 * @param columnData
	 *            optional vector of data for the new column
	 */
	public void addColumn(Object columnName, Vector columnData) {
		super.addColumn(columnName, columnData);
		sortDirections.add(ascending);
	}

	/**
	 * Compare two values.
	 * 
	 * @param one
	 *            the first object to be compared
	 * @param anotherOne
	 *            the second object to be compared
	 * @return a negative number, zero, or a positive number as the first
	 *         argument is less than, equal to, or greater than the second
	 * @exception ClassCastException
	 *                if one of the objects is not a Vector
	 */
	public int compare(Object one, Object anotherOne) {
		// The direction stored before toggling is the one used, so the value flips only after the
		// sort finishes.
		int direction = ((Integer) sortDirections.get(sortColumn)).intValue();
		Vector first, second;

		// A null row sorts before any non-null row when ascending and after it when descending.
		if (one == null && anotherOne == null)
			return 0;
		if (anotherOne == null)
			return 1 * direction;
		if (one == null)
			return -1 * direction;

		first = (Vector) one;
		second = (Vector) anotherOne;

		Object firstObject = first.get(sortColumn);
		Object secondObject = second.get(sortColumn);

		if (firstObject == null && secondObject == null)
			return 0;
		if (secondObject == null)
			return 1 * direction;
		if (firstObject == null)
			return -1 * direction;

		// Any two Numbers compare as doubles, so Integer and Float cells can be mixed in one
		// column.
		if (firstObject instanceof Number && secondObject instanceof Number) {
			double firstDouble = ((Number) firstObject).doubleValue();
			double secondDouble = ((Number) secondObject).doubleValue();
			if (firstDouble == secondDouble)
				return 0;
			else if (firstDouble > secondDouble)
				return 1 * direction;
			else
				return -1 * direction;
		} else if (firstObject instanceof Boolean
				&& secondObject instanceof Boolean) {
			// Ascending puts false before true.
			boolean firstBoolean = ((Boolean) firstObject).booleanValue();
			boolean secondBoolean = ((Boolean) secondObject).booleanValue();
			if (firstBoolean == secondBoolean)
				return 0;
			else if (firstBoolean)
				return 1 * direction;
			else
				return -1 * direction;
		}
		
		// Only reached when the cells are neither Numbers nor Booleans; hand cells must then be
		// Strings, or the cast throws ClassCastException.
		if (sortColumn == handColumn) {
			String firstStr = (String) firstObject;
			String secondStr = (String) secondObject;
			int firstNum = -1;
			int secondNum = -1;
			// Rank is the index in handNames, e.g. "AA" is 0, "AKs" 1, "AK" 2. A name not in the
			// list keeps -1 and sorts first when ascending.
			for (int i = 0; i < handNames.length; i++) {
				if (firstStr.equals(handNames[i]))
					firstNum = i;
				if (secondStr.equals(handNames[i]))
					secondNum = i;
			}

			firstObject = new Integer(firstNum);
			secondObject = new Integer(secondNum);
			if (firstObject instanceof Number && secondObject instanceof Number) {
				double firstDouble = ((Number) firstObject).doubleValue();
				double secondDouble = ((Number) secondObject).doubleValue();
				if (firstDouble == secondDouble)
					return 0;
				else if (firstDouble > secondDouble)
					return 1 * direction;
				else
					return -1 * direction;
			}
		}		

		// Types that cannot compare with each other throw ClassCastException and fall back to
		// comparing their string forms.
		if (firstObject instanceof Comparable && secondObject instanceof Comparable) {
			Comparable c1 = (Comparable) firstObject;
			Comparable c2 = (Comparable) secondObject;
			try {
				return direction * c1.compareTo(c2);
			} catch (ClassCastException cce) {
				return direction * (c1.toString().compareTo(c2.toString()));
			}
		} else {
			return direction
					* (firstObject.toString().compareTo(secondObject
							.toString()));
		}
	}

	/**
	 * Sorts the rows by the current sort column, then reverses the stored
	 * sort direction of that column for the next sort.
	 */
	public void toggleSortDirection() {
		// Collections.sort is stable, so rows with equal keys keep the order left by the previous
		// sort.
		int column = sortColumn;
		Collections.sort(rows, this);
		Integer newDirection = (Integer) sortDirections.get(column);
		// Remove then insert at the same index replaces this column's direction; the other columns
		// keep theirs.
		sortDirections.remove(column);
		if (newDirection.equals(ascending)) {
			sortDirections.add(column, descending);
		} else {
			sortDirections.add(column, ascending);
		}
	}

	/**
	 * Sort the data vector by the given column index.
	 * 
	 * @param column
	 *            the index of the column to sort on
	 */
	public void sortByColumn(int column) {
		this.sortColumn = column;
		toggleSortDirection();
		// The whole order changed, so listeners get a full table change instead of a row range.
		fireTableChanged(new TableModelEvent(this));
	}

	/**
	 * Adds a mouse listener to the header of the given table that sorts the
	 * table by the column header clicked.
	 */
	public void installSorter(JTable table) {
		final HandStatsTableModel sorter = this;
		final JTable tableView = table;

		tableView.setColumnSelectionAllowed(false);

		MouseAdapter listMouseListener = new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				TableColumnModel columnModel = tableView.getColumnModel();
				// The header x position gives a view index. Converting it to a model index keeps
				// sorting correct after columns are dragged; -1 means no column was hit.
				int viewColumn = columnModel.getColumnIndexAtX(e.getX());
				int column = tableView.convertColumnIndexToModel(viewColumn);
				if (e.getClickCount() == 1 && column != -1) {
					sorter.sortByColumn(column);
				}
			}
		};

		JTableHeader th = tableView.getTableHeader();
		th.addMouseListener(listMouseListener);
	}

	public Class getColumnClass(int columnIndex) {
		// Columns that report Integer get JTable's number renderer; the hand column uses the
		// superclass class.
		if ((columnIndex != handColumn) && (columnIndex != 20) ) {
			return Integer.class;
		} else {
			return super.getColumnClass(columnIndex);
		}
	}

	/**
	 * Implement table cell tests.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/** Notifies listeners after all rows have been updated. */
	public void refreshRows() {
		// With no rows this fires the range 0 to -1.
		fireTableRowsUpdated(0, rows.size() - 1);
	}

	public void addRow(Vector row) {
		rows.addElement(row);
		// The new row is appended at the end and is not placed in sort order until the next sort.
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public int getRowCount() {
		if (rows == null)
			return 0;
		return rows.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public Object getValueAt(int row, int column) {
		// Each row Vector needs one element per column, in header order.
		Vector r = (Vector) rows.elementAt(row);
		return r.elementAt(column);
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

}
