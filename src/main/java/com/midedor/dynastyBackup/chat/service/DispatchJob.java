/*
 * Runs a daemon loop that calls dispatchWorldMessage() on the injected ChatBackupService about
 * once per second. Until a service is set it only sleeps 3 seconds at a time, and exceptions are
 * printed without ending the loop. destroy() clears the volatile flag, so the loop stops after its
 * current sleep.
 */
package com.midedor.dynastyBackup.chat.service;

/**
 * 负责定时分发世界频道消息
 * 
 */
public class DispatchJob implements Runnable {
	private volatile boolean run;
	//用来处理和世界消息还有频道消息有关的
	private ChatBackupService chatBackupService = null;

	/**
	 * 停止分发
	 */
	public void destroy() {
		run = false;
	}
	
	
	
	@Override
	public void run() {
		while (run) {
			try {
				if(chatBackupService == null){
					Thread.sleep(3000);
					continue;
				}
				// 每秒分发一次
				chatBackupService.dispatchWorldMessage();
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 开始
	 */
	public void start() {
		Thread t = new Thread(this);
		run = true;
		t.setDaemon(true);
		t.setName("dispatch-chat-message");
		t.start();
	}

	
	
	
	public void setChatBackupService(ChatBackupService chatBackupService) {
		this.chatBackupService = chatBackupService;
	}
}
