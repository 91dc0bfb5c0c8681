/*
 * Registers for HTTP session creation and destruction events but does nothing on either.
 */
package com.midedor.dynastyBackup.core.servlet;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class DynaSessionListener implements HttpSessionListener {
	
	public DynaSessionListener() {
	}

	public void sessionCreated(HttpSessionEvent hse) {
	}

	public void sessionDestroyed(HttpSessionEvent hse) {
	}
	
	
}
