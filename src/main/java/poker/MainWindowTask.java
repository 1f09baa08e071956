/*
 * Schedules nothing itself: each time the timer runs it, it asks the main window to start a
 * refresh through startRefresh, so a run that finds the previous refresh still going is skipped
 * rather than queued. The nested RefreshTask reaches the window through its owning MainWindowTask
 * and refreshes the one selected tab of the selected view, the same index-to-method mapping
 * MainWindow's own RefreshTask uses.
 */
package poker;

import java.util.TimerTask;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

/**
 * The main window's timed refresh: each run refreshes the selected tab of the selected view, on
 * a worker, unless a refresh is still running.
 */
public class MainWindowTask extends TimerTask {

	/**
	 * Read by the nested RefreshTask through its mainWindowTask field.
	 */
	private final MainWindow mainWindow;

	public MainWindowTask(MainWindow mainWindow) {
		this.mainWindow = mainWindow;
	}

	public void run() {
		// The false result of startRefresh is ignored, so a busy tick simply does nothing; timed
		// refreshes show no progress.
		mainWindow.startRefresh(new RefreshTask(this, null));
	}

	/**
	 * Refreshes the tab that is selected in the visible view. Index 0 of the view tabs means the first
	 * view; any other index, including -1, means the second view.
	 */
	static final class RefreshTask extends ThreadTask {

		/**
		 * The owning timer task, kept only to reach its mainWindow.
		 */
		final MainWindowTask mainWindowTask;

		private final Progress progress;

		/**
		 * progress may be null, as run passes it.
		 */
		RefreshTask(MainWindowTask task, Progress progress) {
			this.mainWindowTask = task;
			this.progress = progress;
		}

		/**
		 * The selected index is read again before each check, and the checks are separate ifs rather
		 * than else-ifs. If a refresh moves the selection to a higher index, a later block runs as
		 * well. An index outside 0 to 6, such as -1 when nothing is selected, refreshes nothing.
		 * setCurrentTab always runs before the matching refresh method, and the refresh is passed
		 * false. Always returns null.
		 */
		public Object doInBackground() {

			// Example: with the tournament tab (1) showing and its tab 3 selected, the else branch
			// runs and calls setCurrentTab(3) then refreshFourthTab(false).
			if (mainWindowTask.mainWindow.getViewTabs().getSelectedIndex() == 0) {
				// Tab 0 of a view maps to refreshFirstTab, and each next index to the next refresh
				// method up to refreshSeventhTab for 6.
				if (mainWindowTask.mainWindow.getFirstView().getTabs().getSelectedIndex() == 0) {
					mainWindowTask.mainWindow.getFirstView().setCurrentTab(0);
					mainWindowTask.mainWindow.getFirstView().refreshFirstTab(false);
				}
				if (mainWindowTask.mainWindow.getFirstView().getTabs().getSelectedIndex() == 1) {
					mainWindowTask.mainWindow.getFirstView().setCurrentTab(1);
					mainWindowTask.mainWindow.getFirstView().refreshSecondTab(false);
				}
				if (mainWindowTask.mainWindow.getFirstView().getTabs().getSelectedIndex() == 2) {
					mainWindowTask.mainWindow.getFirstView().setCurrentTab(2);
					mainWindowTask.mainWindow.getFirstView().refreshThirdTab(false);
				}
				if (mainWindowTask.mainWindow.getFirstView().getTabs().getSelectedIndex() == 3) {
					mainWindowTask.mainWindow.getFirstView().setCurrentTab(3);
					mainWindowTask.mainWindow.getFirstView().refreshFourthTab(false);
				}
				if (mainWindowTask.mainWindow.getFirstView().getTabs().getSelectedIndex() == 4) {
					mainWindowTask.mainWindow.getFirstView().setCurrentTab(4);
					mainWindowTask.mainWindow.getFirstView().refreshFifthTab(false);
				}
				if (mainWindowTask.mainWindow.getFirstView().getTabs().getSelectedIndex() == 5) {
					mainWindowTask.mainWindow.getFirstView().setCurrentTab(5);
					mainWindowTask.mainWindow.getFirstView().refreshSixthTab(false);
				}
				if (mainWindowTask.mainWindow.getFirstView().getTabs().getSelectedIndex() == 6) {
					mainWindowTask.mainWindow.getFirstView().setCurrentTab(6);
					mainWindowTask.mainWindow.getFirstView().refreshSeventhTab(false);
				}
			} else {
				// The second view uses the same index-to-refresh mapping as the first view.
				if (mainWindowTask.mainWindow.getSecondView().getTabs().getSelectedIndex() == 0) {
					mainWindowTask.mainWindow.getSecondView().setCurrentTab(0);
					mainWindowTask.mainWindow.getSecondView().refreshFirstTab(false);
				}
				if (mainWindowTask.mainWindow.getSecondView().getTabs().getSelectedIndex() == 1) {
					mainWindowTask.mainWindow.getSecondView().setCurrentTab(1);
					mainWindowTask.mainWindow.getSecondView().refreshSecondTab(false);
				}
				if (mainWindowTask.mainWindow.getSecondView().getTabs().getSelectedIndex() == 2) {
					mainWindowTask.mainWindow.getSecondView().setCurrentTab(2);
					mainWindowTask.mainWindow.getSecondView().refreshThirdTab(false);
				}
				if (mainWindowTask.mainWindow.getSecondView().getTabs().getSelectedIndex() == 3) {
					mainWindowTask.mainWindow.getSecondView().setCurrentTab(3);
					mainWindowTask.mainWindow.getSecondView().refreshFourthTab(false);
				}
				if (mainWindowTask.mainWindow.getSecondView().getTabs().getSelectedIndex() == 4) {
					mainWindowTask.mainWindow.getSecondView().setCurrentTab(4);
					mainWindowTask.mainWindow.getSecondView().refreshFifthTab(false);
				}
				if (mainWindowTask.mainWindow.getSecondView().getTabs().getSelectedIndex() == 5) {
					mainWindowTask.mainWindow.getSecondView().setCurrentTab(5);
					mainWindowTask.mainWindow.getSecondView().refreshSixthTab(false);
				}
				if (mainWindowTask.mainWindow.getSecondView().getTabs().getSelectedIndex() == 6) {
					mainWindowTask.mainWindow.getSecondView().setCurrentTab(6);
					mainWindowTask.mainWindow.getSecondView().refreshSeventhTab(false);
				}
			}
			// The result carries nothing; the refresh methods update the views themselves.
			return null;
		}

		/**
		 * The progress may be null; it is closed only when one was given.
		 */
		@Override
		public void done() {
			if (progress != null) {
				progress.close();
			}
		}
	}
}
