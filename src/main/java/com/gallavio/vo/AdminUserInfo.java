/*
 * Reads the signed-in back-office user from the session attribute USER_INFO and exposes its
 * fields. The helpers return "" or null when nobody is signed in, so callers can test for that
 * without a session check.
 */
package com.gallavio.vo;

import com.gallavio.pojo.Adminuserinfo;

import javax.servlet.http.HttpServletRequest;

/**
 * 当前登录的后台用户（semain 放在会话的 USER_INFO 中）
 */
public class AdminUserInfo {
	public static Adminuserinfo UserInfo;

	public static Adminuserinfo getUserInfo(HttpServletRequest request) {
		return (Adminuserinfo) request.getSession().getAttribute("USER_INFO");
	}

	public static String getUserName(HttpServletRequest request) {
		Adminuserinfo info = getUserInfo(request);
		// Name and login code come back as "" when nobody is signed in, while getID and getType
		// give null.
		return info == null ? "" : info.getUsername();
	}

	public static String getUserCode(HttpServletRequest request) {
		Adminuserinfo info = getUserInfo(request);
		return info == null ? "" : info.getUsercode();
	}

	public static String getID(HttpServletRequest request) {
		Adminuserinfo info = getUserInfo(request);
		// A signed-in user whose id is null gives the text "null", not a null reference.
		return info == null ? null : String.valueOf(info.getId());
	}

	public static Integer getType(HttpServletRequest request) {
		Adminuserinfo info = getUserInfo(request);
		return info == null ? null : info.getType();
	}
}
