package poker;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

/**
 * Refreshes the tab that is selected in the visible view. Index 0 of the view tabs means the first
 * view; any other index, including -1, means the second view.
 */
final class MainWindowTask$2 extends ThreadTask {

	final MainWindowTask mainWindowTask;

	private final Progress progress;

	MainWindowTask$2(MainWindowTask task, Progress progress) {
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

		if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getViewTabs().getSelectedIndex() == 0) {
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().getTabs().getSelectedIndex() == 0) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().setCurrentTab(0);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().refreshFirstTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().getTabs().getSelectedIndex() == 1) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().setCurrentTab(1);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().refreshSecondTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().getTabs().getSelectedIndex() == 2) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().setCurrentTab(2);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().refreshThirdTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().getTabs().getSelectedIndex() == 3) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().setCurrentTab(3);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().refreshFourthTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().getTabs().getSelectedIndex() == 4) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().setCurrentTab(4);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().refreshFifthTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().getTabs().getSelectedIndex() == 5) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().setCurrentTab(5);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().refreshSixthTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().getTabs().getSelectedIndex() == 6) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().setCurrentTab(6);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getFirstView().refreshSeventhTab(false);
			}
		} else {
			// The second view uses the same index-to-refresh mapping as the first view.
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().getTabs().getSelectedIndex() == 0) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().setCurrentTab(0);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().refreshFirstTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().getTabs().getSelectedIndex() == 1) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().setCurrentTab(1);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().refreshSecondTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().getTabs().getSelectedIndex() == 2) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().setCurrentTab(2);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().refreshThirdTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().getTabs().getSelectedIndex() == 3) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().setCurrentTab(3);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().refreshFourthTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().getTabs().getSelectedIndex() == 4) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().setCurrentTab(4);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().refreshFifthTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().getTabs().getSelectedIndex() == 5) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().setCurrentTab(5);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().refreshSixthTab(false);
			}
			if (MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().getTabs().getSelectedIndex() == 6) {
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().setCurrentTab(6);
				MainWindow._access$1(MainWindowTask._access$0(mainWindowTask)).getSecondView().refreshSeventhTab(false);
			}
		}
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
