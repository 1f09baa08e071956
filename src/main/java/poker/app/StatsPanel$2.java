package poker.app;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

final class StatsPanel$2 extends ThreadTask {

	final StatsPanel statsPanel;

	private final Progress progress;

	StatsPanel$2(StatsPanel statsPanel, Progress progress) {
		this.statsPanel = statsPanel;
		this.progress = progress;
	}

	/**
	 * Reloads with false and always returns null.
	 */
	public Object doInBackground() {
		StatsPanel._access$0(statsPanel).reload(false);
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
