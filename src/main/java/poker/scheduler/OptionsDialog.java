/*
 * Subclasses the performance tuning dialog and builds it from the main window alone through the
 * superclass constructor.
 */
package poker.scheduler;

import javax.swing.JFrame;

import poker.MainWindowApi;
import poker.PerformanceTuningDialog;

/**
 * The performance tuning dialog as the HUD layout editor's Options opens it; the frame is the
 * main window itself.
 */
public class OptionsDialog extends PerformanceTuningDialog {

	public OptionsDialog(MainWindowApi mainWindow, JFrame frame) {
		super(mainWindow);
	}
}
