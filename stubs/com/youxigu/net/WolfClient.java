/*
 * Stand-in for the Wolf node framework, which no package registry serves. The real client talks
 * to a node server that commands other machines; this one keeps the node in the same process:
 * start() starts a daemon worker, asynSendTask queues the task, the worker executes each task as
 * the far end would, and stop() ends the worker.
 */
package com.youxigu.net;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class WolfClient implements Runnable {
	private final BlockingQueue<WolfTask> queue = new LinkedBlockingQueue<WolfTask>();
	private Thread worker;

	public static WolfClient create() {
		return new WolfClient();
	}

	public synchronized void start() {
		worker = new Thread(this, "wolf-node");
		worker.setDaemon(true);
		worker.start();
	}

	public synchronized void stop() {
		if (worker != null) {
			worker.interrupt();
			worker = null;
		}
	}

	public void asynSendTask(WolfTask task) {
		queue.add(task);
	}

	public void run() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				WolfTask task = queue.take();
				try {
					task.execute(new Response());
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		} catch (InterruptedException e) {
			// stop() was called
		}
	}
}
