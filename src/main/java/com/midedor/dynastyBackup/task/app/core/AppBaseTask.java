/*
 * WolfTask that carries a service name, method name and parameter map. On execute it copies them
 * into a new AppDispatchTask, dispatches it on the same thread, prints a trace line and returns
 * null.
 */
package com.midedor.dynastyBackup.task.app.core;

import com.youxigu.net.Response;
import com.youxigu.net.WolfTask;

import java.util.Map;

/**
 * app 应用中标准的处理消息的方法
 *
 */
public class AppBaseTask implements WolfTask{
	
	private static final long serialVersionUID = 7558761807306518978L;
	
	private String serviceName;
	private String methodName;
	private Map map;
	
	public AppBaseTask(String serviceName,String methodName,Map map){
		this.serviceName = serviceName;
		this.methodName = methodName;
		this.map = map;
	}
	
	/**
	 * Ignores response; any exception thrown by dispatch propagates before the print line runs.
	 */
	public WolfTask execute(Response response) {
		AppDispatchTask appDispatchTask = new AppDispatchTask();
		appDispatchTask.setMap(this.map);
		appDispatchTask.setServiceName(this.serviceName);
		appDispatchTask.setMethodName(this.methodName);
		
		//dispatch task
		appDispatchTask.dispatch();
		System.out.println("AppBaseTask");
		return null ;
	}

}
