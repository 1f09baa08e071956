package poker.scheduler;

final class SchedulerRunner$3 implements Runnable {

	final SchedulerRunner schedulerRunner;

	SchedulerRunner$3(SchedulerRunner scheduler) {
		this.schedulerRunner = scheduler;
	}

	/**
	 * Calls runStepTwo on whichever thread invokes this run.
	 */
	public void run() {
		schedulerRunner.runStepTwo();
	}
}
