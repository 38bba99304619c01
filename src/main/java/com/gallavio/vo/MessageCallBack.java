/*
 * Carries the fields of a member-site Ajax reply. MemberTest expects status "200" or "403", and
 * url as the next page or "" when there is none.
 */
package com.gallavio.vo;

/**
 * 前台 Ajax 应答
 */
public class MessageCallBack {
	private String status;
	private String message;
	private String url;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMessage() {
		// On login this holds JSON text with the member's nick and place.
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
