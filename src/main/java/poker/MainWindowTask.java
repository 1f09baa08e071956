package poker;

import java.util.TimerTask;

/**
 * The main window's timed refresh: each run refreshes the selected tab of the selected view, on
 * a worker, unless a refresh is still running.
 */
public class MainWindowTask extends TimerTask {

	private final MainWindow mainWindow;

	public MainWindowTask(MainWindow mainWindow) {
		this.mainWindow = mainWindow;
	}

	public void run() {
		mainWindow.startRefresh(new MainWindowTask$2(this, null));
	}

	static MainWindow _access$0(MainWindowTask task) {
		return task.mainWindow;
	}
}
