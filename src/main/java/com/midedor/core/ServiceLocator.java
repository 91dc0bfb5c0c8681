/*
 * Keeps the Spring context in a static field so code outside Spring can fetch beans by name;
 * setApplicationContext must run before any lookup.
 */
package com.midedor.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 按名字取得运行中的Spring bean，Spring容器启动时把自己交给它
 */
public class ServiceLocator implements ApplicationContextAware {
	private static ApplicationContext context;

	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static Object getSpringBean(String beanName) {
		return context.getBean(beanName);
	}
}
