/*
 * Carries the fields of a back-office Ajax reply as a plain bean. AdminTest reads statusCode "200"
 * on success and "300" on refusal, callbackType "closeCurrent", and navTabId as the id of the menu
 * row for the list screen.
 */
package com.gallavio.util;

/**
 * 后台 DWZ Ajax 应答
 */
public class DWZCallBack {
	private String statusCode;
	private String message;
	/**
	 * AdminTest expects the SY_MyMenu ID of the list's menu here, such as the id of 用户管理 after
	 * adduser.
	 */
	private String navTabId;
	private String rel;
	private String callbackType;
	private String forwardUrl;

	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getNavTabId() {
		return navTabId;
	}
	public void setNavTabId(String navTabId) {
		this.navTabId = navTabId;
	}
	public String getRel() {
		return rel;
	}
	public void setRel(String rel) {
		this.rel = rel;
	}
	public String getCallbackType() {
		return callbackType;
	}
	public void setCallbackType(String callbackType) {
		this.callbackType = callbackType;
	}
	public String getForwardUrl() {
		return forwardUrl;
	}
	public void setForwardUrl(String forwardUrl) {
		this.forwardUrl = forwardUrl;
	}
}
