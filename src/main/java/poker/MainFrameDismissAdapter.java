package poker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides the main window when it is closed
 *
 */
final class MainFrameDismissAdapter extends WindowAdapter {
	final MainWindow owner;

	MainFrameDismissAdapter(MainWindow frame) {
		owner = frame;
	}

	/**
	 * Saves the state first, then only hides the window, so it can be shown again.
	 */
	public void windowClosing(WindowEvent e) {
		owner.saveWindowState();
		owner.hide();
		owner.setVisible(false);
	}
}
