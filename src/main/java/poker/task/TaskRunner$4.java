package poker.task;

final class TaskRunner$4 implements Runnable {

	final TaskRunner taskRunner;

	TaskRunner$4(TaskRunner taskRunner) {
		this.taskRunner = taskRunner;
	}

	/**
	 * Calls runStepTwo on whichever thread invokes this run.
	 */
	public void run() {
		taskRunner.runStepTwo();
	}
}
