/*
 * Manages menu entries in SY_MyMenu and their links to authorities in SY_AuthToMenu. Lookups build
 * SQL and run it through the JDBC template DAO, while inserts, updates and removals hand the value
 * object to GallavioDao. getUserMenuList chains user-to-authority links to authority-to-menu
 * links, so a user reaches a menu only through an authority assignment with State 0. Every method
 * casts its argument to GallavioVO and reads its parameters from the input map.
 */
package com.gallavio.service.impl;

import com.d3.bi.appcommon.dao.JdbcTemplateDao;
import com.d3.bi.appcommon.dao.SimpleHbnDao;
import com.d3.bi.basecommon.vo.D3biValueObject;
import com.gallavio.dao.GallavioDao;
import com.gallavio.service.SyMYMenuManager;
import com.gallavio.vo.GallavioVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyMYMenuManagerImpl implements SyMYMenuManager {
	private static final Log logger = LogFactory
			.getLog(SyMYMenuManagerImpl.class);
	private SimpleHbnDao dao;
	private GallavioDao didao;
	private JdbcTemplateDao jtdao;

	public SimpleHbnDao getDao() {
		return dao;
	}

	public void setDao(SimpleHbnDao dao) {
		this.dao = dao;
	}

	public GallavioDao getDidao() {
		return didao;
	}

	public void setDidao(GallavioDao didao) {
		this.didao = didao;
	}

	public JdbcTemplateDao getJtdao() {
		return jtdao;
	}

	public void setJtdao(JdbcTemplateDao jtdao) {
		this.jtdao = jtdao;
	}

	// 查看功能按钮

	public Map getMenuList(D3biValueObject dvo) {
		Map map = new HashMap();
		// Ignores its argument. Only menus with Status 0 are listed.
		String sql = "select * from SY_MyMenu where Status = 0";
		map.put("menulist", jtdao.getListByJT(sql));
		return map;
	}

	// 获取用户功能按钮

	public Map getUserMenuList(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String id = (String) map.get("usercode");
		// The subqueries run inward to outward: the user's active authorities, then those
		// authorities' active menu links, then menus with Status 0. Because the match uses IN, a
		// menu reachable through several authorities still appears once. The value is read from
		// the usercode key but must be numeric; for example, "7" gives UserID=7.
		String sql = "select a.ID,a.Pid,a.Name,a.Url from SY_MyMenu a where a.ID in(select c.MenuID from SY_AuthToMenu c where AuthID in(select b.AuthID from SY_UserToAuth b where b.UserID="
				+ numericId(id)
				+ " and b.State=0) and c.State=0) and a.Status = 0 Order by a.ID";
		map.put("menulist", jtdao.getListByJT(sql));
		return map;
	}

	// 查看某一功能按钮

	public List getMenuListOne(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO nvo = (GallavioVO) dvo;
		map = nvo.getInputMap();
		// Unlike the other lookups, the id is kept as text and compared as a quoted string, so a
		// non-numeric id reaches the query instead of throwing.
		String id = (String) map.get("id");
		// single quotes are doubled so the value stays inside the SQL literal
		String sql = "SELECT * FROM SY_MyMenu where ID = '" + StringUtils.replace(id, "'", "''") + "'";
		List useridinfo = jtdao.getListByJT(sql);
		return useridinfo;
	}

	// 删除功能按钮

	public GallavioVO removeMenu(D3biValueObject dvo) {
		GallavioVO wvo = (GallavioVO) dvo;
		didao.removeMenu(dvo);
		return wvo;
	}

	// 添加功能按钮

	public GallavioVO saveMenu(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String id = map.get("pid");
		// A missing or non-numeric pid throws NumberFormatException here, before saveMenu runs, so
		// nothing is saved.
		int pid = Integer.parseInt(id);
		didao.saveMenu(dvo);
		return wvo;
	}

	// 更新功能按钮

	public GallavioVO updateMenu(D3biValueObject dvo) {
		GallavioVO wvo = (GallavioVO) dvo;
		didao.updateMenuInfo(dvo);
		return wvo;
	}

	public Map getmenu(D3biValueObject dvo) {
		return null;
	}

	// 获取功能按钮权限

	public Map getAuthToMenu(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String authid = (String) map.get("id");
		// Returns only the MenuID column for this authority's State=0 links, in ascending order,
		// added to the input map under authtomenulist.
		String sql = "SELECT MenuID FROM SY_AuthToMenu where AuthID='" + authid
				+ "' and State=0 order by MenuId";
		map.put("authtomenulist", jtdao.getListByJT(sql));
		return map;
	}

	// 保存用户权限

	public Map updateAllAuthToMenu(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String userid = (String) map.get("userid");
		map.put("userid", userid);
		// The DAO receives the whole VO, not the local map.
		didao.updateMenuall(dvo);
		return map;

	}

	public Map updateAuthToMenu(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String authid = (String) map.get("authid");
		map.put("authid", authid);
		didao.updateMenu(dvo);
		return map;
	}

	public List getAuthToMenuOne(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO nvo = (GallavioVO) dvo;
		map = nvo.getInputMap();
		String authid = (String) map.get("authid");
		String menuid = (String) map.get("menuid");
		// Returns the link rows for one authority and menu pair. An empty list means the two are
		// not linked.
		String sql = "SELECT * FROM SY_AuthToMenu where AuthID = " + numericId(authid)
				+ " and  MenuID =" + numericId(menuid) + "";
		List useridinfo = jtdao.getListByJT(sql);
		return useridinfo;
	}

	public GallavioVO saveAuthToMenu(D3biValueObject dvo) {
		GallavioVO wvo = (GallavioVO) dvo;
		didao.saveAuthToMenu(dvo);
		return wvo;
	}

	public Map updateAuthToMenu2(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String menuid = (String) map.get("menuid");
		String authid = (String) map.get("authid");
		map.put("authid", authid);
		map.put("menuid", menuid);

		// authid and menuid are written back into the input map before the VO goes to updateMenu2.
		didao.updateMenu2(dvo);
		return map;

	}

	public List getUseMenuOne(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO nvo = (GallavioVO) dvo;
		map = nvo.getInputMap();
		String menuid = (String) map.get("id");
		// Reads the menu id from the id key and returns only the active (State=0) links that point
		// at that menu.
		String sql = "SELECT * FROM SY_AuthToMenu where   MenuID =" + numericId(menuid) + " and State=0 ";
		List menulist = jtdao.getListByJT(sql);
		return menulist;
	}

	/**
	 * Normalises an id by trimming and reparsing it as a long, so " 42" becomes "42". Bad or
	 * out-of-range text throws NumberFormatException, and null stays null.
	 */
	private static String numericId(String value) {
		return value == null ? null : String.valueOf(Long.parseLong(value.trim()));
	}

}
