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
}
