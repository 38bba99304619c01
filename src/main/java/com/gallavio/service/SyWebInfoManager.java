package com.gallavio.service;

import com.d3.bi.basecommon.vo.D3biValueObject;
import com.gallavio.vo.GallavioVO;

import java.util.List;
import java.util.Map;

/**
 * getSeUserInfo returns a List while getUserInfoList returns a Map. updateUserPassword has the
 * same signature as the one in DiCManager.
 */
public interface SyWebInfoManager{

	/**
	 * 功，能：获取登录信息
	 * @param lc
	 * @return
	 */
	public List getSeUserInfo(D3biValueObject lc);
	/**
	 * 响应结果：VO:Map
	 * 功，能：获取用户信息
	 */
	public Map getUserInfoList(D3biValueObject lc);
	/**
	 * 响应结果：VO
	 * 功，能：保存用户信息
	 */
	public GallavioVO saveUser(D3biValueObject lc);
	
	/**
	 * 响应结果：VO
	 * 功，能：删除用户信息
	 */
	public GallavioVO removeUser(D3biValueObject lc);
	/**
	 * 响应结果：VO
	 * 功，能：修改用户密码
	 */
	public GallavioVO updateUserPassword(D3biValueObject lc);
	
	
	
}
