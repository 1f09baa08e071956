package poker.stats2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class StatsView$2 extends MouseAdapter {
   final StatsView owner;

   StatsView$2(StatsView view) {
      this.owner = view;
   }

   /**
    * isPopupTrigger is true on press on some platforms and on release on others, so both handlers
    * check it.
    */
   public void mousePressed(MouseEvent event) {
      // 501 is MOUSE_PRESSED and 16 is BUTTON1_MASK; the event's source is the table, but it goes
      // to the view.
      if(event.isPopupTrigger()) {
         // simulate a left-button press at the pointer before showing the popup menu
         this.owner.dispatchEvent(new MouseEvent(this.owner.getTable(), 501, event.getWhen(), 16, event.getX(), event.getY(), event.getClickCount(), false));
         StatsView._access$0(this.owner).show(event.getComponent(), event.getX(), event.getY());
      }

   }

   public void mouseReleased(MouseEvent event) {
      if(event.isPopupTrigger()) {
         // simulate a left-button press at the pointer before showing the popup menu
         this.owner.dispatchEvent(new MouseEvent(this.owner.getTable(), 501, event.getWhen(), 16, event.getX(), event.getY(), event.getClickCount(), false));
         StatsView._access$0(this.owner).show(event.getComponent(), event.getX(), event.getY());
      }

   }
}
