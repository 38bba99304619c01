package com.d3.bi.basecommon.exception;

/**
 * Stand-in for the outside framework's unchecked service failure.
 */
public class ServiceException extends RuntimeException {
	public ServiceException(String message) {
		super(message);
	}
}
