/*
 * Routes each decoded server message to a Spring bean looked up by name through ServiceLocator.
 * Each message is a Map whose "service" and "method" keys select the target, while the other
 * entries carry its arguments. run() walks the array built by ServerMessage.unpackSrvCommMsg and
 * calls dispatchMessage once per entry. Each call catches its own exceptions, so a bad entry does
 * not stop the ones after it.
 */
package com.midedor.dynastyBackup.chat.service;

import com.midedor.core.ServiceLocator;
import com.midedor.dynastyBackup.guide.service.GuideBackupService;
import com.midedor.dynastyBackup.tips.service.CommonTipBackupService;
import com.midedor.dynastyBackup.tips.service.EventBackupService;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 分发任务,分发给各个service
 * 
 */
public class DispatchMissionJob implements Runnable {
	/** 分割后的消息列表 */
	private Object[] message;

	public DispatchMissionJob(Object[] list) {
		message = list;
	}

	/**
	 * 分发消息给具体的函数, 千万不要做耗时操作(如记录日志到DB、I/O等)
	 * 
	 */

	public static void dispatchMessage(Map map) {
		// The routing keys are removed from the caller's map, so the map holds only arguments when
		// it is passed on.
		String service = (String) map.get("service");
		map.remove("service");
		String methodName = (String) map.get("method");
		map.remove("method");
		// A missing "service" key throws a NullPointerException here; run() catches and prints it.
		if(service.equals("chatBackupService")){//说明是用来发分发聊天的消息的
			// For chat, the bean name is the service string itself, and the whole argument map
			// goes to sysSendSocketMessage.
			ChatBackupService chatBackupService  = (ChatBackupService) ServiceLocator
			.getSpringBean(service);
			chatBackupService.sysSendSocketMessage(methodName, map);
		}else if(service.equals("guideBackupService")){//说明是用来分发新手引导的
			GuideBackupService guideBackupService = (GuideBackupService) ServiceLocator
			.getSpringBean("guideBackupService");
			List list = (List) map.get("list");
			// Unboxing needs an Integer under "userId"; a missing value throws and is caught in
			// run().
			int userId = (Integer) map.get("userId");
			guideBackupService.sendUserGuide(list, userId);
		}else if(service.equals("commonTipBackupService")){//用来分发条用commonTips的消息的
			CommonTipBackupService commonTipBackupService = (CommonTipBackupService) ServiceLocator
			.getSpringBean("commonTipBackupService");
			// A method name that matches no branch is ignored without error.
			if(methodName.equals("addNewFlickButton")){
				int userId = (Integer) map.get("userId");
				String button = (String) map.get("button"); 		
				commonTipBackupService.addNewFlickButton(userId,button);
			}else if(methodName.equals("addNewPlayerEvent")){
				int userId = (Integer) map.get("userId");
				String buffName = (String) map.get("buffName"); 		
				String cons = (String) map.get("cons"); 		
				commonTipBackupService.addNewPlayerEvent(userId,buffName,cons);
			}else if(methodName.equals("addWorldEvent")){
				// The key is spelled "fristDate", so senders must use this exact spelling.
				Date fristDate = (Date) map.get("fristDate");
				String buffName = (String) map.get("buffName"); 		
				commonTipBackupService.addWorldEvent(buffName,fristDate);
			}
		}else if(service.equals("eventBackupService")){//用来分发条用事件的消息的
			EventBackupService eventBackupService = (EventBackupService) ServiceLocator
			.getSpringBean("eventBackupService");
			if(methodName.equals("addUserWindow")){
				int userId = (Integer) map.get("userId");
				int startId = (Integer) map.get("startId"); 		

				// Only the extra parameters stay in the map; for example, {userId, startId}
				// becomes null, while {userId, startId, x} becomes {x}.
				map.remove("userId");
				map.remove("startId");
				if(map.size() <= 0 ){//没有其余参数时传null
					map = null;
				}
				eventBackupService.addUserWindow(userId,startId,map);
			}else if(methodName.equals("addUserDailyMission")){
				int userId = (Integer) map.get("userId");
				map.remove("userId");
				// Unlike addUserWindow, the map is passed even when it is empty.
				eventBackupService.addUserDailyMission(userId,map);
			}
		}
		
		
		
	}

	/**
	 * 运行实例
	 */
	public void run() {

		if(message != null && message.length >0){
			for(int i=0;i<message.length;i++){
				try {
					// A non-Map element throws a ClassCastException, which is caught so the loop
					// goes on to the next entry.
					Map map = (Map) message[i];
					dispatchMessage(map);//消息分发给后台分方法去处理
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
