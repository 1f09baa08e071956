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
 * Read-only model behind PlayerStatsTable. Each row vector holds the visible columns plus a hidden
 * seat value after them. The last row is the summary and never takes part in sorting.
 */
public class PlayerStatsModel extends DefaultTableModel
	implements Comparator {

    protected Vector rows;

    private String[] columnNames ;

    // The column being sorted and the direction (ascending,descending)
    // of each column
    protected int sortColumn;
    protected Vector sortStates;
    /**
     * Every column starts ascending; compare reads the marker as a multiplier, so only 1 and -1
     * are meaningful.
     */
    protected Integer ascendingMarker = new Integer(1);
    protected Integer descendingMarker = new Integer(-1);
    public PlayerStatsModel() {
	this.columnNames = new String[]{"Position",
			    	"Hands",
			    	"WonHands %",
			    	"SawFlop %",
			    	"$Won",
			    	"$Won/Hand",
			    	"WonSawFlop %",
			    	"Showdowns %",
			   		"ShowdownsWon %",
			    	"PreFlopRaise %",
			    	"FirstInRaise %"};
	this.sortStates = new Vector();
	// Build input for sort states
	for (int col = 0; col < this.columnNames.length; col++)
	    sortStates.add(ascendingMarker);

	this.rows = new Vector();
    }

    /**
     * Keeps sortStates aligned with the columns when one is added.
     */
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
    /**
     * Sorts row vectors by the value in sortColumn, with nulls lowest before the direction is
     * applied. Mixed Integer and Float cells compare numerically.
     */
    public int compare(Object o1, Object o2) {

	// Use the variable, sortStates, to get the
	// direction for each column.
	int direction = ((Integer)(sortStates.get(sortColumn))).intValue();

	if (o1 == null && o2 == null)
	    return 0;
	else if (o1 == null) // Define null less than everything.
	    return -1*direction;
	else if (o2 == null)
	    return 1*direction;

	// Unpack the Vector to get the data.
	Object obj1 = ((Vector)o1).get(sortColumn);
	Object obj2 = ((Vector)o2).get(sortColumn);

	if (obj1 == null && obj2 == null)
	    return 0;
	else if (obj1 == null) // Define null less than everything.
	    return -1*direction;
	else if (obj2 == null)
	    return 1*direction;

	else if(obj1 instanceof Number && obj2 instanceof Number)
	{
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

	else if( obj1 instanceof Comparable && obj2 instanceof Comparable)
	{
	    Comparable c1 = (Comparable)obj1;
	    Comparable c2 = (Comparable)obj2;
	    try
	    {
		return direction*c1.compareTo(c2);
	    }
	    catch (ClassCastException cce) {
	    }
	}

	// Anything that is not dealt with above is
	// handled by treating everything as a String
	return direction*(obj1.toString().compareTo(obj2.toString()));
    }
    /**
     * compare reads the stored direction during the sort, and it is flipped only afterwards. This
     * is why PlayerStatsTable can force an ascending sort by setting column 0's marker to 1 before
     * calling sortByColumn(0).
     */
    public void toggleSortOrder() {

	Vector statsVector = this.rows;
	Vector extra = null;
	if (statsVector.size() > 0)
	{
	    // Remove the total row, so that it doesn't get sorted.
	    extra = (Vector)statsVector.elementAt(statsVector.size()-1);
	    statsVector.removeElementAt(statsVector.size()-1);
	}

	Collections.sort(this.rows, this);

	// Remember the direction of the last sort.
	Integer order = (Integer)(sortStates.get(sortColumn));
	sortStates.remove(sortColumn);
	if (order.equals(ascendingMarker))
	    sortStates.add(sortColumn, descendingMarker);// set descending
	else
	    sortStates.add(sortColumn, ascendingMarker);// set ascending
	if (extra != null)
	    this.rows.addElement(extra);
    }
    /**
     * A full table change is fired because any row may have moved.
     */
    public void sortByColumn(int column) {
	sortColumn = column;
	toggleSortOrder();
	fireTableChanged(new TableModelEvent(this));
    }
    public void installSortListener(JTable table)
    {
	final PlayerStatsModel sorter = this;
	final JTable tableView = table;

	tableView.setColumnSelectionAllowed(false);

	MouseAdapter listMouseListener = new MouseAdapter() {
	    public void mouseReleased(MouseEvent e) {

		// get the Table Column that has been clicked...
		TableColumnModel columnModel = tableView.getColumnModel();
		int viewColumn = columnModel.getColumnIndexAtX(e.getX());
		int column = tableView.convertColumnIndexToModel(viewColumn);
		if (e.getClickCount() == 1 && column != -1)
		    sorter.sortByColumn(column);
	    }
	};
	JTableHeader th = tableView.getTableHeader();
	th.addMouseListener(listMouseListener);

    }
    public Class getColumnClass(int col)
    {
	// Columns 0, the position label, and 20 report the superclass class; every other column reports
	// Integer, which picks JTable's number renderer.
	if (col == 0 || col == 20) //firstcolumn (position) is string
	    return super.getColumnClass(col);
	return Integer.class;
    }
    public boolean isCellEditable(int row, int column) {
	return false;
    }
    public void refreshRows() {
    	this.fireTableRowsUpdated(0,this.rows.size()-1);
    }
    public void addRow(Vector rowData) {
	this.rows.addElement(rowData);
	this.fireTableRowsInserted(this.rows.size()-1, this.rows.size()-1);
    }
    /**
     * The superclass constructor calls this before rows is assigned, so null must count as zero
     * rows.
     */
    public int getRowCount() {
	return rows == null ? 0 : rows.size();
    }
    public int getColumnCount() {
	return columnNames.length;
    }
    /**
     * Reads the row vector directly, so aColumn equal to getColumnCount() returns the hidden seat
     * value that PlayerStatsTable relies on: -1 for the summary row.
     */
    public Object getValueAt(int aRow, int aColumn) {
	Vector row = (Vector)rows.elementAt(aRow);
	return row.elementAt(aColumn);
    }
    public String getColumnName(int column) {
	return columnNames[column];
    }
}
