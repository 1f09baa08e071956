package poker.tab;

import java.awt.Cursor;

import javax.swing.JFrame;

import com.pelnorio.thread.ThreadTask;

final class StatsModel$3 extends ThreadTask {

	final StatsModel statsModel;

	private final boolean maintain;

	private final int tab;

	StatsModel$3(StatsModel statsModel, int tab, boolean maintain) {
		this.statsModel = statsModel;
		this.tab = tab;
		this.maintain = maintain;
	}

	/**
	 * A tab of 0 to 6 maps to _access$15 through _access$21, for example 3 to _access$18. Any
	 * other value refreshes nothing. Always returns null.
	 */
	public Object doInBackground() {

		if (tab == 0) {
			StatsModel._access$15(statsModel).refresh(maintain);
		}
		if (tab == 1) {
			StatsModel._access$16(statsModel).refresh(maintain);
		}
		if (tab == 2) {
			StatsModel._access$17(statsModel).refresh(maintain);
		}
		if (tab == 3) {
			StatsModel._access$18(statsModel).refresh(maintain);
		}
		if (tab == 4) {
			StatsModel._access$19(statsModel).refresh(maintain);
		}
		if (tab == 5) {
			StatsModel._access$20(statsModel).refresh(maintain);
		}
		if (tab == 6) {
			StatsModel._access$21(statsModel).refresh(maintain);
		}

		return null;
	}

	/**
	 * Restores the default cursor. The parent frame must be a JFrame, or the cast throws.
	 */
	@Override
	public void done() {
		((JFrame) statsModel.getParentFrame()).setCursor(Cursor.getDefaultCursor());
	}
}
