package poker.stats2;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Header for the view's table whose tooltip text depends on the column under the pointer.
 */
final class StatsView$1 extends JTableHeader {
   final StatsView owner;

   StatsView$1(StatsView view, TableColumnModel model) {
      super(model);
      this.owner = view;
   }

   public String getToolTipText(MouseEvent event) {
      Object value = null;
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
