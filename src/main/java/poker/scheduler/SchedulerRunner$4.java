package poker.scheduler;

final class SchedulerRunner$4 implements Runnable {

	final SchedulerRunner schedulerRunner;

	SchedulerRunner$4(SchedulerRunner schedulerReader) {
		this.schedulerRunner = schedulerReader;
	}

	/**
	 * Calls runStepThree on whichever thread invokes this run.
	 */
	public void run() {
		schedulerRunner.runStepThree();
	}
}
