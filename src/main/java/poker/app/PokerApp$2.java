package poker.app;

import com.pelnorio.thread.ThreadTask;
import com.pelnorio.thread.ui.Progress;

final class PokerApp$2 extends ThreadTask {

	final PokerApp pokerApp;

	private final Progress progress;

	PokerApp$2(PokerApp pokerApp, Progress progress) {
		this.pokerApp = pokerApp;
		this.progress = progress;
	}

	/**
	 * Reloads with false and always returns null.
	 */
	public Object doInBackground() {
		PokerApp._access$0(pokerApp).reload(false);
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
