/*
 * Writes startup and shutdown messages through Debug.info when the servlet context is initialized
 * or destroyed. On destroy it logs both messages back to back and does no other work.
 */
package com.midedor.dynastyBackup.core.servlet;

import com.midedor.core.Debug;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class DynaServletContextListener implements ServletContextListener {

	public void contextDestroyed(ServletContextEvent event) {
		Debug.info("===== Dynasty is going to shutdown ... ");
		Debug.info("===== Dynasty finished cleanup, Bye! ");
	}

	public void contextInitialized(ServletContextEvent event) {
		Debug.info("===== Dynasty is going to startup ... ");
	}

}
