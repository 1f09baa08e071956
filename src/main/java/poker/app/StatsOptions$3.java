package poker.app;

import java.awt.Cursor;

import javax.swing.JFrame;

import com.pelnorio.thread.ThreadTask;

final class StatsOptions$3 extends ThreadTask {

	final StatsOptions statsOptions;

	private final boolean maintain;

	private final int tab;

	StatsOptions$3(StatsOptions statsOptions, int tab, boolean maintain) {
		this.statsOptions = statsOptions;
		this.tab = tab;
		this.maintain = maintain;
	}

	/**
	 * A tab of 0 to 6 maps to _access$15 through _access$21. Other values refresh nothing.
	 */
	public Object doInBackground() {

		if (tab == 0) {
			StatsOptions._access$15(statsOptions).refresh(maintain);
		}
		if (tab == 1) {
			StatsOptions._access$16(statsOptions).refresh(maintain);
		}
		if (tab == 2) {
			StatsOptions._access$17(statsOptions).refresh(maintain);
		}
		if (tab == 3) {
			StatsOptions._access$18(statsOptions).refresh(maintain);
		}
		if (tab == 4) {
			StatsOptions._access$19(statsOptions).refresh(maintain);
		}
		if (tab == 5) {
			// Only tab 5 is timed. The elapsed milliseconds are printed to standard output after
			// "Tid:", for example Tid:250.
			long t = System.currentTimeMillis();
			StatsOptions._access$20(statsOptions).refresh(maintain);
			System.out.println("Tid:" + (System.currentTimeMillis() - t));
		}
		if (tab == 6) {
			StatsOptions._access$21(statsOptions).refresh(maintain);
		}

		return null;
	}

	/**
	 * Restores the default cursor. The parent frame must be a JFrame, or the cast throws.
	 */
	@Override
	public void done() {
		((JFrame) statsOptions.getParentFrame()).setCursor(Cursor.getDefaultCursor());
	}
}
