/*
 * Base of the Struts dispatch actions, holding the service name and service method names that get
 * set on each action. checkError turns a failed service reply into a ServiceException, and the
 * write helpers send text back for Ajax calls.
 */
package com.gallavio.web;

import com.d3.bi.basecommon.exception.ServiceException;
import com.d3.bi.basecommon.vo.EventResponse;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.struts.actions.DispatchAction;

/**
 * 各 Action 的基类：serviceId 为服务名，methodNames 按各 Action 的 Method_Index 顺序存放服务方法名
 */
public class WebGallavioBaseAction extends DispatchAction {
	protected String serviceId;
	/**
	 * Each action picks its service method by position in this array, so the order must match that
	 * action's index constants.
	 */
	protected String[] methodNames;

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setMethodNames(String[] methodNames) {
		this.methodNames = methodNames;
	}

	/**
	 * 服务调用失败时抛出
	 */
	protected void checkError(EventResponse responseEvent) {
		Throwable failure = responseEvent.getFailure();
		if (failure != null) {
			// A failure that is not a ServiceException is wrapped using only its string form, so
			// its stack trace is not carried into the new exception.
			throw failure instanceof ServiceException ? (ServiceException) failure : new ServiceException(String.valueOf(failure));
		}
	}

	protected void writeAjaxResult(JSONObject jsonData, HttpServletResponse response) throws IOException {
		writeAjaxResultStr(jsonData.toString(), response);
	}

	protected void writeAjaxResultStr(String content, HttpServletResponse response) throws IOException {
		// JSON replies also go out as text/html in UTF-8.
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.write(content);
		// The writer is flushed but not closed, so the container still owns and ends the response.
		out.flush();
	}
}
