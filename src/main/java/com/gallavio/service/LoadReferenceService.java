package com.gallavio.service;

import com.d3.bi.basecommon.vo.D3biValueObject;

import java.util.List;

/**
 * Every method takes a D3biValueObject and returns a raw List with no element type, so callers
 * cast each element themselves. An unchecked cast only fails when the element is read. Names such
 * as loadPersonalityNnalysisAll, loadNamePredictioAll and loadMathematical181All are bound as
 * spelled, and renaming one breaks every implementer and caller.
 */
public interface LoadReferenceService
{
	/**
	 * 功能：宝典查询记录下拉列表刷新
	 * @return
	 */
	List loadUserPssQueryListAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：统一支付查询记录下拉列表刷新
	 * @return
	 */
	List loadUnifiedDataQueryListAll(D3biValueObject d3biValueObject);	
	
	/**
	 * 功能:宝典实例列表下拉列表刷新
	 * @return
	 */
	List loadMakeExplanationListAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：诞生年份十二吉凶列表刷新   
	 * @return
	 */
	List loadChenWasBornGoodOrIllLuck12ListAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：论盘内卦各字单点列表刷新
	 * @return
	 */
	List loadTheLunarWasBornOneCharacterListAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：小六壬刷新
	 * @return
	 */
	List loadSmallLiuRenClassAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：星座刷新
	 * @return
	 */
	List loadConstellationAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：电话号刷新
	 * @return
	 */
	List loadPhoneNumberAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：成功率详情刷新
	 * @return
	 */
	List loadSuccessRateAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：人格分析刷新
	 * @return
	 */
	List loadPersonalityNnalysisAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：取名预测刷新
	 * @return
	 */
	List loadNamePredictioAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：数理81刷新
	 * @return
	 */
	List loadMathematical181All(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：日主到人刷新
	 * @return
	 */
	List loadDayToPeopleAll(D3biValueObject d3biValueObject);
	
	/**
	 * 功能：性格脾气刷新
	 * @return
	 */
	List loadCharacterTemperAll(D3biValueObject d3biValueObject);
	
	/**
	 * loadChineseZodiacAll and loadChineseZodiacinAll are separate methods that differ only by
	 * "in". Callers must use the exact name.
	 */
	List loadChineseZodiacAll(D3biValueObject d3biValueObject);
	
	List loadChineseZodiacinAll(D3biValueObject d3biValueObject);
	//黄道吉日
	
	List loadDayYiJiAll(D3biValueObject d3biValueObject);
	//黄道凶时
	List loadHourYiJiAll(D3biValueObject d3biValueObject);
	//策卦一生
	List loadGossipAll(D3biValueObject d3biValueObject);
	//用户列表数据
	List loadUserListAll(D3biValueObject d3biValueObject);
	//大师资料列表
	List loadGreatMasterListAll(D3biValueObject d3biValueObject);
	//大师文章列表
	List loadGreatMasterEssayListAll(D3biValueObject d3biValueObject);
	//推文列表
	List loadBeingPushedListAll(D3biValueObject d3biValueObject);
	//拼音
	List loadCharacterPinYinAll(D3biValueObject d3biValueObject);
	/**
	 * 功，能：梦的解析
	 * @param g
	 * @return
	 */
	public List loadDreamAll(D3biValueObject g);
	/**
	 * 功，能：吉祥
	 * @param g
	 * @return
	 */
	public List loadPhraseAll(D3biValueObject g);
	/**
	 * 功，能：应用商店
	 * @param g
	 * @return
	 */
	public List loadAppStoreAll(D3biValueObject g);
	//星座-标题
	List loadTitleAll(D3biValueObject d3biValueObject);
	/**
	 * 功，能：商城
	 */
	public List loadMallAll(D3biValueObject lc);
	//广告，和文章
	List loadMallBannerAll(D3biValueObject d3biValueObject);	
	//星座
	List loadXingZuoAll(D3biValueObject d3biValueObject);
	/**
	 * 功，能：福缘
	 * @param g
	 * @return
	 */
	public List loadFuYuanAll(D3biValueObject g);
	
	/**
	 * 功，能：轻享
	 * @param g
	 * @return
	 */
	public List loadKongminLightAll(D3biValueObject g);
}
