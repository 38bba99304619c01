/*
 * Drives the back-office actions /main, /authority and /menu through the shared web-app harness
 * and checks the replies, the forwards and the database rows. Each test signs in the seeded admin
 * when it needs one and checks replies through json, page and rows. Several checks rely on the
 * seeded data: admin is user 1 with one authority, and four menus are shown.
 */
package com.gallavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.gallavio.util.DESCode;
import com.gallavio.util.PageSupport;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class AdminTest extends WebAppHarness {
	/**
	 * Every back-office screen answers with exactly this text when the caller may not use it.
	 */
	private static final String INVALID = "This is invalid request, operating errors!";

	private JSONObject json(String path, String method, String... params) throws Exception {
		return JSONObject.fromObject(text(call(path, method, params)));
	}

	private long menuId(String name) {
		return db.queryForObject("select ID from SY_MyMenu where Name=?", Long.class, name);
	}

	/**
	 * The action leaves its PageSupport in the request attribute pageSupport, so the test passes
	 * its own request in order to read it after the call.
	 */
	private PageSupport page(String path, String method, String... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		callAs(request, path, method, params);
		return (PageSupport) request.getAttribute("pageSupport");
	}

	/**
	 * Signed out, each of the 22 screens gives the refusal text; then an admin with a null type
	 * still gets refused, so a user with no type set is turned away.
	 */
	@Test
	public void signedOutEveryScreenRefuses() throws Exception {
		String[][] screens = { { "/main", "userlist" }, { "/main", "adduser" }, { "/main", "removeuser" },
				{ "/main", "modificationpass" }, { "/main", "toUpdatePassword" }, { "/main", "updatePassword" },
				{ "/authority", "authoritylist" }, { "/authority", "addauthority" }, { "/authority", "removeauthority" },
				{ "/authority", "usertoauthlist" }, { "/authority", "usertoauth" }, { "/authority", "removeusertoauth" },
				{ "/menu", "menulist" }, { "/menu", "getmenu" }, { "/menu", "addmenu" }, { "/menu", "removemenu" },
				{ "/menu", "getmenubyname" }, { "/menu", "getmenulist" }, { "/menu", "authtomenulist" },
				{ "/menu", "authtomenu" }, { "/menu", "modifymenu" }, { "/menu", "updatemenu" } };
		for (String[] screen : screens) {
			assertEquals(screen[1], INVALID, text(call(screen[0], screen[1])));
		}
		db.update("update AdminUserInfo set type=null");
		signInAdmin();
		assertEquals(INVALID, text(call("/main", "userlist")));
	}

	/**
	 * With the seeded admin there are 25 rows: the default page holds 20, and page 3 at 10 per
	 * page holds rows 21 to 25, so 5 items over 3 pages.
	 */
	@Test
	public void userlistPagesTheAdmins() throws Exception {
		for (int i = 0; i < 24; i++) {
			db.update("insert into AdminUserInfo (usercode, status, type) values (?, 1, 1)", "u" + i);
		}
		signInAdmin();
		assertEquals(20, page("/main", "userlist").getItems().size());
		PageSupport second = page("/main", "userlist", "pageNum", "3", "numPerPage", "10");
		assertEquals(5, second.getItems().size());
		assertEquals(3, second.getTotalPageCount());
	}

	/**
	 * adduser answers the DWZ success reply that closes the dialog and refreshes the tab of 用户管理,
	 * and the stored password decodes back to bobpw.
	 */
	@Test
	public void adduserSavesAnAdminWhoSignsInAtOnce() throws Exception {
		signInAdmin();
		JSONObject answer = json("/main", "adduser", "usercode", "bob", "username", "Bob", "password", "bobpw", "status", "1");
		assertEquals("200", answer.getString("statusCode"));
		assertEquals("操作成功", answer.getString("message"));
		assertEquals("closeCurrent", answer.getString("callbackType"));
		assertEquals(String.valueOf(menuId("用户管理")), answer.getString("navTabId"));
		Map<String, Object> bob = rows("select * from AdminUserInfo where usercode='bob'").get(0);
		assertEquals("bobpw", DESCode.responseXml((String) bob.get("password")));
		// A new session drops admin's sign-in so that bob signs in on his own and reaches
		// main.jsp.
		session = new org.springframework.mock.web.MockHttpSession();
		assertEquals("/WEB-INF/jsp/main.jsp", signIn("bob", "bobpw").getForwardedUrl());
		// An empty status makes adduser throw, not answer a refusal.
		assertThrows(Exception.class, () -> call("/main", "adduser", "usercode", "zed", "username", "Zed", "password", "p", "status", ""));
	}

	/**
	 * Eve gets id 2 after the seeded admin; status 2 is not a sign-in status, so her login falls
	 * back to login.jsp.
	 */
	@Test
	public void removeuserSetsTheStatusAndStopsSignIn() throws Exception {
		db.update("insert into AdminUserInfo (usercode, username, password, status, type) values ('eve', 'Eve', ?, 1, 1)", DESCode.requestXml("evepw"));
		signInAdmin();
		assertEquals("200", json("/main", "removeuser", "id", "2", "status", "2").getString("statusCode"));
		assertEquals(2, (int) db.queryForObject("select status from AdminUserInfo where id=2", Integer.class));
		session = new org.springframework.mock.web.MockHttpSession();
		assertEquals("/WEB-INF/jsp/login.jsp", signIn("eve", "evepw").getForwardedUrl());
	}

	/**
	 * modificationpass ends with a redirect back to the user list, not with a JSON answer.
	 */
	@Test
	public void modificationpassGoesBackToTheList() throws Exception {
		signInAdmin();
		assertEquals("main.do?method=userlist", call("/main", "modificationpass", "username", "admin").getRedirectedUrl());
	}

	/**
	 * With a second admin present, toUpdatePassword still pages only the signed-in user's row.
	 */
	@Test
	public void toUpdatePasswordShowsTheOwnRow() throws Exception {
		db.update("insert into AdminUserInfo (usercode, status, type) values ('other', 1, 1)");
		signInAdmin();
		List items = page("/main", "toUpdatePassword").getItems();
		assertEquals(1, items.size());
		assertEquals("admin", ((Map) items.get(0)).get("usercode"));
	}

	/**
	 * Two differing entries give "300" and nothing changes; after a matching pair the old password
	 * admin123 fails and fresh works.
	 */
	@Test
	public void updatePasswordNeedsTwoEqualEntries() throws Exception {
		signInAdmin();
		JSONObject refused = json("/main", "updatePassword", "newPassword", "a1", "reNewPassword", "a2");
		assertEquals("300", refused.getString("statusCode"));
		assertTrue(refused.getString("message").contains("两次密码输入不一致"));
		JSONObject done = json("/main", "updatePassword", "newPassword", "fresh", "reNewPassword", "fresh");
		assertEquals("200", done.getString("statusCode"));
		assertEquals("密码修改成功！", done.getString("message"));
		session = new org.springframework.mock.web.MockHttpSession();
		assertEquals("/WEB-INF/jsp/login.jsp", signIn("admin", "admin123").getForwardedUrl());
		assertEquals("/WEB-INF/jsp/main.jsp", signIn("admin", "fresh").getForwardedUrl());
	}

	/**
	 * One authority is seeded, so after addauthority the list has 2 and the new one comes second;
	 * the reply targets the tab of 权限管理.
	 */
	@Test
	public void authoritylistAndAddauthority() throws Exception {
		signInAdmin();
		JSONObject answer = json("/authority", "addauthority", "name", "审计", "description", "只读");
		assertEquals("200", answer.getString("statusCode"));
		assertEquals(String.valueOf(menuId("权限管理")), answer.getString("navTabId"));
		List items = page("/authority", "authoritylist").getItems();
		assertEquals(2, items.size());
		assertEquals("审计", ((Map) items.get(1)).get("Name"));
	}

	/**
	 * The seeded holder row has State 0, which blocks removal with "300"; once every link is State
	 * 1, removal answers "200" and deletes the row.
	 */
	@Test
	public void removeauthorityOnlyWhenNobodyHoldsIt() throws Exception {
		signInAdmin();
		assertEquals("300", json("/authority", "removeauthority", "id", "1").getString("statusCode"));
		assertEquals(1, rows("select * from SY_Authority where ID=1").size());
		db.update("update SY_UserToAuth set State=1");
		assertEquals("200", json("/authority", "removeauthority", "id", "1").getString("statusCode"));
		assertEquals(0, rows("select * from SY_Authority where ID=1").size());
	}

	/**
	 * Every authority is listed: the held one carries State 0, and one the user has no link to
	 * carries null.
	 */
	@Test
	public void usertoauthlistGivesEveryAuthorityWithTheUsersState() throws Exception {
		db.update("insert into SY_Authority (Name) values ('b')");
		signInAdmin();
		MockHttpServletRequest request = new MockHttpServletRequest();
		callAs(request, "/authority", "usertoauthlist", "id", "1");
		List<Map> list = (List<Map>) request.getAttribute("usertoauthlist");
		assertEquals(2, list.size());
		assertEquals(0, ((Number) list.get(0).get("State")).intValue());
		assertEquals(null, list.get(1).get("State"));
	}

	/**
	 * Only links with State 0 count as held; the column name's case differs between databases,
	 * hence the upper-casing at the call site.
	 */
	private String heldAuthorities(int user) {
		return rows("select AuthID from SY_UserToAuth where UserID=? and State=0 order by AuthID", user).toString();
	}

	@Test
	public void usertoauthLeavesExactlyTheTickedAuthorities() throws Exception {
		for (String name : new String[] { "b", "c", "d", "e" }) {
			db.update("insert into SY_Authority (Name) values (?)", name);
		}
		signInAdmin();
		// Ticking "2,5," leaves exactly authorities 2 and 5 held; the seeded link to 1 is kept
		// with State 1 rather than deleted.
		call("/authority", "usertoauth", "id", "1", "param", "2,5,");
		assertEquals("[{AUTHID=2}, {AUTHID=5}]", heldAuthorities(1).toUpperCase());
		assertEquals(1, (int) db.queryForObject("select State from SY_UserToAuth where UserID=1 and AuthID=1", Integer.class));
		// A lone "," carries no ids, so every authority is taken away.
		call("/authority", "usertoauth", "id", "1", "param", ",");
		assertEquals("[]", heldAuthorities(1));
	}

	/**
	 * removeusertoauth redirects to the authority list and leaves the user holding nothing.
	 */
	@Test
	public void removeusertoauthTakesAllAway() throws Exception {
		signInAdmin();
		assertEquals("authority.do?method=authoritylist", call("/authority", "removeusertoauth", "id", "1").getRedirectedUrl());
		assertEquals("[]", heldAuthorities(1));
	}

	/**
	 * The added menu has Status 1, so both lists still show only the four seeded menus with Status
	 * 0; getmenu forwards to menu.jsp with them.
	 */
	@Test
	public void menulistAndGetmenuShowTheMenusOn() throws Exception {
		db.update("insert into SY_MyMenu (Pid, Name, Url, Status) values (0, 'off', 'x', 1)");
		signInAdmin();
		assertEquals(4, page("/menu", "menulist").getItems().size());
		MockHttpServletRequest request = new MockHttpServletRequest();
		assertEquals("/WEB-INF/jsp/menu.jsp", callAs(request, "/menu", "getmenu").getForwardedUrl());
		assertEquals(4, ((List) request.getAttribute("menu")).size());
	}

	/**
	 * A new menu gets Status 0, so it shows in the list, raising it to 5, and in the XML tree with
	 * its url; the reply targets the tab of 系统菜单.
	 */
	@Test
	public void addmenuSavesAMenuThatShowsInTheLists() throws Exception {
		signInAdmin();
		JSONObject answer = json("/menu", "addmenu", "pid", "0", "name", "报表", "url", "report.do");
		assertEquals("200", answer.getString("statusCode"));
		assertEquals(String.valueOf(menuId("系统菜单")), answer.getString("navTabId"));
		assertEquals(0, (int) db.queryForObject("select Status from SY_MyMenu where Name='报表'", Integer.class));
		assertEquals(5, page("/menu", "menulist").getItems().size());
		assertTrue(text(call("/menu", "getmenulist")).contains("hrefAddress='report.do'>报表</node>"));
	}

	/**
	 * Menu 4 is held by an authority link in State 0, which blocks removal; setting the link to 1
	 * lets it go.
	 */
	@Test
	public void removemenuOnlyWhenNoAuthorityHoldsIt() throws Exception {
		signInAdmin();
		assertEquals("300", json("/menu", "removemenu", "id", "4").getString("statusCode"));
		db.update("update SY_AuthToMenu set State=1 where MenuID=4");
		assertEquals("200", json("/menu", "removemenu", "id", "4").getString("statusCode"));
		assertEquals(0, rows("select * from SY_MyMenu where ID=4").size());
	}

	/**
	 * With menu 3's link released, the admin's authorities reach 3 menus, given in id order.
	 */
	@Test
	public void getmenubynameGivesTheMenusOfHeldAuthorities() throws Exception {
		db.update("update SY_AuthToMenu set State=1 where MenuID=3");
		signInAdmin();
		JSONArray menus = JSONArray.fromObject(text(call("/menu", "getmenubyname")));
		assertEquals(3, menus.size());
		assertEquals("用户管理", caseBlind(menus.getJSONObject(0), "Name"));
		assertEquals("authority.do?method=authoritylist", caseBlind(menus.getJSONObject(1), "Url"));
	}

	/**
	 * Finds a key ignoring case, because the JSON keys follow the database's column-name case.
	 */
	private static Object caseBlind(JSONObject object, String key) {
		for (Object k : object.keySet()) {
			if (k.toString().equalsIgnoreCase(key)) {
				return object.get(k);
			}
		}
		return null;
	}

	/**
	 * One node per shown menu, 4 seeded plus the new one; split on "<node " yields one piece more
	 * than the number of nodes.
	 */
	@Test
	public void getmenulistGivesOneNodePerMenu() throws Exception {
		signInAdmin();
		db.update("insert into SY_MyMenu (Pid, Name, Url, Status) values (0, 'A&B <i>', 'x.do?a=1&b=''2''', 0)");
		String xml = text(call("/menu", "getmenulist"));
		assertTrue(xml.contains("<nodes>"));
		assertTrue(xml.contains("<node nodeId='2' parentId='0' hrefAddress='authority.do?method=authoritylist'>权限管理</node>"));
		// Ampersand, apostrophe and angle brackets in the url and name come out escaped as &amp;,
		// &#39;, &lt; and &gt;.
		assertTrue(xml.contains("hrefAddress='x.do?a=1&amp;b=&#39;2&#39;'>A&amp;B &lt;i&gt;</node>"));
		assertEquals(5, xml.split("<node ").length - 1);
	}

	/**
	 * The leading 0 in the ticked list is not stored, so "0,3,4," leaves menus 3 and 4; giving
	 * authority 1 "0,2," drops its other menus, and "0," clears them all.
	 */
	@Test
	public void authtomenuLeavesExactlyTheTickedMenus() throws Exception {
		signInAdmin();
		db.update("insert into SY_Authority (Name) values ('b')");
		assertEquals("success", text(call("/menu", "authtomenu", "id", "2", "param", "0,3,4,")));
		assertEquals("{funcs:[{menudm:'3'},{menudm:'4'}]}", text(call("/menu", "authtomenulist", "id", "2")));
		call("/menu", "authtomenu", "id", "1", "param", "0,2,");
		assertEquals("{funcs:[{menudm:'2'}]}", text(call("/menu", "authtomenulist", "id", "1")));
		call("/menu", "authtomenu", "id", "1", "param", "0,");
		assertEquals("{funcs:[]}", text(call("/menu", "authtomenulist", "id", "1")));
	}

	/**
	 * modifymenu forwards with the menu row in the request attribute list; updatemenu then renames
	 * it and changes its url.
	 */
	@Test
	public void modifymenuAndUpdatemenu() throws Exception {
		signInAdmin();
		MockHttpServletRequest request = new MockHttpServletRequest();
		assertEquals("/WEB-INF/jsp/modifymenu.jsp", callAs(request, "/menu", "modifymenu", "id", "2").getForwardedUrl());
		assertEquals("权限管理", ((Map) ((List) request.getAttribute("list")).get(0)).get("Name"));
		JSONObject answer = json("/menu", "updatemenu", "id", "2", "name", "权限", "url", "a.do");
		assertEquals("200", answer.getString("statusCode"));
		assertEquals("更新成功", answer.getString("message"));
		assertEquals("a.do", db.queryForObject("select Url from SY_MyMenu where Name='权限'", String.class));
	}
}
