package com.gallavio.dao;

import com.d3.bi.basecommon.vo.D3biValueObject;

import java.util.List;

/**
 * Every method expects a GallavioVO. The shown implementation casts the argument, so any other
 * D3biValueObject throws ClassCastException. Update methods read their ids from the input map, and
 * list methods read their key from getCid.
 */
public interface GallavioDao {
	/*
	 * 权限
	 * 开启
	 */
	public void updateAuth(D3biValueObject dvo);
	/*
	 * 权限
	 * 关闭
	 */
	public void updateAuth2(D3biValueObject dvo);
	/*
	 * 全部开启
	 */
	public void updateAuth3(D3biValueObject dvo);
	
	/*
	 * 菜单
	 * 开启
	 */
	public void updateMenu(D3biValueObject dvo);
	/*
	 * 菜单
	 * 关闭
	 */
	public void updateMenu2(D3biValueObject dvo);
	/*
	 * 菜单
	 * 全部开启
	 */
	public void updateMenuall(D3biValueObject dvo);
	
	/*
	 * 权限
	 * 新增、删除
	 */
	public void saveAuth(D3biValueObject dvo);
	public void removeAuth(D3biValueObject dvo);
	/*
	 * 用户配置权限
	 * 新增
	 */
	public void saveUserToAuth(D3biValueObject dvo);
	/*
	 * 菜单
	 * 新增、修改、删除
	 */
	public void saveMenu(D3biValueObject dvo);
	public void updateMenuInfo(D3biValueObject dvo);
	public void removeMenu(D3biValueObject dvo);
	/*
	 * 权限配置菜单
	 * 新增
	 */
	public void saveAuthToMenu(D3biValueObject dvo);
	
	
	/**
	 * 功，能：按手机号获取用户信息
	 * @param dvo
	 * @return
	 */
	public List UserList(D3biValueObject dvo);
	/**
	 * 功，能：获取收货地址
	 * @param dvo
	 * @return
	 */
	public List UserAddressList(D3biValueObject dvo);
	/**
	 * 功，能：获取用户银行卡
	 * @param dvo
	 * @return
	 */
	public List UserBankList(D3biValueObject dvo);	
	/*
	 * 获取大V卡列表
	 */
	public List UserVipcardList(D3biValueObject dvo);
	

	/**
	 *功，能：获取用户详情
	 * @param dvo
	 * @return
	 */
	public List UserDetail(D3biValueObject dvo);
	/**
	 *功，能：CBD流水
	 * @param dvo
	 * @return
	 */
	public List UserCbdList(D3biValueObject dvo);
	/**
	 *功，能：按条件获取大V卡列表
	 * @param dvo
	 * @return
	 */
	public List UserVipcardByConditionList(D3biValueObject dvo);
	
	/**
	 * 响应结果：非(VO|JOSN)Map
	 * 功，能：获取银行卡列表信息
	 */
	public List getUserBankCardList(D3biValueObject lc);
	/**
	 * 响应结果：非(VO|JOSN)Map
	 * 功，能：获取银行卡列表信息
	 */
	public List getBankcardList(D3biValueObject lc);
}
