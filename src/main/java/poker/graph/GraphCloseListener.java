package poker.graph;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides the graph window when it is closed
 */
final class GraphCloseListener extends WindowAdapter {
   /**
    * Only hides the window; it is not disposed, so it can be shown again.
    */
   final GraphWindow window;
   
   GraphCloseListener(GraphWindow window) {
      this.window = window;
   }
   public void windowClosing(WindowEvent e) {
      window.hide();
      window.setVisible(false);
   }
}
