/*
 * Static logging front over Commons Logging: info and error go to the class's own logger, while
 * slow-call warnings go to a separate logger named perf.
 */
package com.midedor.core;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 日志输出
 */
public class Debug {
	private static Log log = LogFactory.getLog(Debug.class);
	private static Log perfLog = LogFactory.getLog("perf");

	public static void info(String message) {
		log.info(message);
	}

	public static void error(String message, Throwable t) {
		log.error(message, t);
	}

	/**
	 * 慢调用日志
	 */
	public static void perfDebug(String message) {
		perfLog.warn(message);
	}
}
