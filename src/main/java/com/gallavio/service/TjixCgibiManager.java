/*
 * An empty service interface that declares no methods or constants.
 */
package com.gallavio.service;

public interface TjixCgibiManager
{
}
