package poker.stats;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * Sorts by the model column whose header was clicked once.
 */
final class TableSorter$1 extends MouseAdapter
{
   final TableSorter owner;
   private final JTable tableView;
   private final TableSorter sorter;

   TableSorter$1(TableSorter outer, JTable j, TableSorter tableSorter)
   {
      super();
      this.owner = outer;
      this.tableView = j;
      this.sorter = tableSorter;
   }

   /**
    * Release still fires after a slight drag, unlike click; the view index becomes a model index
    * so moved columns sort right, and -1 (past the last column) is ignored.
    */
   public void mouseReleased(MouseEvent mouseevent)
   {
      TableColumnModel tablecolumnmodel = tableView.getColumnModel();
      int i = tablecolumnmodel.getColumnIndexAtX(mouseevent.getX());
      int j = tableView.convertColumnIndexToModel(i);
      if(mouseevent.getClickCount() == 1 && j != -1)
         sorter.sortByColumn(j);
   }
}
