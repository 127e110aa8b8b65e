package qrcode;

/**
 * A piece of work that InstanceRunTask and StaticRunTask run.
 */
abstract class Worker {
	abstract void execute();

	static void process(Worker worker) {
		worker.execute();
	}
}
