package poker.stats;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Selects the row under the cursor with a simulated left press, then shows the popup menu.
 */
final class StatsPanel$2 extends MouseAdapter {
   final StatsPanel owner;

   StatsPanel$2(StatsPanel panel)
   {
      super();
      this.owner = panel;
   }

   /**
    * The popup trigger comes on press on some platforms and on release on others, so both handlers
    * check it.
    */
   public void mousePressed(MouseEvent mouseevent)
   {
     if(mouseevent.isPopupTrigger())
       {
         // 501 is MOUSE_PRESSED and 16 is BUTTON1_MASK: a left press at the same point, sourced
         // from the table, moves the selection to the clicked row first.
         owner.dispatchEvent(new MouseEvent(owner.getTable(), 501, mouseevent.getWhen(), 16, mouseevent.getX(), mouseevent.getY(), mouseevent.getClickCount(), false));
         StatsPanel.getPopupMenu(owner).show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
        } //end if
   }

   public void mouseReleased(MouseEvent mouseevent)
   {
     if(mouseevent.isPopupTrigger())
      {
        owner.dispatchEvent(new MouseEvent(owner.getTable(), 501, mouseevent.getWhen(), 16, mouseevent.getX(), mouseevent.getY(), mouseevent.getClickCount(), false));
        StatsPanel.getPopupMenu(owner).show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
     } //end if
   }
}
