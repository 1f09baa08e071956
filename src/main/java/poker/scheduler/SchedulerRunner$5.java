package poker.scheduler;

final class SchedulerRunner$5 implements Runnable {

	final SchedulerRunner schedulerRunner;

	SchedulerRunner$5(SchedulerRunner schedulerReader) {
		this.schedulerRunner = schedulerReader;
	}

	/**
	 * Calls runStepFour on whichever thread invokes this run.
	 */
	public void run() {
		schedulerRunner.runStepFour();
	}
}
