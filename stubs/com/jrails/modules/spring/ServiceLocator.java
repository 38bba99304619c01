package com.jrails.modules.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Stand-in for the outside framework's service locator: answers a bean of the Spring context.
 */
public class ServiceLocator implements ApplicationContextAware {
	private static ApplicationContext context;

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public static Object getService(String beanName) {
		return context.getBean(beanName);
	}
}
