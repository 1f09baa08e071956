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
 * Table model for hand type statistics.
 *
 */
public class HandTypeStatsTableModel extends DefaultTableModel implements Comparator {

	/**
	 * Several headers repeat ("$Won", "Times"), so a lookup by column name finds only the first
	 * match. Use indexes instead.
	 */
	private String[] columnNames = { "HandType", "Times", "CheckFold %", "$Won", "CheckCall %",
			"$Won", "CheckRaise %", "$Won", "Bet %", "$Won", "Times", "Fold", "$Won", "Call", "$Won", "Raise", "$Won" };

	/** My vector of vectors. */
	protected Vector rows;

	/** The index of the column to be sorted. */
	protected int sortColumn;

	/** A vector to keep track of the most recent sorting status by column. */
	protected Vector sortDirections;

	protected Integer ascending = new Integer(1);

	protected Integer descending = new Integer(-1);

	/**
	 * One sort direction per column, all starting ascending, so the first click on any header
	 * sorts ascending.
	 */
	public HandTypeStatsTableModel() {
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
		super.addColumn(columnName);
		// Keeps sortDirections with one entry per column index, since compare looks it up by
		// sortColumn.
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
		// The direction stored before toggling is the one used; 1 keeps the natural order and -1
		// reverses it.
		int direction = ((Integer) sortDirections.get(sortColumn)).intValue();
		Vector first, second;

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
			boolean firstBoolean = ((Boolean) firstObject).booleanValue();
			boolean secondBoolean = ((Boolean) secondObject).booleanValue();
			if (firstBoolean == secondBoolean)
				return 0;
			else if (firstBoolean)
				return 1 * direction;
			else
				return -1 * direction;
		}

		// There is no special hand-type order: text cells sort by String.compareTo. Types that
		// cannot compare with each other fall back to their string forms.
		if (firstObject instanceof Comparable
				&& secondObject instanceof Comparable) {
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
		int column = sortColumn;
		// Collections.sort is stable, so rows with equal keys keep the order left by the previous
		// sort.
		Collections.sort(rows, this);
		Integer newDirection = (Integer) sortDirections.get(column);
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
		fireTableChanged(new TableModelEvent(this));
	}

	/**
	 * Adds a mouse listener to the header of the given table that sorts the
	 * table by the column header clicked.
	 */
	public void installSorter(JTable table) {
		final HandTypeStatsTableModel sorter = this;
		final JTable tableView = table;

		tableView.setColumnSelectionAllowed(false);

		MouseAdapter listMouseListener = new MouseAdapter() {
			// mouseClicked fires only when press and release land on the same spot, so a header
			// drag does not trigger a sort.
			public void mouseClicked(MouseEvent e) {
				TableColumnModel columnModel = tableView.getColumnModel();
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
		// Only the first column keeps the superclass class; all others report Integer and get
		// JTable's number renderer.
		if (columnIndex == 0) {
			return super.getColumnClass(columnIndex);
		} else {
			return Integer.class;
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
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public int getRowCount() {
		// rows is still null if this is called while the superclass constructor runs, before the
		// field is assigned.
		if (rows == null)
			return 0;
		return rows.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public Object getValueAt(int row, int column) {
		Vector r = (Vector) rows.elementAt(row);
		return r.elementAt(column);
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

}
