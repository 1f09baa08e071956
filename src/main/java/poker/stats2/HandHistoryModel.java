/*
 * Backs the hand history table with its own Vector of row Vectors, under ten fixed column names,
 * instead of the data kept by DefaultTableModel. installSortListener hooks a table header so that
 * a single click calls sortByColumn. That sorts the rows with this model's own compare and then
 * flips that column's stored direction, so the next click on the same column reverses the order.
 * The final row is held out of each sort and put back at the end, and no cell is editable.
 */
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

public class HandHistoryModel extends DefaultTableModel
	implements Comparator {

    /**
     * Each element is a Vector of cell values indexed by model column; getValueAt, getRowCount and
     * sorting all read this Vector rather than the superclass data.
     */
    protected Vector rows;

    private String[] columnNames ;

    protected int sortColumn;
    /**
     * Holds one Integer per column, 1 for ascending or -1 for descending; compare multiplies every
     * result by the entry for sortColumn.
     */
    protected Vector sortStates;
    protected Integer ascendingMarker = new Integer(1);
    protected Integer descendingMarker = new Integer(-1);
    public HandHistoryModel() {
	this.columnNames = new String[]{"Game Id",
			    	"Date",
			    	"Flop",
			    	"Turn",
			    	"River",
			    	"Winner",
			    	"Cards",
			   		"Pot",
			    	"Rake",
			    	"Profit"};
	this.sortStates = new Vector();
	for (int col = 0; col < this.columnNames.length; col++)
	    sortStates.add(ascendingMarker);
	this.rows = new Vector();
    }
    public void addColumn(Object object) {
	super.addColumn(object);
	this.sortStates.add(this.ascendingMarker);
    }
    public void addColumn(Object object, Object object1[]) {
	super.addColumn(object, object1);
	this.sortStates.add(this.ascendingMarker);
    }
    public void addColumn(Object object, Vector vector) {
	super.addColumn(object, vector);
	this.sortStates.add(this.ascendingMarker);
    }
    public int compare(Object o1, Object o2) {
	// Every branch below scales its result by this, so with -1 the larger value sorts first.
	int direction = ((Integer)(sortStates.get(sortColumn))).intValue();
	if (o1 == null && o2 == null)
	    return 0;
	else if (o1 == null) // Define null less than everything.
	    return -1*direction;
	else if (o2 == null)
	    return 1*direction;
	// Each row is a Vector, and only the cell in sortColumn decides the order.
	Object obj1 = ((Vector)o1).get(sortColumn);
	Object obj2 = ((Vector)o2).get(sortColumn);
	if (obj1 == null && obj2 == null)
	    return 0;
	else if (obj1 == null) // Define null less than everything.
	    return -1*direction;
	else if (obj2 == null)
	    return 1*direction;
	else if(obj1 instanceof Number && obj2 instanceof Number){
	    double d1 = ((Number)obj1).doubleValue();
	    double d2 = ((Number)obj2).doubleValue();
	    if(d1==d2)
		return 0;
	    else if(d1>d2)
		return 1*direction;
	    else
		return -1*direction;
	}
	else if (obj1 instanceof Boolean && obj2 instanceof Boolean) {
	    boolean b1 = ((Boolean)obj1).booleanValue();
	    boolean b2 = ((Boolean)obj2).booleanValue();
	    if (b1 == b2)
	        return 0;
	    else if (b1) // Define false < true
	        return direction;
	    else
	        return -1*direction;
	}
	else if( obj1 instanceof Comparable && obj2 instanceof Comparable){
	    Comparable c1 = (Comparable)obj1;
	    Comparable c2 = (Comparable)obj2;
	    // Two Comparables of unrelated classes, such as an Integer and a String, throw here and
	    // drop through to the string comparison below.
	    try {
		return direction*c1.compareTo(c2);
	    }
	    catch (ClassCastException cce) {
	    }
	}
	// Compares by text, so the Integers 10 and 9 would order as "10" before "9" if they ever
	// reached this line.
	return direction*(obj1.toString().compareTo(obj2.toString()));
    }
    public void toggleSortOrder() {
	Vector statsVector = this.rows;
	Vector extra = null;
	// Detaches the last row before sorting so it keeps its place at the end; on an empty table
	// nothing is removed.
	if (statsVector.size() > 0)
	{
	    extra = (Vector)statsVector.elementAt(statsVector.size()-1);
	    statsVector.removeElementAt(statsVector.size()-1);
	}
	Collections.sort(rows, this);
	// The direction flips only after the sort, so the first click on a column sorts it ascending.
	Integer order = (Integer)(sortStates.get(sortColumn));
	sortStates.remove(sortColumn);
	if (order.equals(ascendingMarker))
	    sortStates.add(sortColumn, descendingMarker);
	else
	    sortStates.add(sortColumn, ascendingMarker);
	if (extra != null)
	    this.rows.addElement(extra);
    }
    public void sortByColumn(int column) {
	sortColumn = column;
	toggleSortOrder();
	fireTableChanged(new TableModelEvent(this));
    }
    public void installSortListener(JTable table)
    {
	final HandHistoryModel sorter = this;
	final JTable tableView = table;
	tableView.setColumnSelectionAllowed(false);

	MouseAdapter listMouseListener = new MouseAdapter() {
	    public void mouseReleased(MouseEvent e) {
		TableColumnModel columnModel = tableView.getColumnModel();
		int viewColumn = columnModel.getColumnIndexAtX(e.getX());
		int column = tableView.convertColumnIndexToModel(viewColumn);
		// Ignores double clicks and clicks outside any column, where the index is -1.
		if (e.getClickCount() == 1 && column != -1)
		    sorter.sortByColumn(column);
	    }
	};
	JTableHeader th = tableView.getTableHeader();
	th.addMouseListener(listMouseListener);
    }
    public Class getColumnClass(int col)
    {
    	// Columns 7 and up (Pot, Rake, Profit) report Integer, so JTable picks its number renderer
    	// for them.
    	if (col < 7) {
    		return super.getColumnClass(col);
    	}
	    return Integer.class;
    }
    public boolean isCellEditable(int row, int column) {
	return false;
    }
    public void refreshRows() {
    	// Marks every row as changed, so views repaint values already in rows.
    	this.fireTableRowsUpdated(0,this.rows.size()-1);
    }
    public void addRow(Vector rowData) {
	this.rows.addElement(rowData);
	this.fireTableRowsInserted(this.rows.size()-1, this.rows.size()-1);
    }
    public int getRowCount() {
	return rows == null ? 0 : rows.size();
    }
    public int getColumnCount() {
	return columnNames.length;
    }
    public Object getValueAt(int aRow, int aColumn) {
	Vector row = (Vector) rows.elementAt(aRow);
	return row.elementAt(aColumn);
    }
    public String getColumnName(int column) {
	return columnNames[column];
    }
}
