/*
 * Declares the service calls for menus and for the links between authorities and menus. saveMenu,
 * updateMenu, removeMenu and saveAuthToMenu return a GallavioVO; getMenuListOne, getUseMenuOne and
 * getAuthToMenuOne return a List; every other call returns a Map.
 */
package com.gallavio.service;

import com.d3.bi.basecommon.vo.D3biValueObject;
import com.gallavio.vo.GallavioVO;

import java.util.List;
import java.util.Map;

/**
 * getmenu is spelled in lower case and differs from getMenuList and getMenuListOne only by name,
 * so bindings must use it exactly as written.
 */
public interface SyMYMenuManager{

	//Menu菜单
	/**
	 * 响应结果：VO
	 * 功，能：保存菜单
	 */
	public GallavioVO saveMenu(D3biValueObject lc);
	/**
	 * 响应结果：VO:Map
	 * 功，能：获取菜单
	 */
	public Map getMenuList(D3biValueObject lc);
	/**
	 * 响应结果：VO:Map
	 * 功，能：获取用户菜单
	 */
	public Map getUserMenuList(D3biValueObject lc);
	/**
	 * 响应结果：VO
	 * 功，能：修改菜单信息
	 */
	public GallavioVO updateMenu(D3biValueObject lc);
	/**
	 * 响应结果：VO
	 * 功，能：删除菜单信息
	 */
	public GallavioVO removeMenu(D3biValueObject lc);
	/**
	 * 响应结果：非VO
	 * 功，能：获取菜单
	 */	
	public  List getMenuListOne(D3biValueObject lc);
	/**
	 * 响应结果：VO:Map
	 * 功，能：获取菜单信息
	 */
	public Map getmenu(D3biValueObject lc);
	/**
	 * 响应结果：非VO
	 * 功，能：获取用户菜单
	 */
	public List getUseMenuOne(D3biValueObject lc);
	/**
	 * 响应结果：VO:Map
	 * 功，能：获取用户菜单配置信息
	 */
	public Map getAuthToMenu(D3biValueObject lc);
	/**
	 * 响应结果：VO:Map
	 * 功，能：修改用户菜单配置信息
	 */
	public Map updateAllAuthToMenu(D3biValueObject lc);
	/**
	 * 功，能：开启菜单配置信息
	 */
	public Map updateAuthToMenu(D3biValueObject lc);
    /**
	 * 功，能：获取权限配置信息
	 */
	public List getAuthToMenuOne(D3biValueObject lc);
	/**
	 * 功，能：保存配置菜单
	 */
	public GallavioVO saveAuthToMenu(D3biValueObject lc);
	/**
	 * 功，能：关闭配置菜单
	 */
	public Map updateAuthToMenu2(D3biValueObject lc);
}
