/*
 * Reads the login-page check code from the HTTP session.
 */
package com.gallavio.util;

import javax.servlet.http.HttpServletRequest;

public class SessionUtil {
	/** 登录页验证码图片（code.jsp）把验证码放在会话的这个属性中 */
	public static final String ADMIN_LOGIN_CODE = "ADMIN_LOGIN_CODE";

	public static String getAdminLoginCode(HttpServletRequest request) {
		// Returns null when no code is stored, and getSession() creates a session if the request
		// has none.
		return (String) request.getSession().getAttribute(ADMIN_LOGIN_CODE);
	}
}
