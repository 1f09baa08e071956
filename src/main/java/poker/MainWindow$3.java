package poker;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

/**
 * Refreshes the selected tab of whichever view the view tabs show. Index 0 selects the first view,
 * and any other index selects the second.
 */
final class MainWindow$3 extends ThreadTask {

	final MainWindow mainWindow;

	private final Progress progress;

	MainWindow$3(MainWindow mainWindow, Progress progress) {
		this.mainWindow = mainWindow;
		this.progress = progress;
	}

	/**
	 * Each check reads the selected index afresh. A refresh that changes the selection can
	 * therefore trigger a later block too. Indexes outside 0 to 6 refresh nothing. setCurrentTab
	 * is called before the refresh, and the refresh is passed false. Always returns null.
	 */
	public Object doInBackground() {

		if (MainWindow._access$1(mainWindow).getViewTabs().getSelectedIndex() == 0) {
			if (MainWindow._access$1(mainWindow).getFirstView().getTabs().getSelectedIndex() == 0) {
				MainWindow._access$1(mainWindow).getFirstView().setCurrentTab(0);
				MainWindow._access$1(mainWindow).getFirstView().refreshFirstTab(false);
			}
			if (MainWindow._access$1(mainWindow).getFirstView().getTabs().getSelectedIndex() == 1) {
				MainWindow._access$1(mainWindow).getFirstView().setCurrentTab(1);
				MainWindow._access$1(mainWindow).getFirstView().refreshSecondTab(false);
			}
			if (MainWindow._access$1(mainWindow).getFirstView().getTabs().getSelectedIndex() == 2) {
				MainWindow._access$1(mainWindow).getFirstView().setCurrentTab(2);
				MainWindow._access$1(mainWindow).getFirstView().refreshThirdTab(false);
			}
			if (MainWindow._access$1(mainWindow).getFirstView().getTabs().getSelectedIndex() == 3) {
				MainWindow._access$1(mainWindow).getFirstView().setCurrentTab(3);
				MainWindow._access$1(mainWindow).getFirstView().refreshFourthTab(false);
			}
			if (MainWindow._access$1(mainWindow).getFirstView().getTabs().getSelectedIndex() == 4) {
				MainWindow._access$1(mainWindow).getFirstView().setCurrentTab(4);
				MainWindow._access$1(mainWindow).getFirstView().refreshFifthTab(false);
			}
			if (MainWindow._access$1(mainWindow).getFirstView().getTabs().getSelectedIndex() == 5) {
				MainWindow._access$1(mainWindow).getFirstView().setCurrentTab(5);
				MainWindow._access$1(mainWindow).getFirstView().refreshSixthTab(false);
			}
			if (MainWindow._access$1(mainWindow).getFirstView().getTabs().getSelectedIndex() == 6) {
				MainWindow._access$1(mainWindow).getFirstView().setCurrentTab(6);
				MainWindow._access$1(mainWindow).getFirstView().refreshSeventhTab(false);
			}
		} else {
			if (MainWindow._access$1(mainWindow).getSecondView().getTabs().getSelectedIndex() == 0) {
				MainWindow._access$1(mainWindow).getSecondView().setCurrentTab(0);
				MainWindow._access$1(mainWindow).getSecondView().refreshFirstTab(false);
			}
			if (MainWindow._access$1(mainWindow).getSecondView().getTabs().getSelectedIndex() == 1) {
				MainWindow._access$1(mainWindow).getSecondView().setCurrentTab(1);
				MainWindow._access$1(mainWindow).getSecondView().refreshSecondTab(false);
			}
			if (MainWindow._access$1(mainWindow).getSecondView().getTabs().getSelectedIndex() == 2) {
				MainWindow._access$1(mainWindow).getSecondView().setCurrentTab(2);
				MainWindow._access$1(mainWindow).getSecondView().refreshThirdTab(false);
			}
			if (MainWindow._access$1(mainWindow).getSecondView().getTabs().getSelectedIndex() == 3) {
				MainWindow._access$1(mainWindow).getSecondView().setCurrentTab(3);
				MainWindow._access$1(mainWindow).getSecondView().refreshFourthTab(false);
			}
			if (MainWindow._access$1(mainWindow).getSecondView().getTabs().getSelectedIndex() == 4) {
				MainWindow._access$1(mainWindow).getSecondView().setCurrentTab(4);
				MainWindow._access$1(mainWindow).getSecondView().refreshFifthTab(false);
			}
			if (MainWindow._access$1(mainWindow).getSecondView().getTabs().getSelectedIndex() == 5) {
				MainWindow._access$1(mainWindow).getSecondView().setCurrentTab(5);
				MainWindow._access$1(mainWindow).getSecondView().refreshSixthTab(false);
			}
			if (MainWindow._access$1(mainWindow).getSecondView().getTabs().getSelectedIndex() == 6) {
				MainWindow._access$1(mainWindow).getSecondView().setCurrentTab(6);
				MainWindow._access$1(mainWindow).getSecondView().refreshSeventhTab(false);
			}
		}
		return null;
	}

	/**
	 * Closes the progress only when it is non-null.
	 */
	@Override
	public void done() {
		if (progress != null) {
			progress.close();
		}
	}
}
