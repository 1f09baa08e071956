package poker.task;

final class TaskRunner$3 implements Runnable {

	final TaskRunner taskRunner;

	TaskRunner$3(TaskRunner taskRunner) {
		this.taskRunner = taskRunner;
	}

	/**
	 * Calls runStepOne on whichever thread invokes this run.
	 */
	public void run() {
		taskRunner.runStepOne();
	}
}
