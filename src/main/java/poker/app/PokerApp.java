/*
 * Holds the ring view's shared selection state and hands the ring tables the main window, the
 * filters and the hand-list view. setGameLevel and selectSeat each clear the other, so at most one
 * of a level and a seat is set at any time. reloadDetails starts a ReloadTask whose worker calls
 * reload, and reload refreshes the ResultView on that worker thread. Several getters and setters
 * with the same meaning let each table use the name it expects.
 */
package poker.app;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

import poker.MainWindow;
import poker.stats2.ResultView;

/**
 * The ring view's controller, one object under the names the ring tables use (PokerApp,
 * PokerController, AppController): it gives them the main window and the ring filters, keeps
 * the level or seat last chosen in the overview or position table, and reloads the hand list of
 * slot 6 with those details on its own worker (ReloadTask).
 */
public class PokerApp implements PokerController, AppController {

	private final StatsOptions view;
	private final RingFilter filter;
	private final ResultView handList;
	private String gameLevel;
	private Integer seat;
	ReloadTask detailsTask;

	public PokerApp(StatsOptions view) {
		this.view = view;
		// The filter reads the preferences frame of the view's main window, so the view must
		// already have its main window when the controller is built.
		filter = new RingFilter(view.getMainWindow().getPreferencesFrame());
		handList = new ResultView(this);
	}

	public MainWindow getMainFrame() { return view.getMainWindow(); }
	public MainWindow getMainWindow() { return view.getMainWindow(); }
	public RingFilter getFilter() { return filter; }
	public RingFilter getFilters() { return filter; }
	public RingFilter getFilterSettings() { return filter; }
	public ResultView getHandList() { return handList; }

	/**
	 * The level of the overview row just selected; the summary row chooses every level.
	 */
	public void setGameLevel(String level) {
		// Only a row labelled exactly "Summary:" clears the level, and getGameLevel then returns
		// null. Any other text, null included, is stored as it is.
		gameLevel = "Summary:".equals(level) ? null : level;
		seat = null;
	}

	public void selectSeat(Integer seat) {
		this.seat = seat;
		gameLevel = null;
	}

	public String getGameLevel() { return gameLevel; }
	public Integer getSeat() { return seat; }

	/**
	 * Reloads the hand list for the level or seat just chosen, on a worker.
	 */
	public void reloadDetails(boolean keep) {
		// Each call replaces detailsTask with a new worker and does not cancel one that is still
		// running. No progress is passed, so done has nothing to close.
		detailsTask = new ReloadTask(this, null);
		detailsTask.execute();
	}

	public void refreshHands(boolean keep) { reloadDetails(keep); }

	public void reload(boolean keep) { handList.refresh(keep); }

	public void clearDetails() { handList.clear(); }

	public void setPlayerName(String nickname) { view.setNickname(nickname); }
	public void setPlayerNick(String nickname) { view.setNickname(nickname); }
	public void setSelectedPlayer(String nickname) { view.setNickname(nickname); }

	static final class ReloadTask extends ThreadTask {

		final PokerApp pokerApp;

		private final Progress progress;

		ReloadTask(PokerApp pokerApp, Progress progress) {
			this.pokerApp = pokerApp;
			this.progress = progress;
		}

		/**
		 * Reloads with false and always returns null.
		 */
		public Object doInBackground() {
			pokerApp.reload(false);
			return null;
		}

		/**
		 * The progress may be null, so it is closed only when present.
		 */
		@Override
		public void done() {
			if (progress != null) {
				progress.close();
			}
		}
	}
}
