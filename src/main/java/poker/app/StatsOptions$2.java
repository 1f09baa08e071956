package poker.app;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class StatsOptions$2 implements ChangeListener {

	final StatsOptions statsOptions;

	StatsOptions$2(StatsOptions statsOptions) {
		this.statsOptions = statsOptions;

	}

	/**
	 * Every change event from the source refreshes the view.
	 */
	public void stateChanged(ChangeEvent event) {
		StatsOptions._access$14(statsOptions).refreshView();
	}
}
