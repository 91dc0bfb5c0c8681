/*
 * Starts one WolfClient, waits 3 seconds, then runs four BranchThreads on it, each doing 10
 * batches of 400: 16,000 tasks in all.
 */
package com.midedor.dynastyBackup.test;

import com.youxigu.net.WolfClient;

public class Client {

	public static void main(String[] args) {
		WolfClient client = WolfClient.create();
		client.start();
		
		try {
			Thread.currentThread().sleep(3000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		
		for (int i = 0; i < 4; i++) {
			BranchThread branchThread = new BranchThread();
			branchThread.setWolfClient(client);
			branchThread.setRunCount(10);
			branchThread.start();
		}

	}

}
