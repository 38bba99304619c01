/*
 * Serves authority records and the links between users and authorities. Reads build SQL text and
 * run it through the JDBC template DAO, while writes pass the whole value object to GallavioDao.
 * Each method casts its argument to GallavioVO, so any other D3biValueObject subtype causes a
 * ClassCastException. Request values come from the VO's input map, and numeric ids pass through
 * numericId before being placed in SQL. The DAOs arrive through the setters and must be set before
 * any query runs.
 */
package com.gallavio.service.impl;

import com.d3.bi.appcommon.dao.JdbcTemplateDao;
import com.d3.bi.appcommon.dao.SimpleHbnDao;
import com.d3.bi.basecommon.vo.D3biValueObject;
import com.gallavio.dao.GallavioDao;
import com.gallavio.service.SyAuthorityManager;
import com.gallavio.vo.GallavioVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyAuthorityManagerImpl implements SyAuthorityManager {
	private static final Log logger = LogFactory
			.getLog(SyAuthorityManagerImpl.class);
	private SimpleHbnDao dao;
	private GallavioDao didao;
	private JdbcTemplateDao jtdao;

	public GallavioDao getDidao() {
		return didao;
	}

	public void setDidao(GallavioDao didao) {
		this.didao = didao;
	}

	public SimpleHbnDao getDao() {
		return dao;
	}

	public void setDao(SimpleHbnDao dao) {
		this.dao = dao;
	}

	public JdbcTemplateDao getJtdao() {
		return jtdao;
	}

	public void setJtdao(JdbcTemplateDao jtdao) {
		this.jtdao = jtdao;
	}

	public Map getAuthority(D3biValueObject dvo) {
		return null;
	}

	/**
	 * Ignores its argument and returns a new map holding the whole SY_Authority table, sorted by
	 * id, under authoritylist.
	 */
	public Map getAuthorityList(D3biValueObject dvo) {
		Map map = new HashMap();
		String sql = "SELECT * FROM SY_Authority where 1=1 order by id";
		List authoritylist = jtdao.getListByJT(sql);
		map.put("authoritylist", authoritylist);

		return map;
	}

	public List getAuthorityOne(D3biValueObject dvo) {

		return null;
	}

	/**
	 * Returns the same object it received; GallavioDao does the deletion using the full VO.
	 */
	public GallavioVO removeAuthority(D3biValueObject dvo) {
		GallavioVO wvo = (GallavioVO) dvo;
		didao.removeAuth(dvo);
		return wvo;
	}

	public GallavioVO saveAuthority(D3biValueObject dvo) {
		GallavioVO wvo = (GallavioVO) dvo;
		didao.saveAuth(dvo);
		return wvo;
	}

	public GallavioVO updateAuthority(D3biValueObject dvo) {

		return null;

	}

	// 获取用户权限

	public Map getUserToAuth(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO wvo = (GallavioVO) dvo;
		// The new HashMap is discarded here, so the result list is added to the input map and
		// returned next to the caller's own parameters.
		map = wvo.getInputMap();
		String usercode = (String) map.get("id");

		// The left join keeps every authority row and pairs it with this user's link row. State is
		// null where the user has no link. For example, an id of " 12" becomes UserID=12.
		String sql = "select  a.ID ,a.Name,a.Description, b.State from SY_Authority a left join SY_UserToAuth b on a.ID =b.AuthID and b.UserID="
				+ numericId(usercode) + "";
		List usertoauthlist = jtdao.getListByJT(sql);
		map.put("usertoauthlist", usertoauthlist);
		return map;

	}

	public Map updateUserToAuth(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String ids = (String) map.get("id");
		// Drops the last character, so "3,5," becomes "3,5". An empty id makes substring throw
		// StringIndexOutOfBoundsException, and a missing id throws NullPointerException.
		String ids1 = ids.substring(0, ids.length() - 1);
		String userid = (String) map.get("userid");
		// The trimmed list is stored under authid before updateAuth receives the VO.
		map.put("authid", ids1);
		map.put("userid", userid);
		didao.updateAuth(dvo);
		return map;
	}

	public Map updateUserToAuth2(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String userid = (String) map.get("userid");
		String authid = (String) map.get("authid");
		map.put("authid", authid);
		map.put("userid", userid);
		didao.updateAuth2(dvo);
		return map;

	}

	public GallavioVO saveUserToAuth(D3biValueObject dvo) {
		GallavioVO wvo = (GallavioVO) dvo;
		didao.saveUserToAuth(dvo);
		return wvo;
	}

	public List getUserToAuthOne(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO nvo = (GallavioVO) dvo;
		map = nvo.getInputMap();
		String userid = (String) map.get("userid");
		String authid = (String) map.get("authid");
		// Both ids are normalised. A missing id is concatenated as the text null, and in SQL that
		// comparison matches no row, so the result is an empty list.
		String sql = "SELECT * FROM SY_UserToAuth where UserID = " + numericId(userid)
				+ " and  AuthID =" + numericId(authid) + "";
		List useridinfo = jtdao.getListByJT(sql);
		return useridinfo;
	}

	public Map updateAllUserToAuth(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String userid = (String) map.get("userid");
		map.put("userid", userid);
		didao.updateAuth3(dvo);
		return map;
	}

	public List getUseToAuthOne(D3biValueObject dvo) {
		Map map = new HashMap();
		GallavioVO nvo = (GallavioVO) dvo;
		map = nvo.getInputMap();
		String authid = (String) map.get("id");
		// Looks up the authority by the id key, not authid, and returns only links with State=0.
		String sql = "SELECT * FROM SY_UserToAuth where  AuthID =" + numericId(authid) + " and State=0";
		List useridinfo = jtdao.getListByJT(sql);
		return useridinfo;
	}

	/**
	 * Trims the value and reparses it as a long, so " 007" becomes "7". Non-numeric text, or a
	 * number outside the long range, throws NumberFormatException. Null passes through as null.
	 */
	private static String numericId(String value) {
		return value == null ? null : String.valueOf(Long.parseLong(value.trim()));
	}

}
