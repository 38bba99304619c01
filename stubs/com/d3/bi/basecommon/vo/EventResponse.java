package com.d3.bi.basecommon.vo;

/**
 * Stand-in for the outside framework's service answer: the business data a service returned, or
 * the failure it threw.
 */
public class EventResponse {
	private Object businessData;
	private Throwable failure;

	public EventResponse(Object businessData, Throwable failure) {
		this.businessData = businessData;
		this.failure = failure;
	}

	public Object getBusinessData() {
		return businessData;
	}

	public Throwable getFailure() {
		return failure;
	}
}
