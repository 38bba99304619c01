package com.gallavio.service;

import com.d3.bi.basecommon.vo.D3biValueObject;
import com.gallavio.vo.GallavioVO;

import java.util.Map;

/**
 * Save and update calls return a GallavioVO, and list calls return a Map. The name sveUserBasic is
 * bound as spelled, so callers must use that exact name.
 */
public interface DiCManager{
	
	public GallavioVO sveUserBasic(D3biValueObject d3biValueObject);
	
	public Map getMerchantsUserList(D3biValueObject d3biValueObject);
	
	public GallavioVO saveUserBank(D3biValueObject d3biValueObject);
	
	public Map getMerchantsUserBankList(D3biValueObject d3biValueObject);
	
	public GallavioVO updateUserPassword (D3biValueObject d3biValueObject);
	
	public Map getUserAddressList (D3biValueObject d3biValueObject);
	
	public Map getUserCbdList (D3biValueObject d3biValueObject);
	
	public Map getUserDetail (D3biValueObject d3biValueObject);
	
	public GallavioVO updateUserDetail(D3biValueObject d3biValueObject);
	
	public Map getUserVipcardList (D3biValueObject d3biValueObject);
	
	public Map getUserVipcardByConditionList (D3biValueObject d3biValueObject);
	
	public Map getUserBankCardList (D3biValueObject d3biValueObject);
	
	public Map getBankcardList (D3biValueObject d3biValueObject);
}
