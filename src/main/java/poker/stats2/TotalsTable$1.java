package poker.stats2;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Header for the totals table whose tooltip text depends on the column under the pointer.
 */
final class TotalsTable$1 extends JTableHeader {
   final TotalsTable owner;

   TotalsTable$1(TotalsTable table, TableColumnModel model) {
      super(model);
      this.owner = table;
   }

   public String getToolTipText(MouseEvent event) {
      Point point = event.getPoint();
      int columnIndex = this.columnModel.getColumnIndexAtX(point.x);
      if(columnIndex == -1) {
         return null;
      }
      // The view index is mapped to the model index, so a dragged column keeps its own tooltip.
      int modelIndex = this.columnModel.getColumn(columnIndex).getModelIndex();
      return this.owner.columnToolTips[modelIndex];
   }
}
