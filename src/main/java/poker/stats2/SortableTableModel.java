/*
 * Serves table rows from its own vector under ten fixed column names, and sorts them when a header
 * is clicked. attachSorter hooks a header mouse listener that calls sortByColumn, which sets
 * sortColumn, runs sortRows and tells listeners the whole table changed. sortRows sorts with this
 * object as the Comparator, reading the column's entry in sortOrder and then flipping it. The last
 * row is held out of each sort and put back at the bottom.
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

public class SortableTableModel extends DefaultTableModel
    implements Comparator {

  /**
   * Each element is one row as a Vector; getValueAt, getRowCount and addRow use this vector rather
   * than the superclass data.
   */
  protected Vector rows;
  private String[] columnNames = {"Game Id","Date","Flop","Turn","River","Winner","Cards","Pot","Rake","Profit"};

  protected int sortColumn;
  /**
   * One Integer per column index, 1 for ascending and -1 for descending; each addColumn appends an
   * entry so indices stay aligned with columns.
   */
  protected Vector sortOrder;
  protected Integer ascending = new Integer(1);
  protected Integer descending = new Integer(-1);
  
  public SortableTableModel() {

    sortOrder = new Vector();
    for (int i=0; i<columnNames.length; i++) {
      sortOrder.add(ascending);
    }

    // initialize the row vector
    this.rows = new Vector();
  }

  public void addColumn(Object columnIdentifier) {

    super.addColumn(columnIdentifier);
    sortOrder.add(ascending);
  }

  public void addColumn(Object columnIdentifier, Object[] columnData) {

    super.addColumn(columnIdentifier, columnData);
    sortOrder.add(ascending);
  }

  public void addColumn(Object columnIdentifier, Vector columnData) {

    super.addColumn(columnIdentifier, columnData);
    sortOrder.add(ascending);
  }

  // implements java.util.Comparator.compare()
  public int compare(Object o1, Object o2) {

    // Every nonzero result below is multiplied by direction, so -1 reverses the order; null rows
    // and null cells sort first when ascending and last when descending.
    int direction = ((Integer)sortOrder.get(sortColumn)).intValue();

    // Check for null
    if (o1 == null && o2 == null) {
      return 0;
    } else if (o1 == null) { // Define null less than everything.
      return -1 * direction;
    } else if (o2 == null) {
      return 1 * direction;
    }

    Object v1 = ((Vector)o1).get(sortColumn);
    Object v2 = ((Vector)o2).get(sortColumn);

    // Will get NPE if you don't check these first!
    // This check also functions like the above for
    // null values if the code gets this far.
    if (v1 == null && v2 == null) {
      return 0;
    } else if (v1 == null) {
      return -1 * direction;
    } else if (v2 == null) {
      return 1 * direction;
    }

    // If the values are numbers, do a numeric comparison.
    if (v1 instanceof java.lang.Number &&
        v2 instanceof java.lang.Number) {
      // Numbers of mixed types compare by value: Integer 3 against Float 2.5 gives 3.0 > 2.5, so
      // the result is 1 * direction.
      double n1 = ((Number)v1).doubleValue();
      double n2 = ((Number)v2).doubleValue();

      if (n1 == n2) {
        return 0;
      } else if (n1 > n2) {
        return 1 * direction;
      } else {
        return -1 * direction;
      }
    }

    // If the values are booleans, compare them as booleans.
    if (v1 instanceof java.lang.Boolean &&
        v2 instanceof java.lang.Boolean) {
      boolean b1 = ((Boolean)v1).booleanValue();
      boolean b2 = ((Boolean)v2).booleanValue();

      if (b1 == b2) {
        return 0;
      } else if (b1 == true) {
        // True sorts above false.
        return 1 * direction;
      } else {
        return -1 * direction;
      }
    }

    // If the values implement the comparable interface, do a compareTo().
    if (v1 instanceof Comparable &&
        v2 instanceof Comparable) {
      Comparable c1 = (Comparable)v1;
      Comparable c2 = (Comparable)v2;

      try {
        // Comparables of different classes can throw here, for example Integer 5 against String
        // "10"; the catch then falls through to the text comparison, where "5" sorts after "10".
        return direction * c1.compareTo(c2);
      } catch (ClassCastException cce) {
        // Not necessarily the same class
      }
    }

    // Text comparison is the last resort for any pair not handled above.
    return direction * v1.toString().compareTo(v2.toString());
  }

  public void sortRows() {
    Vector v = this.rows;
    Vector lastRow = null;
    // The last row, whatever it holds, is set aside so it stays at the bottom; an empty vector
    // skips this and sorts nothing.
    if (v.size() > 0) {
      lastRow = (Vector)v.elementAt(v.size()-1);
      v.removeElementAt(v.size()-1); // take off the summary row
    }
    Collections.sort(v, this);

    // The direction is flipped only after sorting, so the first sort on a column is ascending and
    // the next is descending.
    Integer so = (Integer)sortOrder.get(sortColumn);

    // Swap.
    sortOrder.remove(sortColumn);
    if (so.equals(ascending)) {
      sortOrder.add(sortColumn, descending);
    } else {
      sortOrder.add(sortColumn, ascending);
    }

    // Now add the summary row back again at the bottom
    if (lastRow != null) {
      this.rows.addElement(lastRow);
    }
  }

  public void sortByColumn(int column) {
    this.sortColumn = column;
    sortRows();
    fireTableChanged(new TableModelEvent(this));
  }

  public void attachSorter(final JTable tableView) {
    final SortableTableModel sorter = this;
    tableView.setColumnSelectionAllowed(false);
    MouseAdapter listMouseListener = new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        TableColumnModel columnModel = tableView.getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = tableView.convertColumnIndexToModel(viewColumn);
        // A release outside any column yields -1 and is ignored; only single clicks sort.
        if (e.getClickCount() == 1 && column != -1) {
          sorter.sortByColumn(column);
        }
      }
    };
    JTableHeader th = tableView.getTableHeader();
    th.addMouseListener(listMouseListener);
  }

  public Class getColumnClass(int column) {
    // Columns 0 to 6 report the superclass class, and every higher column reports Integer.
    if (column < 7) {
      return super.getColumnClass(column);
    }
    return Integer.class;
  }

  public boolean isCellEditable(int row, int col) {
      return false;
  }

  public void refreshRows() {

    fireTableRowsUpdated(0, rows.size()-1);
  }

  public void addRow(Vector row) {

    rows.addElement(row);
    // Only the index of the new last row is announced as inserted.
    fireTableRowsInserted(rows.size()-1,rows.size()-1);
  }

  public int getRowCount() {

    // Returns 0 until the constructor has assigned rows.
    if (rows == null) {
      return 0;
    } else {
      return rows.size();
    }
  }

  public int getColumnCount() {

    return columnNames.length;
  }

  public Object getValueAt(int row, int column) {
    return ((Vector)rows.elementAt(row)).elementAt(column);
  }

  public String getColumnName(int column) {
    return columnNames[column];
  }

}
