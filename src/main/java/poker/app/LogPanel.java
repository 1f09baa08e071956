/*
 * Puts the session log over the session's hands in a vertical split. The hands table is created
 * first because the log table takes it in its constructor. Every refresh starts a fresh ReloadTask
 * on the worker, and that task reloads with false regardless of the keep value refresh was given.
 */
package poker.app;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

import poker.stats2.ResultTable;
import poker.stats2.SummaryTable;
import poker.ui.Refreshable;

/**
 * The sessions tab of the ring view: the session log (SummaryTable) above the hands of the
 * session selected in it (ResultTable); a refresh reloads the log on the panel's worker
 * (ReloadTask).
 */
@SuppressWarnings("serial")
public class LogPanel extends JSplitPane implements Refreshable {

	final SummaryTable sessions;
	final ResultTable hands;
	ReloadTask reloadTask;

	public LogPanel(PokerApp app) {
		super(VERTICAL_SPLIT);
		hands = new ResultTable(app);
		sessions = new SummaryTable(app, hands);
		setTopComponent(new JScrollPane(sessions));
		setBottomComponent(new JScrollPane(hands));
		// Each of the two tables gets half of any extra height.
		setResizeWeight(0.5);
	}

	public void refresh(boolean keep) {
		// The task gets no progress, so its done step closes nothing.
		reloadTask = new ReloadTask(this, null);
		reloadTask.execute();
	}

	/**
	 * Only the session log is reloaded directly.
	 */
	public void reload(boolean keep) { sessions.refresh(keep); }

	static final class ReloadTask extends ThreadTask {

		final LogPanel logPanel;

		private final Progress progress;

		ReloadTask(LogPanel logPanel, Progress progress) {
			this.logPanel = logPanel;
			this.progress = progress;
		}

		/**
		 * Reloads with false and always returns null.
		 */
		public Object doInBackground() {
			logPanel.reload(false);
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
