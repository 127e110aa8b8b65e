/*
 * Runs a Worker on a thread by passing it to the static Worker.process.
 */
package qrcode;

	final class StaticRunTask implements Runnable {

		private final Worker worker;

		StaticRunTask(final Worker worker) {
			this.worker = worker;
		}

		public final void run() {
			Worker.process(worker);
		}
	}
