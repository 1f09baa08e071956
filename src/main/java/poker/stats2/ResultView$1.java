package poker.stats2;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

final class ResultView$1 extends JTableHeader {
   final ResultView owner;

   ResultView$1(ResultView view, TableColumnModel model) {
      super(model);
      this.owner = view;
   }

   /**
    * Tooltip comes from the owner's columnToolTips by model index, so a dragged column keeps its
    * own tooltip.
    */
   public String getToolTipText(MouseEvent event) {
      Point point = event.getPoint();
      int columnIndex = this.columnModel.getColumnIndexAtX(point.x);
      if(columnIndex == -1) {
         return null;
      }
      int modelIndex = this.columnModel.getColumn(columnIndex).getModelIndex();
      return this.owner.columnToolTips[modelIndex];
   }
}
