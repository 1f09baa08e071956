package poker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class StartupWindow$2 extends WindowAdapter {

	final StartupWindow startupWindow;

	StartupWindow$2(StartupWindow startupWindow) {
		this.startupWindow = startupWindow;
	}

	/**
	 * Closing only hides the startup window; it is not disposed here.
	 */
	public void windowClosing(WindowEvent event) {
		startupWindow.hide();
		startupWindow.setVisible(false);
	}
}
