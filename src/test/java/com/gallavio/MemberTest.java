/*
 * Drives the member site /dic through the shared web-app harness, with the outside web sites
 * started once for the class. Tests cover registration with a session-held check code, card
 * binding, login with a place lookup, password recovery and reset, and the member's own lists.
 * member() plants user 7 with a card and signs in, and later calls share the harness session, so
 * order within a test matters.
 */
package com.gallavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gallavio.service.DiCManager;
import com.gallavio.util.DESCode;
import com.gallavio.vo.GallavioVO;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** The member site (/dic); its outside web sites are the stubs/outside program, reached as the HTTP proxy. */
public class MemberTest extends WebAppHarness {
	private static final String PHONE = "13900000001";

	/**
	 * Starts the outside sites once before any test in this class, since registration, login and
	 * the bank search reach them.
	 */
	@BeforeClass
	public static void outsideSites() throws Exception {
		startOutsideSites();
	}

	private JSONObject json(String method, String... params) throws Exception {
		return JSONObject.fromObject(text(call("/dic", method, params)));
	}

	/**
	 * Every member reply has these three fields, so one helper checks them all.
	 */
	private static void answer(JSONObject json, String status, String message, String url) {
		assertEquals(status, json.getString("status"));
		assertEquals(message, json.getString("message"));
		assertEquals(url, json.getString("url"));
	}

	/** A member with a bound card, signed in through login. */
	private void member() throws Exception {
		// Inserts member 7 with a known id, so the card's text uid '7' points at it.
		db.update("insert into user_info (id, phone, password, nick, state) values (7, ?, ?, '小明', '0')", PHONE, DESCode.requestXml("pw1"));
		db.update("insert into user_bankcard (uid, bankcardno, identity) values ('7', '6222', '110101199001011234')");
		assertEquals("200", json("login", "phone", PHONE, "password", "pw1").getString("status"));
	}

	/**
	 * The check code sits in the session for 300 seconds; asking again while it is still there
	 * gives "403".
	 */
	@Test
	public void registeredoneKeepsTheCodeForFiveMinutes() throws Exception {
		answer(json("registeredone"), "200", "发送短信成功", "");
		assertEquals("123456", session.getAttribute("code"));
		assertEquals(300, session.getMaxInactiveInterval());
		answer(json("registeredone"), "403", "验证码未过期，无需再次获取!", "");
	}

	@Test
	public void registeredSavesTheMemberAfterTheCode() throws Exception {
		// Without a code in the session registration is refused first, then a wrong code, and only
		// the right code saves the member.
		answer(json("registered", "phone", PHONE, "code", "123456", "password", "pw", "nick", "n"), "403", "您还没点击发送短信验证码！", "");
		json("registeredone");
		answer(json("registered", "phone", PHONE, "code", "654321", "password", "pw", "nick", "n"), "403", "验证码错误！", "");
		answer(json("registered", "phone", PHONE, "code", "123456", "password", "pw", "nick", "小明"), "200", "注册成功！", "to_register_bank.shtml");
		Map<String, Object> row = rows("select * from user_info where phone=?", PHONE).get(0);
		assertEquals("pw", DESCode.responseXml((String) row.get("password")));
		assertEquals("0", row.get("state"));
		// On success the session's userid is the new row's id, which registeredBank then needs.
		assertEquals(row.get("id"), session.getAttribute("userid"));
		// The same phone cannot register twice, even with the right code.
		answer(json("registered", "phone", PHONE, "code", "123456", "password", "pw", "nick", "n"), "403", "用户已注册！", "");
	}

	@Test
	public void registeredBankBindsACardOnce() throws Exception {
		// With no userid in the session nothing is saved and the reply sends the caller back to
		// register_basic.shtml.
		answer(json("registeredBank", "bankcardno", "6222"), "200", "", "register_basic.shtml");
		session.setAttribute("userid", 7);
		String[] card = { "bankcardno", "6222", "address", "北京", "bankno", "102100000072", "realname", "张三", "identity", "110101199001011234" };
		answer(json("registeredBank", card), "200", "注册成功！", "to_register_over.shtml");
		assertEquals("张三", rows("select realname from user_bankcard where uid='7'").get(0).get("realname"));
		// Binding the same card again gives "403".
		answer(json("registeredBank", card), "403", "该银行卡已绑定！", "");
	}

