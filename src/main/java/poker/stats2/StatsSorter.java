/*
 * Gives the ring overview's model its eleven column names and a header click handler that sorts by
 * the clicked column. Sort orders come from SortableTableModel, with one added here for the
 * eleventh column.
 */
package poker.stats2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * The sortable model of the ring overview: eleven columns, a hidden row counter after them, and
 * a last summary row kept out of sorting; a click on a header sorts through its SortListener.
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
    // The same model is passed as owner and as sorter, so sortByColumn acts on the model this
    // table shows.
    tableView.getTableHeader().addMouseListener(new SortListener(this, tableView, this));
  }

  /**
   * COLUMN_NAMES fixes the count at eleven, so the hidden row counter is never offered to the
   * table as a column.
   */
  public int getColumnCount() {
    return COLUMN_NAMES.length;
  }

  public String getColumnName(int column) {
    return COLUMN_NAMES[column];
  }

  static final class SortListener extends MouseAdapter {
    final StatsSorter owner;
    private final JTable tableView;
    private final StatsSorter sorter;

    SortListener(StatsSorter owner, JTable tableView, StatsSorter sorter) {
      this.owner = owner;
      this.tableView = tableView;
      this.sorter = sorter;
    }

    public void mouseReleased(MouseEvent event) {
      TableColumnModel columnModel = this.tableView.getColumnModel();
      int viewColumn = columnModel.getColumnIndexAtX(event.getX());
      // Uses the model index, so sorting follows the data after columns are dragged.
      int modelColumn = this.tableView.convertColumnIndexToModel(viewColumn);
      // Only single clicks sort. -1 means the release was past the last column.
      if(event.getClickCount() == 1 && modelColumn != -1) {
        this.sorter.sortByColumn(modelColumn);
      }

    }
  }
}
