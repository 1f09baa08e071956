package poker.app;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

final class LogPanel$2 extends ThreadTask {

	final LogPanel logPanel;

	private final Progress progress;

	LogPanel$2(LogPanel logPanel, Progress progress) {
		this.logPanel = logPanel;
		this.progress = progress;
	}

	/**
	 * Reloads with false and always returns null.
	 */
	public Object doInBackground() {
		LogPanel._access$0(logPanel).reload(false);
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
