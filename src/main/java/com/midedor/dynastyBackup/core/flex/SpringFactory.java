/*
 * Lets the Flex message broker resolve remoting destinations to Spring beans. Each factory
 * instance records a source name, which defaults to the destination id, and lookup fetches that
 * bean through ServiceLocator on every call.
 */
package com.midedor.dynastyBackup.core.flex;

import com.midedor.core.ServiceLocator;

import flex.messaging.FactoryInstance;
import flex.messaging.FlexFactory;
import flex.messaging.config.ConfigMap;

/**
 * AMF远程调用的对象从Spring容器中取：destination的source是bean的名字
 */
public class SpringFactory implements FlexFactory {

	/**
	 * No factory-level settings are read.
	 */
	public void initialize(String id, ConfigMap configMap) {
	}

	public FactoryInstance createFactoryInstance(String id, ConfigMap properties) {
		FactoryInstance instance = new FactoryInstance(this, id, properties);
		instance.setSource(properties.getPropertyAsString(SOURCE, id));
		return instance;
	}

	public Object lookup(FactoryInstance instanceInfo) {
		return ServiceLocator.getSpringBean(instanceInfo.getSource());
	}
}
