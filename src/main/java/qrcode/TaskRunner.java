package qrcode;

/**
 * A piece of work that DelegateTask runs.
 */
abstract class TaskRunner {
	abstract void run();

	static void runTask(TaskRunner taskRunner) {
		taskRunner.run();
	}
}
