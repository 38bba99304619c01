/*
 * Runs the permission, menu and user lookups against the database through Spring JDBC. Every
 * method casts its argument to GallavioVO and builds a fresh JdbcTemplate over the DataSource
 * inherited from JdbcDaoSupport, so a DataSource must be set before any call. Write methods take
 * their values from getInputMap by lower-case keys and return nothing, discarding the affected-row
 * count. Read methods bind getCid, and in one case also getStatus and getKey, as query parameters
 * and return each row as a map of column names to values. State columns are written as 1 when
 * switched on and as 0 when switched off or newly inserted.
 */
package com.gallavio.dao.impl;

import com.d3.bi.basecommon.vo.D3biValueObject;
import com.gallavio.dao.GallavioDao;
import com.gallavio.vo.GallavioVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Keeps no state of its own between calls besides the inherited DataSource, since each method
 * makes its own JdbcTemplate.
 */
public class GallavioImpl extends JdbcDaoSupport implements GallavioDao {

	@Override
	public void updateAuth(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		// A missing "userid" key yields null, which binds as SQL NULL; UserID = NULL matches no
		// row, so the update changes nothing rather than failing.
		String userid = map.get("userid");
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//修改表SY_UserToAuth的权限信息 修改状态 根据用户编号
		String sql = "update SY_UserToAuth set State=1 where  UserID=? ";
		// Sets State to 1 on every row of that user, whatever its AuthID; updateAuth3 runs the
		// same statement.
		jdbcTemplate.update(sql, userid);
		
	}

	@Override
	public void updateAuth2(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String userid = map.get("userid");
		// Both ids narrow the update: for a user holding auths 3 and 5, authid "3" turns off only
		// the row for auth 3.
		String authid = map.get("authid");
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//修改表SY_UserToAuth的权限信息 修改状态 根据用户编号 权限编号
		String sql = "update SY_UserToAuth set State=0 where  UserID=? and  AuthID =?";
		// Arguments follow the placeholder order, userid then authid.
		jdbcTemplate.update(sql, userid, authid);
		
	}
	/*
	 * 权限
	 * 全部开启
	 */
	@Override
	public void updateAuth3(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String userid = map.get("userid");
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//修改表SY_UserToAuth的权限信息 修改状态 根据用户编号
		String sql = "update SY_UserToAuth set State=1 where  UserID=?";
		jdbcTemplate.update(sql, userid);
		
	}
	
	@Override
	public void updateMenuall(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String authid = map.get("authid");
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//修改表SY_AuthToMenu的菜单配置 修改状态 根据权限编号
		String sql = "update SY_AuthToMenu set State=1 where  AuthID=?";
		// Sets State to 1 on every menu row of the given authority; updateMenu issues the same
		// update.
		jdbcTemplate.update(sql, authid);
	}
	/*
	 * 菜单
	 * 全部开启
	 */
	@Override
	public void updateMenu(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String authid = map.get("authid");
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//修改表SY_AuthToMenu的菜单配置 修改状态 根据权限编号
		String sql = "update SY_AuthToMenu set State=1 where  Authid=? ";
		jdbcTemplate.update(sql, authid);
		
	}
	/*
	 * 菜单
	 * 关闭
	 */
	@Override
	public void updateMenu2(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		String menuid = map.get("menuid");
		String authid = map.get("authid");
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//修改表SY_AuthToMenu的菜单配置 修改状态 根据菜单编号 权限编号
		String sql = "update SY_AuthToMenu set State=0 where  MenuID=? and  AuthID =?";
		// menuid is bound before authid to match MenuID=? and AuthID=?; swapping them would switch
		// off a different pairing or none.
		jdbcTemplate.update(sql, menuid, authid);
		
	}
	
	@Override
	public void saveAuth(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//新增表SY_Authority的权限信息
		String sql = "insert into SY_Authority (Name, Description) values (?, ?)";
		// Only Name and Description are supplied, so ID is left to the table; a missing key stores
		// NULL in that column.
		jdbcTemplate.update(sql, map.get("name"), map.get("description"));
	}

	@Override
	public void removeAuth(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//删除表SY_Authority的权限信息 根据权限编号
		String sql = "delete from SY_Authority where ID=?";
		// Deletes by ID only; rows in SY_UserToAuth or SY_AuthToMenu that name this authority are
		// not touched here.
		jdbcTemplate.update(sql, map.get("id"));
	}

	@Override
	public void saveUserToAuth(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//新增表SY_UserToAuth的权限配置 状态开启
		String sql = "insert into SY_UserToAuth (UserID, AuthID, State) values (?, ?, 0)";
		// New pairings start at State 0, the same value updateAuth2 writes, so a later updateAuth
		// or updateAuth3 is what sets them to 1.
		jdbcTemplate.update(sql, map.get("userid"), map.get("authid"));
	}

	@Override
	public void saveMenu(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//新增表SY_MyMenu的菜单 状态开启
		String sql = "insert into SY_MyMenu (Pid, Name, Url, Status) values (?, ?, ?, 0)";
		// Status is written as 0 for each new menu; Pid, Name and Url come from the keys "pid",
		// "name" and "url".
		jdbcTemplate.update(sql, map.get("pid"), map.get("name"), map.get("url"));
	}

	@Override
	public void updateMenuInfo(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//修改表SY_MyMenu的菜单名称、地址 根据菜单编号
		String sql = "update SY_MyMenu set Name=?, Url=? where ID=?";
		// Values bind in the order name, url, id; an absent "id" binds NULL and updates no row.
		jdbcTemplate.update(sql, map.get("name"), map.get("url"), map.get("id"));
	}

