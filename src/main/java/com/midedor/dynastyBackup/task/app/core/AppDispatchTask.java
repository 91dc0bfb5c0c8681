/*
 * Routes a received app task by service name after printing the receive delay in milliseconds,
 * taken as the current time minus the map's time value.
 */
package com.midedor.dynastyBackup.task.app.core;

import com.midedor.dynastyBackup.task.app.chat.DispatchChatMessage;

import java.util.Date;
import java.util.Map;

/**
 * 接受到的应用任何封装成该对象，在内部进行dispatch
 *
 */
public class AppDispatchTask { 
	private String serviceName;
	private String methodName;
	private Map map;
	
	public void dispatch() {
		long curTime = new Date().getTime();
		// The map must hold a Long under "time", or unboxing fails: a missing key throws
		// NullPointerException and another type throws ClassCastException.
		long sendTime = (Long)map.get("time");
		// For example, a task sent at 1000 and received at 1250 prints 250.
		System.out.println("接收延迟" + (curTime - sendTime));
		// Only chatBackupService is routed; for any other service name this method just prints the
		// delay.
		if ("chatBackupService".equals(serviceName)) {
			new DispatchChatMessage(this).dispatchChatMessage();
		}
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public Map getMap() {
		return map;
	}

	public void setMap(Map map) {
		this.map = map;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
}
