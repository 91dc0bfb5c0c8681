/*
 * Load-sends tasks through a shared WolfClient: run repeats send runCount times, and each send
 * builds 400 MainTask objects aimed at chatBackupService with target type broadcast and a map
 * holding the current time, pausing 2 ms between them. Set runCount and wolfClient before start().
 */
package com.midedor.dynastyBackup.test;

import com.youxigu.net.WolfClient;
import com.youxigu.node.core.MainTask;

import java.util.HashMap;
import java.util.Map;

public class BranchThread extends Thread{

	private int runCount;
	private WolfClient wolfClient;
	
	public int getRunCount() {
		return runCount;
	}

	public void setRunCount(int runCount) {
		this.runCount = runCount;
	}

	public WolfClient getWolfClient() {
		return wolfClient;
	}

	public void setWolfClient(WolfClient wolfClient) {
		this.wolfClient = wolfClient;
	}

	public void run(){
		while(runCount>0){
			try {
				send();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Decremented outside the try, so a batch that throws still counts toward runCount.
			runCount--;
			
		}
	}
	

	private void send() throws Exception{
		for (int i = 0; i < 400; i++) {
			MainTask mainTask = new MainTask();
			mainTask.setServiceName("chatBackupService");
			mainTask.setTaskName("chatTask");
			mainTask.setMethodName("userSendWorldMessage");
			mainTask.setTargetType("broadcast");
			Map map = new HashMap();
			map.put("time",System.currentTimeMillis());
			mainTask.setMap(map);
			wolfClient.asynSendTask( mainTask);
			Thread.currentThread().sleep(2);
		}
	}
	

}
