/*
 * Stacks two tables in a vertical split and reloads them through a task run on the worker. The
 * bottom table is built first because the top one takes it in its constructor. Each refresh starts
 * a new ReloadTask, which calls reload(false) whatever keep refresh received.
 */
package poker.app;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

import poker.stats2.DetailTable;
import poker.stats2.TotalsTable;
import poker.ui.Refreshable;

/**
 * The hands tab of the ring view: the figures per starting hand (TotalsTable) above the hands
 * played with the starting hand selected in it (DetailTable); a refresh reloads them on the
 * panel's worker (ReloadTask).
 */
@SuppressWarnings("serial")
public class HandPanel extends JSplitPane implements Refreshable {

	final TotalsTable totals;
	final DetailTable hands;
	ReloadTask reloadTask;

	public HandPanel(PokerApp app) {
		super(VERTICAL_SPLIT);
		hands = new DetailTable(app);
		totals = new TotalsTable(app, hands);
		setTopComponent(new JScrollPane(totals));
		setBottomComponent(new JScrollPane(hands));
		// Extra height is split evenly between the two tables.
		setResizeWeight(0.5);
	}

	public void refresh(boolean keep) {
		// A null progress means done has nothing to close for tasks started here.
		reloadTask = new ReloadTask(this, null);
		reloadTask.execute();
	}

	/**
	 * Only the top table is reloaded here.
	 */
	public void reload(boolean keep) { totals.refresh(keep); }

	static final class ReloadTask extends ThreadTask {

		final HandPanel handPanel;

		private final Progress progress;

		ReloadTask(HandPanel handPanel, Progress progress) {
			this.handPanel = handPanel;
			this.progress = progress;
		}

		/**
		 * Reloads with false and always returns null.
		 */
		public Object doInBackground() {
			handPanel.reload(false);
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
