/*
 * Subclasses SchedulerRunner to give it this name and three Runnables, each calling one of its
 * steps, for code that needs a step as a Runnable.
 */
package poker.task;

import poker.MainWindow;
import poker.scheduler.SchedulerRunner;

/**
 * The update schedule under its other name: the same runner as SchedulerRunner, whose steps one
 * to three its runnables call.
 */
public class TaskRunner extends SchedulerRunner {

	public TaskRunner(MainWindow window) {
		super(window);
	}

	/**
	 * StepOne, StepTwo and StepThree differ only in which step they call, each on the runner given
	 * to its constructor.
	 */
	static final class StepOne implements Runnable {

		final TaskRunner taskRunner;

		StepOne(TaskRunner taskRunner) {
			this.taskRunner = taskRunner;
		}

		/**
		 * Calls runStepOne on whichever thread invokes this run.
		 */
		public void run() {
			taskRunner.runStepOne();
		}
	}

	static final class StepTwo implements Runnable {

		final TaskRunner taskRunner;

		StepTwo(TaskRunner taskRunner) {
			this.taskRunner = taskRunner;
		}

		/**
		 * Calls runStepTwo on whichever thread invokes this run.
		 */
		public void run() {
			taskRunner.runStepTwo();
		}
	}

	static final class StepThree implements Runnable {

		final TaskRunner taskRunner;

		StepThree(TaskRunner taskRunner) {
			this.taskRunner = taskRunner;
		}

		/**
		 * Calls runStepThree on whichever thread invokes this run.
		 */
		public void run() {
			taskRunner.runStepThree();
		}
	}
}
