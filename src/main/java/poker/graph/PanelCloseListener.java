package poker.graph;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides the graph panel window when it is closed
 */
final class PanelCloseListener extends WindowAdapter {
   /**
    * Only hides the window; it is not disposed, so it can be shown again.
    */
   final GraphPanelWindow window;
   
   PanelCloseListener(GraphPanelWindow window) {
      this.window = window;
   }
   public void windowClosing(WindowEvent e) {
      window.hide();
      window.setVisible(false);
   }
}