	@Override
	public void removeMenu(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//删除表SY_MyMenu的菜单 根据菜单编号
		String sql = "delete from SY_MyMenu where ID=?";
		// Deletes by ID only; SY_AuthToMenu rows that name this menu remain.
		jdbcTemplate.update(sql, map.get("id"));
	}

	@Override
	public void saveAuthToMenu(D3biValueObject dvo) {
		Map<String, String> map = new HashMap<String, String>();
		GallavioVO wvo = (GallavioVO) dvo;
		map = wvo.getInputMap();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		//新增表SY_AuthToMenu的菜单配置 状态开启
		String sql = "insert into SY_AuthToMenu (AuthID, MenuID, State) values (?, ?, 0)";
		// authid goes to AuthID and menuid to MenuID; new pairs start at State 0, the value
		// updateMenu2 writes.
		jdbcTemplate.update(sql, map.get("authid"), map.get("menuid"));
	}

	/* 
	 * 功，能：按手机号获取用户信息
	 */
	@Override
	public List UserList(D3biValueObject d3biValueObject) {
		GallavioVO jvo=(GallavioVO) d3biValueObject;
		// getCid carries a phone number here, while the other reads use it as a uid or a card
		// number.
		String phone= jvo.getCid();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		String sql = "select * from  user_info where phone = ?";
		// queryForList returns one map per matching row, keyed by column name, and an empty list
		// when none match.
		return jdbcTemplate.queryForList(sql, phone);
	}
	/*
	 * 功，能：获取收货地址
	 */
	@Override
	public List UserAddressList(D3biValueObject d3biValueObject) {
		GallavioVO jvo=(GallavioVO) d3biValueObject;
		String uid= jvo.getCid();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		String sql = "select * from  user_address where uid = ?";
		return jdbcTemplate.queryForList(sql, uid);
	}

	@Override
	public List UserVipcardList(D3biValueObject d3biValueObject) {
		GallavioVO jvo=(GallavioVO) d3biValueObject;
		String uid= jvo.getCid();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		String sql = "select * from  user_vipcard where uid = ?";
		return jdbcTemplate.queryForList(sql, uid);
	}
	
	@Override
	public List UserVipcardByConditionList(D3biValueObject d3biValueObject) {
		GallavioVO jvo=(GallavioVO) d3biValueObject;
		String uid= jvo.getCid();
		String state= jvo.getStatus();
		String storename= jvo.getKey() == null ? "" : jvo.getKey();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		// sql and args are always assigned together, so the placeholder count matches the argument
		// count in both branches.
		String sql = null;
		Object[] args = null;
		//state 为空或为 "0" 时不按状态筛选
		if(state != null && !state.equals("") && !state.equals("0")){
			sql= "select * from  user_vipcard where uid = ? and state = ? and storename like ?";
			// The name is matched by substring: storename "abc" gives "%abc%". An empty string
			// gives "%%", which matches any non-null name; a null storename is read as empty.
			args = new Object[] { uid, state, "%" + storename + "%" };
		}else{
			sql= "select * from  user_vipcard where uid = ? and storename like ?";
			args = new Object[] { uid, "%" + storename + "%" };
		}
		// Prints only the chosen SQL text to standard output, not the bound values.
		System.out.println(sql);
		// The prepared array goes to the varargs overload; a % or _ inside the key also acts as a
		// LIKE wildcard.
		return jdbcTemplate.queryForList(sql, args);
	}
	
	
	@Override
	public List getUserBankCardList(D3biValueObject d3biValueObject) {
		GallavioVO jvo=(GallavioVO) d3biValueObject;
		String uid= jvo.getCid();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		// Same statement as UserBankList; both return a user's bank cards by uid.
		String sql = "select * from  user_bankcard where uid = ?";
		return jdbcTemplate.queryForList(sql, uid);
	}
	
	
	
	@Override
	public List getBankcardList(D3biValueObject d3biValueObject) {
		GallavioVO jvo=(GallavioVO) d3biValueObject;
		String bankcardno= jvo.getCid();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		// getCid holds a card number here, so rows are matched by card rather than by user.
		String sql = "select * from  user_bankcard where bankcardno = ?";
		return jdbcTemplate.queryForList(sql, bankcardno);
	}

	
	
	
	/*
	 * 功，能：获取用户CBD流水
	 */
	@Override
	public List UserCbdList(D3biValueObject d3biValueObject) {
		GallavioVO jvo=(GallavioVO) d3biValueObject;
		String uid= jvo.getCid();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		// Rows are keyed by the uid from getCid and come back in whatever order the database
		// gives, since no ORDER BY is set.
		String sql = "select * from  user_cbd where uid = ?";
		return jdbcTemplate.queryForList(sql, uid);
	}
	/*
	 * 功，能：获取用户详情
	 */
	@Override
	public List UserDetail(D3biValueObject d3biValueObject) {
		GallavioVO jvo=(GallavioVO) d3biValueObject;
		String uid= jvo.getCid();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		String sql = "select * from  user_detail where uid = ?";
		// Returns a List even for a detail lookup; callers get an empty list when the uid has no
		// row.
		return jdbcTemplate.queryForList(sql, uid);
	}
	@Override
	public List UserBankList(D3biValueObject d3biValueObject) {
		GallavioVO jvo=(GallavioVO) d3biValueObject;
		String uid= jvo.getCid();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
		String sql = "select * from  user_bankcard where uid = ?";
		return jdbcTemplate.queryForList(sql, uid);
	}



}
