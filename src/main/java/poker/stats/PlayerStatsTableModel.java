/*
 * A read-only Swing table model of player statistics, one row per starting hand, that sorts its
 * rows in place when a header is released. addSortListener finds the model column under the
 * pointer, and sortByColumn stores it in sortColumn. sortByCurrentColumn sorts the rows with
 * compare and then flips that column's entry in sortOrders, so releases alternate between
 * ascending and descending. The hand column sorts by position in handNames rather than
 * alphabetically.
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

public class PlayerStatsTableModel extends DefaultTableModel implements Comparator {

  /**
   * Fixed ranking used to sort the hand column: each label's index is its sort key, so ascending
   * order follows this list, with N/A and Not Shown last.
   */
  private static final String[] handNames = {"AA", "AKs", "AK", "AQs", "AQ", "AJs", "AJ",
																						"ATs", "AT", "A9s", "A9" ,"A8s", "A8",
																						"A7s", "A7", "A6s", "A6", "A5s", "A5",
																						"A4s", "A4", "A3s", "A3", "A2s", "A2",
																						"KK", "KQs", "KQ", "KJs", "KJ", "KTs",
																						"KT", "K9s", "K9", "K8s", "K8", "K7s",
																						"K7", "K6s", "K6", "K5s", "K5", "K4s",
																						"K4", "K3s", "K3", "K2s", "K2", "QQ",
																						"QJs", "QJ", "QTs", "QT", "Q9s", "Q9",
																						"Q8s", "Q8", "Q7s", "Q7", "Q6s", "Q6",
																						"Q5s", "Q5", "Q4s", "Q4", "Q3s", "Q3",
																						"Q2s", "Q2", "JJ", "JTs", "JT", "J9s",
																						"J9", "J8s", "J8", "J7s", "J7", "J6s",
																						"J6", "J5s", "J5", "J4s", "J4", "J3s",
																						"J3", "J2s", "J2", "TT", "T9s", "T9",
																						"T8s", "T8", "T7s", "T7", "T6s", "T6",
																						"T5s", "T5", "T4s", "T4", "T3s", "T3",
																						"T2s", "T2", "99", "98s", "98", "97s",
																						"97", "96s", "96", "95s", "95", "94s", "94",
																						"93s", "93", "92s", "92", "88", "87s", "87",
																						"86s", "86", "85s", "85", "84s", "84",
																						"83s", "83", "82s", "82", "77", "76s", "76",
																						"75s", "75", "74s", "74", "73s", "73",
																						"72s", "72", "66", "65s", "65", "64s", "64",
																						"63s", "63", "62s", "62", "55", "54s", "54",
																						"53s", "53", "52s", "52", "44", "43s", "43",
																						"42s", "42", "33", "32s", "32", "22",
																						"N/A", "Not Shown"};
  /**
   * Model index of the column that compare sorts by handNames position.
   */
  static final int handColumn = 0;
  protected Vector rows;
  private String[] columnNames = {"Hand",
    "Times",
    "WonHands %",
    "SawFlopNB %",
    "SawFlop %",
    "T$Won",
    "T$Won/Hand",
    "WonSawFlop %",
    "Showdowns %",
    "ShowdownsWon %",
    "PreFlopRaise %",
    "FirstInRaise %"
  };

  protected int sortColumn;
  /**
   * One Integer per column, 1 or -1; compare multiplies each result by it, so flipping it reverses
   * that column's order.
   */
  protected Vector sortOrders;
  protected Integer ascending = new Integer(1);
  protected Integer descending = new Integer(-1);
  public PlayerStatsTableModel() {
    sortOrders = new Vector();
    for (int i = 0; i < columnNames.length; i++){
      sortOrders.add(ascending);
    }
    rows = new Vector();
  }
  /**
   * Each addColumn override appends an ascending entry, so sortOrders keeps one direction per
   * column.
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
    // Nulls, as whole rows or as single cells, come first when ascending and last when descending.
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

    // Numeric cells in any column, the hand column included, are compared as doubles before the
    // hand lookup is reached.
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
    // Hand cells that are not Numbers or Booleans must be Strings, or the casts below throw
    // ClassCastException.
    if (sortColumn == handColumn){
      String hv1 = (String)v1;
      String hv2 = (String)v2;
      int v1ind = -1;
      int v2ind = -1;
      // The scan covers the whole array; a label not in handNames keeps index -1, so it sorts
      // before every listed hand when ascending.
      for (int i = 0; i < handNames.length; i++){
        if (hv1.equals(handNames[i])){
          v1ind = i;
        }
        if (hv2.equals(handNames[i])){
          v2ind = i;
        }
      }
      // Example: AA has index 0 and AKs index 1, so ascending puts AA first; KK, listed after
      // every ace hand, sorts after all of them.
      v1 = new Integer(v1ind);
      v2 = new Integer(v2ind);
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

    }
    // Other columns whose Comparable values are of clashing types fall back to comparing their
    // strings.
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
    // The flip comes after the sort, so the stored direction is the one the next header release
    // will use.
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
    final PlayerStatsTableModel sorter = this;
    tableView.setColumnSelectionAllowed(false);
    MouseAdapter listMouseListener = new MouseAdapter() {
      // Sorting reacts to a mouse release rather than a click; a release beyond the last column
      // maps to -1 and is ignored.
      public void mouseReleased(MouseEvent e) {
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

  public Class getColumnClass(int c) {
    // Column 0 and index 20 report Object from the superclass; every other index reports Integer,
    // so JTable renders it as a number.
    if (c == 0 || c == 20){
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
   * The Vector is stored as given and needs one value per column name (twelve here) for getValueAt
   * to read every cell.
   */
  public void addRow(Vector data) {
    rows.addElement(data);
    fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
  }

  public int getRowCount() {
    // The null check covers calls made before the constructor assigns rows.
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