	/**
	 * A wrong password and an unknown phone give different 403 messages; on success the message is
	 * JSON text with the nick and the place found for the x-forwarded-for address.
	 */
	@Test
	public void loginAnswersTheNickAndThePlaceOfTheCaller() throws Exception {
		db.update("insert into user_info (phone, password, nick) values (?, ?, '小明')", PHONE, DESCode.requestXml("pw1"));
		answer(json("login", "phone", PHONE, "password", "bad"), "403", "账号密码不匹配！", "");
		answer(json("login", "phone", "13911111111", "password", "pw1"), "403", "用户不存在！", "");
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("x-forwarded-for", "113.108.1.1");
		JSONObject ok = JSONObject.fromObject(text(callAs(request, "/dic", "login", "phone", PHONE, "password", "pw1")));
		answer(ok, "200", "{\"name\":\"小明\",\"address\":\"广东省广州市\"}", "index.html");
		assertNotNull(session.getAttribute("userid"));
	}

	/**
	 * logout answers a 302 to index.html and invalidates the session.
	 */
	@Test
	public void logoutEndsTheSession() throws Exception {
		MockHttpServletResponse response = call("/dic", "logout");
		assertEquals(302, response.getStatus());
		assertEquals("index.html", response.getHeader("Location"));
		assertTrue(session.isInvalid());
	}

	/**
	 * Recovery runs in order: a code must be in the session, checkUserExist must find the phone,
	 * checkIdentity must match the card's number, and only then does resetPassword store the new
	 * password.
	 */
	@Test
	public void forgottenPasswordThroughTheCardsIdentity() throws Exception {
		db.update("insert into user_info (id, phone, password) values (7, ?, ?)", PHONE, DESCode.requestXml("old"));
		db.update("insert into user_bankcard (uid, bankcardno, identity) values ('7', '6222', '110101199001011234')");
		// Before registeredone there is no code in the session, so even the right digits are
		// refused.
		answer(json("checkUserExist", "phone", PHONE, "code", "123456"), "403", "验证码错误！", "");
		json("registeredone");
		answer(json("checkUserExist", "phone", PHONE, "code", "1"), "403", "验证码错误！", "");
		answer(json("checkUserExist", "phone", "13911111111", "code", "123456"), "403", "该用户不存在", "");
		answer(json("checkUserExist", "phone", PHONE, "code", "123456"), "200", "", "to_check_identity.shtml");
		assertEquals("403", json("checkIdentity", "identity", "110101199001011235").getString("status"));
		// Resetting before a matching identity check is refused.
		answer(json("resetPassword", "password", "new"), "403", "请先验证证件号！", "");
		answer(json("checkIdentity", "identity", "110101199001011234"), "200", "", "to_change_password.shtml");
		assertEquals("to_reset_success.shtml", json("resetPassword", "password", "new").getString("url"));
		assertEquals("200", json("login", "phone", PHONE, "password", "new").getString("status"));
	}

	/**
	 * The answer is an HTML fragment with one row per branch and a paragraph after the table; an
	 * empty key lists the branches of that bank and city.
	 */
	@Test
	public void queryBankNoAnswersTheBranchTableOfTheSearch() throws Exception {
		String page = text(call("/dic", "queryBankNo", "bank", "102", "province", "11", "city", "1000", "key", "西单", "p", "1"));
		assertEquals("<div class=\"tbdata\"><table><tr><td>中国工商银行北京西单支行</td><td>102100000103</td></tr></table><p>1</p></div>", page);
		page = text(call("/dic", "queryBankNo", "bank", "102", "province", "11", "city", "1000", "key", "", "p", "2"));
		assertTrue(page.contains("北京昌平支行") && page.contains("<p>11</p>") && !page.contains("营业部"));
	}

