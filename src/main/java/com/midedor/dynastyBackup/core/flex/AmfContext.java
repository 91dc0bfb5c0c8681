/*
 * Keeps the current request and response in a thread-local, so code deeper in the call can reach
 * them without passing them as parameters.
 */
package com.midedor.dynastyBackup.core.flex;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 当前线程正在处理的请求和响应，由DynaFilter设置
 */
public class AmfContext {
	private static ThreadLocal<AmfContext> currentContext = new ThreadLocal<AmfContext>();

	private HttpServletRequest request;
	private HttpServletResponse response;

	public static void setCurrentContext(HttpServletRequest request, HttpServletResponse response) {
		AmfContext context = new AmfContext();
		context.request = request;
		context.response = response;
		// Replaces any earlier context on this thread; nothing in this class clears it.
		currentContext.set(context);
	}

	public static AmfContext getCurrentContext() {
		// Null on a thread where setCurrentContext has not run.
		return currentContext.get();
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpSession getSession() {
		// Per the servlet API, getSession() creates a session if the request has none.
		return request.getSession();
	}
}
