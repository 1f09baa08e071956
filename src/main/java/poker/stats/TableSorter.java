/*
 * Holds the rows as Vectors of cell values and sorts them in place on header clicks, always
 * leaving the last row where it is. sortByColumn flips the direction on a repeat click, and
 * setRows either reapplies the last sort or forgets it. compare reads the shared sortColumn and
 * ascending fields, so both must be set before sort() runs. HeaderListener maps clicks on the
 * view's header to model columns.
 */
package poker.stats;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * The row model of the tournament view's tables: one Vector of values per row under the given
 * column names. A click on a header sorts by that column, ascending and then the other way; the
 * last row is the summary row and stays last.
 */
public class TableSorter extends AbstractTableModel implements Comparator {

    private String[] columnNames;
    private Vector rows = new Vector();
    /**
     * -1 means unsorted; sort() only runs after sortByColumn has set a real index or when setRows
     * finds one already set, so compare never sees -1.
     */
    private int sortColumn = -1;
    private boolean ascending = true;

    public TableSorter(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public void addMouseListenerToHeaderInTable(JTable table) {
        table.setColumnSelectionAllowed(false);
        table.getTableHeader().addMouseListener(new HeaderListener(this, table, this));
    }

    public void sortByColumn(int column) {
        // A new column starts ascending and the same column again flips: Hands gives ascending,
        // Hands again descending, then WonHands % ascending. Since sortColumn starts at -1, the
        // first click is always ascending.
        ascending = column != sortColumn || !ascending;
        sortColumn = column;
        sort();
        fireTableDataChanged();
    }

    /**
     * Shows new rows; with keepOrder they are sorted as the rows before, else they stay in the
     * order given.
     */
    public void setRows(Vector newRows, boolean keepOrder) {
        rows = newRows;
        if (!keepOrder) {
            // Forgetting the column means the next click on any header, even the previously sorted
            // one, sorts ascending.
            sortColumn = -1;
        } else if (sortColumn >= 0) {
            sort();
        }
        fireTableDataChanged();
    }

    private void sort() {
        if (rows.size() > 1) {
            // The last row is pinned whether or not it is a summary. Collections.sort is stable,
            // so rows with equal keys keep their prior order.
            Object summary = rows.remove(rows.size() - 1);
            Collections.sort(rows, this);
            rows.addElement(summary);
        }
    }

    /**
     * Numbers compare by value, anything else by its text.
     */
    public int compare(Object o1, Object o2) {
        Object v1 = ((Vector) o1).elementAt(sortColumn);
        Object v2 = ((Vector) o2).elementAt(sortColumn);
        int result;
        if (v1 instanceof Number && v2 instanceof Number) {
            // Numbers of different types compare as doubles, so an Integer 10 and a Float 9.5
            // order correctly; a Number against a String falls back to text comparison.
            result = Double.compare(((Number) v1).doubleValue(), ((Number) v2).doubleValue());
        } else {
            result = String.valueOf(v1).compareTo(String.valueOf(v2));
        }
        return ascending ? result : -result;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        return ((Vector) rows.elementAt(row)).elementAt(column);
    }

    /**
     * Number for the columns the first row holds a number in, so they are right-aligned.
     */
    public Class getColumnClass(int column) {
        // An empty model reports Object for every column; the answer follows whatever the first
        // row holds when JTable asks.
        if (rows.size() > 0 && getValueAt(0, column) instanceof Number) {
            return Number.class;
        }
        return Object.class;
    }

    /**
     * Sorts by the model column whose header was clicked once.
     */
    static final class HeaderListener extends MouseAdapter
    {
       final TableSorter owner;
       private final JTable tableView;
       /**
        * Both owner and sorter are the same TableSorter when installed by
        * addMouseListenerToHeaderInTable.
        */
       private final TableSorter sorter;

       HeaderListener(TableSorter outer, JTable table, TableSorter tableSorter)
       {
          super();
          this.owner = outer;
          this.tableView = table;
          this.sorter = tableSorter;
       }

       /**
        * Release still fires after a slight drag, unlike click; the view index becomes a model index
        * so moved columns sort right, and -1 (past the last column) is ignored.
        */
       public void mouseReleased(MouseEvent mouseevent)
       {
          TableColumnModel tablecolumnmodel = tableView.getColumnModel();
          int viewColumn = tablecolumnmodel.getColumnIndexAtX(mouseevent.getX());
          int column = tableView.convertColumnIndexToModel(viewColumn);
          if(mouseevent.getClickCount() == 1 && column != -1)
             sorter.sortByColumn(column);
       }
    }
}