	/**
	 * Signed out, each list forwards to member_login.jsp; the rows with uid '8' must never show
	 * once member 7 signs in.
	 */
	@Test
	public void memberListsShowTheMembersOwnRows() throws Exception {
		String[][] lists = { { "queryUserAddress", "user_address", "rows" }, { "queryUserCbd", "user_cbd", "rows" },
				{ "queryUserDetail", "user_detail", "rows" }, { "queryUserVip", "user_vipcard", "vipcard" },
				{ "queryUserBankCard", "user_bankcard", "rows" } };
		for (String[] list : lists) {
			assertEquals("/WEB-INF/jsp/member_login.jsp", call("/dic", list[0]).getForwardedUrl());
			db.update("insert into " + list[1] + " (uid) values ('8')");
		}
		member();
		for (String[] list : lists) {
			db.update("insert into " + list[1] + " (uid) values ('7')");
			MockHttpServletRequest request = new MockHttpServletRequest();
			assertEquals("/WEB-INF/jsp/" + list[2] + ".jsp", callAs(request, "/dic", list[0]).getForwardedUrl());
			List<Map> rows = (List<Map>) request.getAttribute("list");
			assertTrue(list[0], rows.size() >= 1);
			for (Map row : rows) {
				assertEquals(list[0], "7", row.get("uid"));
			}
		}
	}

	/**
	 * State "1" with 星巴克 leaves only 星巴克国贸店, as member 8's row is excluded; state "0" applies no
	 * state filter and gives all 3 of member 7's cards.
	 */
	@Test
	public void queryUserVipByConditionFiltersStateAndStoreName() throws Exception {
		member();
		db.update("insert into user_vipcard (uid, storename, state) values ('7', '星巴克国贸店', '1'), ('7', '星巴克三里屯', '2'), ('7', '麦当劳', '1'), ('8', '星巴克', '1')");
		MockHttpServletRequest request = new MockHttpServletRequest();
		callAs(request, "/dic", "queryUserVipByCondition", "state", "1", "storename", "星巴克");
		List<Map> rows = (List<Map>) request.getAttribute("list");
		assertEquals(1, rows.size());
		assertEquals("星巴克国贸店", rows.get(0).get("storename"));
		request = new MockHttpServletRequest();
		callAs(request, "/dic", "queryUserVipByCondition", "state", "0", "storename", "");
		assertEquals(3, ((List) request.getAttribute("list")).size());
		request = new MockHttpServletRequest();
		// A blank state with 三里屯 matches on the store name alone.
		callAs(request, "/dic", "queryUserVipByCondition", "state", "", "storename", "三里屯");
		assertEquals(1, ((List) request.getAttribute("list")).size());
		GallavioVO noStoreName = new GallavioVO();
		noStoreName.setCid("7");
		noStoreName.setStatus("1");
		// Calling the service directly with only cid and status set gives the two cards in state
		// 1.
		assertEquals(2, ((List) ((DiCManager) context.getBean("DiCManager")).getUserVipcardByConditionList(noStoreName).get("list")).size());
	}

	/**
	 * toResetPassword needs a signed-in member; a wrong old password gives "403", and after the
	 * change only the new password signs in.
	 */
	@Test
	public void userResetPasswordNeedsTheOldOne() throws Exception {
		assertEquals("/WEB-INF/jsp/member_login.jsp", call("/dic", "toResetPassword").getForwardedUrl());
		member();
		assertEquals("/WEB-INF/jsp/user_password.jsp", call("/dic", "toResetPassword").getForwardedUrl());
		answer(json("userResetPassword", "oldpassword", "bad", "newpassword", "x"), "403", "旧密码输入有误！", "");
		answer(json("userResetPassword", "oldpassword", "pw1", "newpassword", "pw2"), "200", "修改密码成功！", "to_login.shtml");
		assertEquals("403", json("login", "phone", PHONE, "password", "pw1").getString("status"));
		assertEquals("200", json("login", "phone", PHONE, "password", "pw2").getString("status"));
	}

	@Test
	public void updateUserDetailCreatesThenUpdatesTheRow() throws Exception {
		member();
		answer(json("updateUserDetail", "username", "张三", "sex", "男", "year", "1990", "month", "1", "day", "2", "city", "北京"), "200", "修改信息成功！", "");
		// A second save with fewer fields updates the same row, so there is still one row, holding
		// the new name and year.
		answer(json("updateUserDetail", "username", "张三丰", "year", "1991"), "200", "修改信息成功！", "");
		List<Map<String, Object>> rows = rows("select * from user_detail where uid='7'");
		assertEquals(1, rows.size());
		assertEquals("张三丰", rows.get(0).get("username"));
		assertEquals("1991", rows.get(0).get("year"));
	}
}
