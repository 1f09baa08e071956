/*
 * A read-only Swing table model of per-hand-type action statistics that keeps its own row list and
 * sorts it when a header is clicked. addSortListener hooks the table header, and sortByColumn sets
 * sortColumn. sortByCurrentColumn then sorts the rows with compare, which reads the shared
 * sortColumn and sortOrders, and afterwards flips that column's direction, so clicks on one column
 * alternate between ascending and descending.
 */
package poker.stats;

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

public class ActionStatsTableModel extends DefaultTableModel implements Comparator {

  /**
   * Each element is one row Vector whose positions match columnNames; getValueAt and getRowCount
   * read this list, not the superclass data.
   */
  protected Vector rows;
  private String[] columnNames = {"HandType",
    "Times",
    "CheckFold %",
    "T$Won",
    "CheckCall %",
    "T$Won",
    "CheckRaise %",
    "T$Won",
    "Bet %",
    "T$Won",
    "Times",
    "Fold",
    "T$Won",
    "Call",
    "T$Won",
    "Raise",
    "T$Won"
    };

  protected int sortColumn;
  /**
   * Holds 1 (ascending) or -1 (descending) per column; compare multiplies every result by it, so
   * one value reverses the whole order.
   */
  protected Vector sortOrders;
  protected Integer ascending = new Integer(1);
  protected Integer descending = new Integer(-1);
  public ActionStatsTableModel() {
    sortOrders = new Vector();
    for (int i = 0; i < columnNames.length; i++){
      sortOrders.add(ascending);
    }
    rows = new Vector();
  }
  /**
   * Each addColumn override appends an ascending entry, so sortOrders stays aligned with columns
   * added through the superclass.
   */
  public void addColumn(Object columnName) {
    super.addColumn(columnName);
    sortOrders.add(ascending);
  }
  public void addColumn(Object columnName, Object[] columnData) {
    super.addColumn(columnName, columnData);
    sortOrders.add(ascending);
  }
  public void addColumn(Object columnName, Vector columnData) {
    super.addColumn(columnName, columnData);
    sortOrders.add(ascending);
  }

  public int compare(Object o1, Object o2) {
    // Nulls, as whole rows or as single cells, sort first when ascending and last when descending,
    // because the -1 and 1 below are also scaled by order.
    int order = ((Integer)(sortOrders.get(sortColumn))).intValue();

    if (o1 == null && o2 == null) {
      return 0;
    }
    else if (o1 == null) { // Define null less than everything.
      return -1 * order;
    }
    else if (o2 == null) {
      return 1 * order;
    }

    Object v1 = ((Vector)o1).get(sortColumn);
    Object v2 = ((Vector)o2).get(sortColumn);

    if (v1 == null && v2 == null) {
      return 0;
    }
    else if (v1 == null) { // Define null less than everything.
      return -1 * order;
    }
    else if (v2 == null) {
      return 1 * order;
    }

    // Numbers of mixed types are compared as doubles, so an Integer 3 and a Long 3 tie.
    if (v1 instanceof Number && v2 instanceof Number) {
      double n1 = ((Number)v1).doubleValue();
      double n2 = ((Number)v2).doubleValue();

      if (n1 == n2) {
        return 0;
      }
      else if (n1 > n2) {
        return 1 * order;
      }
      else {
        return -1 * order;
      }
    }
    else if (v1 instanceof Boolean && v2 instanceof Boolean) {
      boolean b1 = ((Boolean)v1).booleanValue();
      boolean b2 = ((Boolean)v2).booleanValue();

      if (b1 == b2) {
        return 0;
      }
      else if (b1) { // Define false < true
        return 1 * order;
      }
      else {
        return -1 * order;
      }
    }
    // Comparable values of incompatible types fall back to comparing their strings.
    if (v1 instanceof Comparable && v2 instanceof Comparable) {
      Comparable c1 = (Comparable)v1;
      Comparable c2 = (Comparable)v2;
      try {
        return order * c1.compareTo(c2);
      } catch (ClassCastException e) {
        return order * c1.toString().compareTo(c2.toString()); // Default sort.
      }
    }
    else {
      String s1 = v1.toString();
      String s2 = v2.toString();
      return order * s1.compareTo(s2);
    }
  }

  public void sortByCurrentColumn() {
    Collections.sort(rows, this);
    // Reverse sort order for current column
    Integer order = (Integer)(sortOrders.get(sortColumn));
    // The flip happens after the sort, so the direction stored here is the one the next click will
    // use.
    sortOrders.remove(sortColumn);
    if (order.equals(ascending)) {
      sortOrders.add(sortColumn, descending);
    }
    else {
      sortOrders.add(sortColumn, ascending);
    }
  }
  public void sortByColumn(int col) {
    sortColumn = col;
    sortByCurrentColumn(); // Sort on current order.
    fireTableChanged(new TableModelEvent(this));
  }
  public void addSortListener(final JTable tableView) {
    final ActionStatsTableModel sorter = this;
    tableView.setColumnSelectionAllowed(false);
    MouseAdapter listMouseListener = new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        TableColumnModel columnModel = tableView.getColumnModel();
        // A click past the last column gives -1, which convertColumnIndexToModel passes through,
        // so the check below ignores it.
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

  /**
   * Column 0 reports Object from the superclass; the rest report Integer, which JTable uses to
   * pick a numeric renderer.
   */
  public Class getColumnClass(int c) {
    if (c == 0){
      return super.getColumnClass(c);
    }
    else {
      return Integer.class;
    }

  }

  public boolean isCellEditable(int row, int c) {
    return false;
  }
  // implement the methods defined by TableModel

  public void refreshRows() {
    fireTableRowsUpdated(0, rows.size() - 1);
  }

  /**
   * The Vector is stored as given and needs one value per column name (17 here), or getValueAt
   * fails on the missing positions.
   */
  public void addRow(Vector data) {
    rows.addElement(data);
    fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
  }

  public int getRowCount() {
    // The null check covers calls made before the constructor has assigned rows.
    return rows == null ? 0 : rows.size();
  }
  public int getColumnCount() {
    return columnNames.length;
  }
  public Object getValueAt(int row, int c) {
    return ((Vector) rows.elementAt(row)).elementAt(c);
  }
  public String getColumnName(int column) {
    return columnNames[column];
  }

}
