/*
 * On close, saves the main window's state first, then hides the frame without disposing it.
 */
package poker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This implements the closing listeners
 *
 */
final class MainFrameCloseAdapter extends WindowAdapter {
	final MainWindow owner;
	
	MainFrameCloseAdapter(MainWindow frame) {
		owner = frame;
	}

	public void windowClosing(WindowEvent e) {
		owner.saveWindowState();
		owner.hide();
		owner.setVisible(false);
	}
}
