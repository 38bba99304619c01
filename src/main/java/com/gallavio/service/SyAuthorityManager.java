/*
 * Declares the service calls for authorities and for the links between users and authorities.
 * Save, update and remove of an authority and saveUserToAuth return a GallavioVO; the three
 * single-record lookups return a List; all other calls return a Map. Only signatures are given, so
 * how each call is carried out depends on the implementing class.
 */
package com.gallavio.service;

import com.d3.bi.basecommon.vo.D3biValueObject;
import com.gallavio.vo.GallavioVO;

import java.util.List;
import java.util.Map;

/**
 * getUseToAuthOne and getUserToAuthOne are separate methods despite near-identical names; callers
 * must use the exact spelling.
 */
public interface SyAuthorityManager{

	/**
	 * 响应结果：VO
	 * 功，能：保存权限信息
	 */
	public GallavioVO saveAuthority(D3biValueObject lc);
	/**
	 * 响应结果：VO:Map
	 * 功，能：获取权限信息
	 */
	public Map getAuthorityList(D3biValueObject lc);
	/**
	 * 响应结果：VO
	 * 功，能：修改权限信息
	 */
	public GallavioVO updateAuthority(D3biValueObject lc);
	/**
	 * 功，能：删除权限信息
	 */
	public GallavioVO removeAuthority(D3biValueObject lc);
	/**
	 * 功，能：获取权限信息
	 */	
	public List getAuthorityOne(D3biValueObject lc);
	/**
	 * 响应结果：VO:Map
	 * 功，能：获取权限信息
	 */
	public  Map getAuthority (D3biValueObject lc);
	/**
	 * 功，能：获取用户配置的权限数据
	 */
	public List getUseToAuthOne(D3biValueObject lc);
	/**
	 * 响应结果：VO:Map
	 * 功，能：获取用户配置的权限
	 */
	public Map getUserToAuth(D3biValueObject lc);
	/**
	 * 功，能：开启关闭配置权限信息
	 */
	public Map updateUserToAuth(D3biValueObject lc);
	/**
	 * 功，能：保存用户配置权限
	 */	
	public GallavioVO saveUserToAuth(D3biValueObject lc);
	/**
	 * 功，能：获取用户权限信息
	 */	
	public List getUserToAuthOne(D3biValueObject lc);
	/**
	 * 功，能：删除用户权限
	 */
	public Map updateUserToAuth2(D3biValueObject lc);
	/**
	 * 功，能：全部开启或关闭用户配置权限
	 */
	public Map updateAllUserToAuth(D3biValueObject lc);
	
}
