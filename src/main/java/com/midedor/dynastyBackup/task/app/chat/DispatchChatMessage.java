/*
 * Forwards a dispatched chat task to the Spring bean named by its service name, passing the method
 * name and parameter map to sysSendSocketMessage.
 */
package com.midedor.dynastyBackup.task.app.chat;

import com.midedor.core.ServiceLocator;
import com.midedor.dynastyBackup.chat.service.ChatBackupService;
import com.midedor.dynastyBackup.task.app.core.AppDispatchTask;

public class DispatchChatMessage extends AppDispatchTask {
	
	/**
	 * Shares the source task's map reference rather than copying it.
	 */
	public DispatchChatMessage(AppDispatchTask task) {
		//copy the given task's properties
		this.setMap(task.getMap());
		this.setMethodName(task.getMethodName());
		this.setServiceName(task.getServiceName());
	}
	
	/**
	 * 分发聊天信息
	 */
	public void dispatchChatMessage() {
		ChatBackupService chatBackupService = (ChatBackupService) ServiceLocator.getSpringBean(getServiceName());
		chatBackupService.sysSendSocketMessage(getMethodName(), getMap());
	}

	
}
