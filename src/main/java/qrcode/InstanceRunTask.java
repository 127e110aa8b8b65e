/*
 * Runs a Worker on a thread by calling its execute method.
 */
package qrcode;

	final class InstanceRunTask implements Runnable {
		private final Worker worker;

		InstanceRunTask(final Worker worker) {
			this.worker = worker;
		}

		public final void run() {
			worker.execute();
		}
	}
