package com.d3.bi.ejbproxy;

import com.d3.bi.basecommon.vo.D3biValueObject;
import com.d3.bi.basecommon.vo.EventResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Stand-in for the outside framework's service proxy: invokes the method methodName(vo) of the
 * Spring bean named serviceId and answers its result, or the failure it threw.
 */
public class ServiceProxy implements ApplicationContextAware {
	private ApplicationContext context;

	public void setApplicationContext(ApplicationContext context) throws BeansException {
		this.context = context;
	}

	public EventResponse doService(D3biValueObject vo, String serviceId, String methodName) {
		Object service = context.getBean(serviceId);
		try {
			Method method = service.getClass().getMethod(methodName, D3biValueObject.class);
			return new EventResponse(method.invoke(service, vo), null);
		} catch (InvocationTargetException e) {
			return new EventResponse(null, e.getCause());
		} catch (ReflectiveOperationException e) {
			return new EventResponse(null, e);
		}
	}
}
