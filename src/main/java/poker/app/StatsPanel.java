/*
 * Shows the per-level overview table in a scroll pane and reloads it away from the calling thread.
 * refresh starts a ReloadTask whose doInBackground calls reload, and reload refreshes the
 * StatsView. Each refresh replaces reloadTask without stopping an earlier task.
 */
package poker.app;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

import poker.stats2.StatsView;
import poker.ui.Refreshable;

/**
 * The overview tab of the ring view: the figures per game level (StatsView); a refresh reloads
 * them on the panel's worker (ReloadTask).
 */
@SuppressWarnings("serial")
public class StatsPanel extends JPanel implements Refreshable {

	final StatsView table;
	ReloadTask reloadTask;

	public StatsPanel(PokerApp app) {
		super(new BorderLayout());
		table = new StatsView(app);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public void refresh(boolean keep) {
		// No progress is given here, so the task's done has nothing to close.
		reloadTask = new ReloadTask(this, null);
		reloadTask.execute();
	}

	/**
	 * When ReloadTask calls this, it runs on the worker thread.
	 */
	public void reload(boolean keep) { table.refresh(keep); }

	static final class ReloadTask extends ThreadTask {

		final StatsPanel statsPanel;

		private final Progress progress;

		ReloadTask(StatsPanel statsPanel, Progress progress) {
			this.statsPanel = statsPanel;
			this.progress = progress;
		}

		/**
		 * Reloads with false and always returns null.
		 */
		public Object doInBackground() {
			statsPanel.reload(false);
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
