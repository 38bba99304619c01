/*
 * Turns the string input map carried by a GallavioVO into user entities and persists them, and
 * serves user-related lists. The save and update methods cast the incoming value object to
 * GallavioVO, copy map entries into a new User_Info, User_Detail or User_BankCard, and pass it to
 * the Hibernate-style dao. The list methods forward the value object to the Gallavio DAO and wrap
 * its result under the key "list". The JDBC-template DAO is held but never called here, and the
 * dao and didao setters must run before any of these methods is used.
 */
package com.gallavio.service.impl;

import com.d3.bi.appcommon.dao.JdbcTemplateDao;
import com.d3.bi.appcommon.dao.SimpleHbnDao;
import com.d3.bi.basecommon.vo.D3biValueObject;
import com.gallavio.dao.GallavioDao;
import com.gallavio.pojo.User_BankCard;
import com.gallavio.pojo.User_Detail;
import com.gallavio.pojo.User_Info;
import com.gallavio.service.DiCManager;
import com.gallavio.vo.GallavioVO;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DiCManagerImpl implements DiCManager {
	private static final Log logger = LogFactory.getLog(DiCManagerImpl.class);
	/**
	 * Used for every entity write and for the password lookup, while didao serves all the list
	 * queries.
	 */
	private SimpleHbnDao dao;
	private JdbcTemplateDao jtdao;
	private GallavioDao didao;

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
	
	
	


	public GallavioDao getDidao() {
		return didao;
	}

	public void setDidao(GallavioDao didao) {
		this.didao = didao;
	}

	/**
	 * Creates or updates a User_Info from the id, phone, password and nick entries; the cast
	 * throws ClassCastException if dvo is not a GallavioVO.
	 */
	@Override
	public GallavioVO sveUserBasic(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO jvo = (GallavioVO) dvo;
		map = jvo.getInputMap();
		String id = map.get("id");
		String phone = map.get("phone");
		String password = map.get("password");
		String nick = map.get("nick");
		User_Info ub = new User_Info();
		// A missing id leaves the id field unset, while a present but non-numeric id such as "12a"
		// makes parseInt throw NumberFormatException before anything is saved.
		if (id != null) {
			ub.setId(Integer.parseInt(id));
		}
		ub.setNick(nick);
		ub.setPhone(phone);
		ub.setPassword(password);
		// Every call resets state to "0" and stamps sysdate with the current time, including when
		// an existing id is given.
		ub.setState("0");
		Date d = new Date(System.currentTimeMillis());
		ub.setSysdate(d);
		dao.saveOrUpdateObj(ub);
		// The id is read only after the save call, so the caller gets, in the VO's number field,
		// whatever id the entity holds once saveOrUpdateObj returns.
		jvo.setNumber(ub.getId());
		return jvo;
	}

	/**
	 * Follows the same pattern as sveUserBasic for User_Detail, without setting state or a date;
	 * any entry absent from the map is copied as null onto the new entity rather than keeping a
	 * prior value.
	 */
	@Override
	public GallavioVO updateUserDetail(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO jvo = (GallavioVO) dvo;
		map = jvo.getInputMap();
		String id = map.get("id");
		String uid = map.get("uid");
		String username = map.get("username");
		String sex = map.get("sex");
		String birthdaytype = map.get("birthdaytype");
		String year = map.get("year");
		String month = map.get("month");
		String day = map.get("day");
		String email = map.get("email");
		String qq = map.get("qq");
		String province = map.get("province");
		String city = map.get("city");
		String county = map.get("county");

		User_Detail ud = new User_Detail();
		if (id != null) {
			ud.setId(Integer.parseInt(id));
		}
		ud.setUid(uid);
		ud.setUsername(username);
		ud.setSex(sex);
		ud.setBirthdaytype(birthdaytype);
		ud.setYear(year);
		ud.setMonth(month);
		ud.setDay(day);
		ud.setEmail(email);
		ud.setQq(qq);
		ud.setProvince(province);
		ud.setCity(city);
		ud.setCounty(county);
		dao.saveOrUpdateObj(ud);
		jvo.setNumber(ud.getId());
		return jvo;
	}

	/**
	 * This method and the other list and detail getters return a fresh map whose single "list"
	 * entry is the Gallavio DAO result for dvo, passed through unchanged.
	 */
	@Override
	public Map getMerchantsUserList(D3biValueObject dvo) {
		Map map = new HashMap();
		List list = didao.UserList(dvo);
		map.put("list", list);
		return map;
	}

	@Override
	public Map getUserAddressList(D3biValueObject dvo) {
		Map map = new HashMap();
		List list = didao.UserAddressList(dvo);
		map.put("list", list);
		return map;
	}

	@Override
	public Map getUserVipcardList(D3biValueObject dvo) {
		Map map = new HashMap();
		List list = didao.UserVipcardList(dvo);
		map.put("list", list);
		return map;
	}

	@Override
	public Map getUserVipcardByConditionList(D3biValueObject dvo) {
		Map map = new HashMap();
		List list = didao.UserVipcardByConditionList(dvo);
		map.put("list", list);
		return map;
	}

	@Override
	public Map getUserBankCardList(D3biValueObject dvo) {
		Map map = new HashMap();
		List list = didao.getUserBankCardList(dvo);
		map.put("list", list);
		return map;
	}

	@Override
	public Map getBankcardList(D3biValueObject dvo) {
		Map map = new HashMap();
		List list = didao.getBankcardList(dvo);
		map.put("list", list);
		return map;
	}

	@Override
	public Map getUserCbdList(D3biValueObject dvo) {
		Map map = new HashMap();
		List list = didao.UserCbdList(dvo);
		map.put("list", list);
		return map;
	}

	@Override
	public Map getUserDetail(D3biValueObject dvo) {
		Map map = new HashMap();
		List list = didao.UserDetail(dvo);
		map.put("list", list);
		return map;
	}

	/**
	 * Builds a new User_Bankcard from six map entries; no id entry is read, so this method has no
	 * update path.
	 */
	@Override
	public GallavioVO saveUserBank(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO dcv = (GallavioVO) dvo;
		map = dcv.getInputMap();
		String uid = map.get("uid");
		String bankcardno = map.get("bankcardno");
		String address = map.get("address");
		String bankno = map.get("bankno");
		String realname = map.get("realname");
		String identity = map.get("identity");

		User_BankCard ubc = new User_BankCard();
		ubc.setUid(uid);
		ubc.setBankcardno(bankcardno);
		ubc.setAddress(address);
		ubc.setBankno(bankno);
		ubc.setRealname(realname);
		ubc.setIdentity(identity);
		// The value saveObjRet returns is discarded and dcv comes back unchanged, so the caller
		// learns no new id from this call.
		dao.saveObjRet(ubc);
		return dcv;
	}

	

	@Override
	public Map getMerchantsUserBankList(D3biValueObject dvo) {
		Map map = new HashMap();
		List list = didao.UserBankList(dvo);
		map.put("list", list);
		return map;
	}

	/**
	 * Loads the existing User_Info by id, changes only the password and sysdate, then saves it; a
	 * missing id reaches parseInt as null and throws NumberFormatException.
	 */
	@Override
	public GallavioVO updateUserPassword(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO dcv = (GallavioVO) dvo;
		map = dcv.getInputMap();
		String id = map.get("id");
		String password = map.get("password");
		User_Info ui = (User_Info) dao.getBasePojo(Integer.parseInt(id), User_Info.class);
		ui.setPassword(password);
		Date d = new Date(System.currentTimeMillis());
		ui.setSysdate(d);
		dao.saveOrUpdateObj(ui);
		// Callers receive null here, not the value object they passed in.
		return null;
	}
	
}
