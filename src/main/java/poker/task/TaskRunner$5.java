package poker.task;

final class TaskRunner$5 implements Runnable {

	final TaskRunner taskRunner;

	TaskRunner$5(TaskRunner taskRunner) {
		this.taskRunner = taskRunner;
	}

	/**
	 * Calls runStepThree on whichever thread invokes this run.
	 */
	public void run() {
		taskRunner.runStepThree();
	}
}
