package poker.app;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

final class HandPanel$2 extends ThreadTask {

	final HandPanel handPanel;

	private final Progress progress;

	HandPanel$2(HandPanel handPanel, Progress progress) {
		this.handPanel = handPanel;
		this.progress = progress;
	}

	/**
	 * Reloads with false and always returns null.
	 */
	public Object doInBackground() {
		HandPanel._access$0(handPanel).reload(false);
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
