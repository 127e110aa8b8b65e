/*
 * Runs a TaskRunner on a thread by passing the held instance to the static TaskRunner.runTask.
 */
package qrcode;

	final class DelegateTask implements Runnable {
	private final TaskRunner taskRunner;

	DelegateTask(TaskRunner taskRunner) {
		this.taskRunner = taskRunner;
	}

	public final void run() {
		TaskRunner.runTask(this.taskRunner);
	}
}
