/*
 * Drives the Struts actions behind /main and /portal, plus the admin screens, through
 * WebAppHarness, with every request in the test's session. It covers the login page, the semain
 * sign-in, logout, redirects by host name, and whether each admin screen answers once signed in.
 * semain compares the session's image code before the password. Tests that need a signed-in user
 * call signIn or signInAdmin first, so later calls find the user in the session.
 */
package com.gallavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gallavio.util.SessionUtil;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class StartTest extends WebAppHarness {

	@Test
	public void djangoShowsTheLoginPageForThePageTokenOnly() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("User-Agent", "Mozilla/5.0");
		// The page token as pageid forwards to the login page.
		assertEquals("/WEB-INF/jsp/login.jsp", callAs(request, "/main", "django", "pageid", TOKEN).getForwardedUrl());
		// Any other pageid redirects to index.jsp.
		assertEquals("index.jsp", call("/main", "django", "pageid", "other").getRedirectedUrl());
		request = new MockHttpServletRequest();
		request.addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)");
		// An MSIE 6 user agent gets the error page even with the right token.
		assertEquals("/WEB-INF/jsp/error.jsp", callAs(request, "/main", "django", "pageid", TOKEN).getForwardedUrl());
	}

	@Test
	public void semainChecksTheCodeThenThePassword() throws Exception {
		// The session code is 1111 but regimg is 2222, so semain returns to login with a code
		// error in the username attribute whatever the password.
		session.setAttribute(SessionUtil.ADMIN_LOGIN_CODE, "1111");
		MockHttpServletRequest request = new MockHttpServletRequest();
		MockHttpServletResponse response = callAs(request, "/main", "semain", "ua", TOKEN, "username", "admin", "password", "admin123", "regimg", "2222");
		assertEquals("/WEB-INF/jsp/login.jsp", response.getForwardedUrl());
		assertTrue(request.getAttribute("username").toString().contains("验证码错误"));

		request = new MockHttpServletRequest();
		session.setAttribute(SessionUtil.ADMIN_LOGIN_CODE, "1111");
		// The code now matches, so the wrong password is what is reported, and no USER_INFO is
		// stored.
		response = callAs(request, "/main", "semain", "ua", TOKEN, "username", "admin", "password", "wrong", "regimg", "1111");
		assertTrue(request.getAttribute("username").toString().contains("用户名或密码错误"));
		assertNull(session.getAttribute("USER_INFO"));

		assertEquals("/WEB-INF/jsp/main.jsp", signIn("admin", "admin123").getForwardedUrl());
		assertNotNull(session.getAttribute("USER_INFO"));
	}

	@Test
	public void logoutEndsTheAdminSession() throws Exception {
		signInAdmin();
		// After logout an admin screen answers the invalid-request text, so the sign-in is gone
		// from the session.
		assertEquals("/WEB-INF/jsp/login.jsp", call("/main", "logout", "ua", TOKEN).getForwardedUrl());
		assertEquals("This is invalid request, operating errors!", text(call("/main", "userlist")));
	}

	/**
	 * Builds a distribution request whose server name and User-Agent decide where it is sent.
	 */
	private MockHttpServletResponse distribution(String path, String host, String userAgent) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setServerName(host);
		request.addHeader("User-Agent", userAgent);
		return callAs(request, path, "distribution");
	}

	@Test
	public void distributionRedirectsByHostName() throws Exception {
		// The www host goes to the authority list, while an admin login host is refused as a site
		// that does not exist.
		assertEquals("authority.do?method=authoritylist", distribution("/main", "www.portal-a.example", "Mozilla/5.0").getRedirectedUrl());
		assertEquals("You access the site does not exist!", text(distribution("/main", "admin.login.portal-a.example", "Mozilla/5.0")));
		// On portal-b an Android agent is sent to the wap page and a Windows agent to the www
		// page.
		assertEquals("wapindex.shtml", distribution("/portal", "portal-b.example", "Mozilla/5.0 (Linux; Android 14)").getRedirectedUrl());
		assertEquals("wwwindex.shtml", distribution("/portal", "portal-b.example", "Mozilla/5.0 (Windows NT 10.0)").getRedirectedUrl());
	}

	@Test
	public void everyAdminScreenAnswersOnceSignedIn() throws Exception {
		signInAdmin();
		String[][] screens = { { "/main", "userlist" }, { "/main", "toUpdatePassword" }, { "/authority", "authoritylist" },
				{ "/menu", "menulist" }, { "/menu", "getmenu" }, { "/menu", "getmenulist" }, { "/menu", "getmenubyname" } };
		for (String[] screen : screens) {
			MockHttpServletResponse response = call(screen[0], screen[1]);
			// A screen passes with status 200 and either a forward or a non-empty body.
			assertEquals(screen[1], 200, response.getStatus());
			assertTrue(screen[1], response.getForwardedUrl() != null || text(response).length() > 0);
		}
	}
}
