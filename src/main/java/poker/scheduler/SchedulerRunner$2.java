package poker.scheduler;

final class SchedulerRunner$2 implements Runnable {

	final SchedulerRunner schedulerRunner;

	SchedulerRunner$2(SchedulerRunner schedulerRunner) {
		this.schedulerRunner = schedulerRunner;
	}

	/**
	 * Calls runStepOne on whichever thread invokes this run.
	 */
	public void run() {
		schedulerRunner.runStepOne();
	}
}
