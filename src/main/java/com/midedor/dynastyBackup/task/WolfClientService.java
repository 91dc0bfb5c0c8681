/*
 * Static helpers that wrap user register, user unregister and app announcement requests in
 * MainTask objects and hand them to the shared wolfClient for asynchronous sending. Register and
 * unregister both use the task name userRegTask and differ only in the method entry of the
 * parameter map. The app announcement uses appRegTask and carries only appName.
 */
package com.midedor.dynastyBackup.task;

import com.youxigu.net.WolfClient;
import com.youxigu.node.core.MainTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务
 * 
 */
public class WolfClientService {
	
	/**
	 * Must be assigned before any helper runs, because each method calls it directly.
	 */
	public static WolfClient wolfClient ; //远程客户端

	/**
	 * 注册用户到服务器上  
	 * @param userId 用户ID
	 */
	public static void regInNode4User(int userId) {
		MainTask task = new MainTask();
		Map paramMap = new HashMap();
		paramMap.put("userId", userId);
		paramMap.put("method", "reg");
		task.setTaskName("userRegTask");
		task.setMap(paramMap);
		
		wolfClient.asynSendTask(task);
	}

	/**
	 * 从服务器上注销用户  
	 * @param userId 用户ID
	 */
	public static void unRegFromNode4User(int userId) {
		MainTask task = new MainTask();
		Map paramMap = new HashMap();
		paramMap.put("userId", userId);
		paramMap.put("method", "unreg");
		task.setTaskName("userRegTask");
		task.setMap(paramMap);
		
		wolfClient.asynSendTask(task);
	}

	/**
	 * 通知Node,有应用上线了
	 * @param appName
	 */
	public static void appReg2Node(String appName) {
		MainTask task = new MainTask();
		task.setTaskName("appRegTask");
		Map paramMap = new HashMap();
		paramMap.put("appName", appName);
		task.setMap(paramMap);

		wolfClient.asynSendTask(task);
	}
}
