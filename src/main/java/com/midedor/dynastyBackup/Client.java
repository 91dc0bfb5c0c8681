/*
 * Starts a WolfClient, waits three seconds, sends one MainTask asynchronously, waits 200 seconds,
 * then stops the client; nothing checks whether the task finished.
 */
package com.midedor.dynastyBackup;

import com.youxigu.net.WolfClient;
import com.youxigu.node.core.MainTask;

public class Client {
	public static void main(String[] args) {
		WolfClient client = WolfClient.create();
		client.start();
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		client.asynSendTask(new MainTask());

		try {
			Thread.sleep(200000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		client.stop();

	}
}
