/*
 * Stand-in for the Wolf node framework, which no package registry serves: the node's own task.
 * Executed at the node, it prints one line with what it carries, as the node's log would.
 */
package com.youxigu.node.core;

import com.youxigu.net.Response;
import com.youxigu.net.WolfTask;

import java.util.Map;

public class MainTask implements WolfTask {
	private static final long serialVersionUID = 1L;

	private String serviceName;
	private String taskName;
	private String methodName;
	private String targetType;
	private Map map;

	public WolfTask execute(Response response) {
		System.out.println("node received task=" + taskName + " service=" + serviceName + " method="
				+ methodName + " target=" + targetType + " map=" + map);
		return null;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public void setMap(Map map) {
		this.map = map;
	}
}
