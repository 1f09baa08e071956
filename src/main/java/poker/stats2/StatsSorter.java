package poker.stats2;

import javax.swing.JTable;

/**
 * The sortable model of the ring overview: eleven columns, a hidden row counter after them, and
 * a last summary row kept out of sorting; a click on a header sorts through StatsSorter$1.
 */
public class StatsSorter extends SortableTableModel {

  private static final String[] COLUMN_NAMES = {"Game Level", "Total Hands", "Won %", "SawFlop %", "$Won",
    "Avg/Hand", "WonWhenSawFlop %", "Showdown %", "ShowdownsWon %", "PFR %", "FirstInRaise %"};

  public StatsSorter() {
    // the superclass gave one sort order for each of its ten columns
    sortOrder.add(ascending);
  }

  public void attachSorter(JTable tableView) {
    tableView.setColumnSelectionAllowed(false);
    tableView.getTableHeader().addMouseListener(new StatsSorter$1(this, tableView, this));
  }

  public int getColumnCount() {
    return COLUMN_NAMES.length;
  }

  public String getColumnName(int column) {
    return COLUMN_NAMES[column];
  }
}
