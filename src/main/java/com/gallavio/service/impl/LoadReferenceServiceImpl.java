/*
 * Serves read-only reference data: each public load method builds one fixed SQL query, runs it
 * through the JdbcTemplateDao held in jtdao, and returns the resulting list, replacing a null
 * result with an empty ArrayList so callers can iterate without a null check. The methods share no
 * state beyond the injected DAOs and the logger, and none depends on another, so they can be
 * called in any order. jtdao must be set through setJtdao before any load method runs. Most
 * queries keep only rows whose state-like column equals 0; others read whole tables or filter on
 * the current year or date.
 */
package com.gallavio.service.impl;

import com.d3.bi.appcommon.dao.JdbcTemplateDao;
import com.d3.bi.appcommon.dao.SimpleHbnDao;
import com.d3.bi.basecommon.vo.D3biValueObject;
import com.gallavio.service.LoadReferenceService;
import com.gallavio.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类描述:用户PSS归档登录信息 初始化业务处理类实现
 */


public class LoadReferenceServiceImpl implements LoadReferenceService{

		/**
		 * Shared by every load method to log a begin and an end message at info level.
		 */
		private static final Log logger = LogFactory
				.getLog(LoadReferenceServiceImpl.class);
		
		/**
		 * Injected through setDao; no load method in this class reads it.
		 */
		private  SimpleHbnDao   dao;
		/**
		 * Every load method queries through this DAO, so it stays null until setJtdao is called,
		 * and calling any load method before then throws a NullPointerException.
		 */
		private  JdbcTemplateDao jtdao;
		
		
		
		
		public SimpleHbnDao getDao() {
			return dao;
		}

		/**
		 * The DAOs are supplied from outside through these setters; the class never creates them
		 * itself.
		 */
		public void setDao(SimpleHbnDao dao) {
			this.dao = dao;
		}

		

		public JdbcTemplateDao getJtdao() {
			return jtdao;
		}

		public void setJtdao(JdbcTemplateDao jtdao) {
			this.jtdao = jtdao;
		}

		
		
		
		/**
		 * 1.	用户PSS归档登录信息
		 */
		@Override
		public List loadUserPssQueryListAll(D3biValueObject vo) {
			// The begin and end messages are written only when info logging is enabled, so they
			// add nothing to the output at higher log levels.
			if (logger.isInfoEnabled())
				logger.info("***** loadUserPssQueryListAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Only the UserCode and PassWord columns are returned, and only for rows whose status
			// is 3 or 1.
			sql.append("select UserCode,PassWord from AdminUserInfo  where (status=3 or status=1)");
			
			// The list comes back exactly as getListByJT returns it, with one exception: a null
			// result is swapped for an empty list on the next line.
			List mapList = jtdao.getListByJT(sql.toString());
			// This null check, repeated in every method, means callers receive either the DAO's
			// list or a new empty ArrayList, never null.
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadUserPssQueryListAll method end*****");
			return mapList;
		}
		
		
		/**
		 * 2.	数据归一化
		 */
		@Override
		public List loadUnifiedDataQueryListAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadUnifiedDataQueryListAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Unlike the select-star queries, this one fixes the column set to ID, Name and Url.
			sql.append("select ID,Name,Url from SY_MyMenu where Status = 0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadUnifiedDataQueryListAll method end*****");
			return mapList;
		}
		
		
		/**
		 * 3.	提案解释
		 */
		@Override
		public List loadMakeExplanationListAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadMakeExplanationListAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// With select *, the returned columns follow the table definition, so adding or
			// renaming a column in DI_MakeSolution changes what callers receive.
			sql.append("select * from DI_MakeSolution where State = 0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadMakeExplanationListAll method end*****");
			return mapList;
		}
		

		/**
		 * 4.	十二时辰出生吉凶
		 */
		@Override
		public List loadChenWasBornGoodOrIllLuck12ListAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadChenWasBornGoodOrIllLuck12ListAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Only rows whose State is 0 are read from DI_WasBornGoodRrIllLuck.
			sql.append("select * from DI_WasBornGoodRrIllLuck where State = 0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadChenWasBornGoodOrIllLuck12ListAll method end*****");
			return mapList;
		}
		
		/**
		 * 5.	出生的农历字符
		 */
		@Override
		public List loadTheLunarWasBornOneCharacterListAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadTheLunarWasBornOneCharacterListAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			sql.append("select * from DI_Character where State = 0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadTheLunarWasBornOneCharacterListAll method end*****");
			return mapList;
		}
		
		/**
		 * 6.	小六壬占经
		 */
		@Override
		public List loadSmallLiuRenClassAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadSmallLiuRenClassAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Rows come from DI_DeviceWhen, filtered on State = 0.
			sql.append("select * from DI_DeviceWhen where State = 0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadSmallLiuRenClassAll method end*****");
			return mapList;
		}
		
		/**
		 *7. 十二星座系统
		 */
		@Override
		public List loadConstellationAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadConstellationAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			sql.append("select * from DI_Constellation where State = 0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadConstellationAll method end*****");
			return mapList;
		}
		
		/**
		 *8. 手机号码吉凶测试
		 */
		@Override
		public List loadPhoneNumberAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadPhoneNumberAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// This table's filter column is States, not State as in the other queries, so the
			// condition must keep that name.
			sql.append("select * from DI_PhoneNumber where States = 0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadPhoneNumberAll method end*****");
			return mapList;
		}
		
		/**
		 *9. 成功率预测
		 */
		@Override
		public List loadSuccessRateAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadSuccessRateAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// There is no WHERE clause, so every row of di_successrate is returned.
			sql.append("select * from di_successrate");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadSuccessRateAll method end*****");
			return mapList;
		}
		
		/**
		 *10. 性格剖析
		 */
		@Override
		public List loadPersonalityNnalysisAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadPersonalityNnalysisAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// The comma join keeps only analysis rows whose PID matches a DI_Personality ID. The
			// State = 0 filter applies to DI_PersonalityNnalysis alone, so the personality row
			// itself is never filtered.
			sql.append("select DI_Personality.Personality,DI_PersonalityNnalysis.caseName,DI_PersonalityNnalysis.description from DI_Personality,DI_PersonalityNnalysis where DI_PersonalityNnalysis.PID=DI_Personality.ID and DI_PersonalityNnalysis.State=0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadPersonalityNnalysisAll method end*****");
			return mapList;
		}
		
		/**
		 *11. 姓名预测
		 */
		@Override
		public List loadNamePredictioAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadNamePredictioAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// The whole table is returned, with no state filter.
			sql.append("select * from di_namepredictio");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadNamePredictioAll method end*****");
			return mapList;
		}
		
		/**
		 *12. 姓名三才
		 */
		@Override
		public List loadMathematical181All(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadMathematical181All method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Filters DI_Mathematical181 on State = 0.
			sql.append("select * from DI_Mathematical181 where State=0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadMathematical181All method end*****");
			return mapList;
		}
		
		/**
		 *13. 个人某天预测
		 */
		@Override
		public List loadDayToPeopleAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadDayToPeopleAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// DI_DayToPeople rows are filtered on State = 0.
			sql.append("select * from DI_DayToPeople where State=0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadDayToPeopleAll method end*****");
			return mapList;
		}
		
		
		/**
		 *14. 性格脾气
		 */
		@Override
		public List loadCharacterTemperAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadCharacterTemperAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// DI_CharacterTemper rows are filtered on State = 0.
			sql.append("select * from DI_CharacterTemper where State=0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadCharacterTemperAll method end*****");
			return mapList;
		}
		
		/**
		 *15. 十二生肖流年运势
		 */
		@Override
		public List loadChineseZodiacAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadChineseZodiacAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// YEAR(CURRENT_DATE) is evaluated by the database server, so the year follows the
			// server's clock, not the application's. For example, on any server date in year Y,
			// only rows with years = Y and state = 0 are returned, and the result changes when the
			// server's year rolls over.
			sql.append("select * from di_haveluck where state=0 and years = YEAR(CURRENT_DATE)");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadChineseZodiacAll method end*****");
			return mapList;
		}
		
		/**
		 *16. 十二生肖流年运势(单)
		 */
		@Override
		public List loadChineseZodiacinAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadChineseZodiacinAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Here the column named date is compared with the server's current year number, and no
			// state filter is applied.
			sql.append("select * from di_haveluckin where date = YEAR(CURRENT_DATE)");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadChineseZodiacinAll method end*****");
			return mapList;
		}
		
		
		/**
		 *17. 择日宜忌(日)
		 */
		@Override
		public List loadDayYiJiAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadDayYiJiAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// The whole DI_DayYIJi table is returned unfiltered.
			sql.append("select * from DI_DayYIJi");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadDayYiJiAll method end*****");
			return mapList;
		}
		
		
		/**
		 *18. 择日宜忌(时)
		 */
		@Override
		public List loadHourYiJiAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadHourYiJiAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// The whole DI_HoursYiJi table is returned unfiltered.
			sql.append("select * from DI_HoursYiJi");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadHourYiJiAll method end*****");
			return mapList;
		}
		
		/**
		 *19. 易经八卦
		 */
		@Override
		public List loadGossipAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadGossipAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// The whole DI_Gossip table is returned unfiltered.
			sql.append("select * from DI_Gossip");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadGossipAll method end*****");
			return mapList;
		}
	
		
		
		/**
		 * 20.	用户列表
		 */
		@Override
		public List loadUserListAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadUserListAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Users without a row in Z5_UserDetailedInformation whose UID equals their ID drop out
			// of the join. Only the user table's State is checked; the detail table is not
			// filtered.
			sql.append("select a.ID,a.UserName,a.Email,b.Gender,b.Signature,b.DateOFBirth,b.Head,b.Region from Z5_UserInfo a,Z5_UserDetailedInformation b where a.ID = b.UID  and a.State = 0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadUserListAll method end*****");
			return mapList;
		}
		
		/**
		 * 21.	名人列表
		 */
		@Override
		public List loadGreatMasterListAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadGreatMasterListAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// ORDER BY Sorting gives callers the list already ordered by that column, so they need
			// not sort it again.
			sql.append("select * from Z5_GreatMaster where State = 0 ORDER BY Sorting");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadGreatMasterListAll method end*****");
			return mapList;
		}
		
		/**
		 * 22.	名人文章
		 */
		@Override
		public List loadGreatMasterEssayListAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadGreatMasterEssayListAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// The essay's ID and Type are aliased as UID and BType so they do not clash with the
			// master's ID and Type columns in each result row. Only the essay's State is filtered,
			// and masters with no essays do not appear at all.
			sql.append("select a.ID,a.UserName,a.Gender,a.Signature,a.Head,a.Region,a.Type,b.ID as UID,b.Title,b.ArticleTime,b.Content,b.Type as BType from Z5_GreatMaster a,Z5_GreatMasterEssay b where a.ID = b.UID and b.State=0");
			
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadGreatMasterEssayListAll method end*****");
			return mapList;
		}
	
		/**
		 *23. 八字排盘推送内容
		 */
		@Override
		public List loadBeingPushedListAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadBeingPushedListAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// ORDER BY ID DESC with LIMIT 1 returns at most one row, the active entry with the
			// highest ID. The list therefore has size 0 or 1, and callers should not expect more.
			sql.append("SELECT * from Z5_BeingPushed where State = 0 ORDER BY ID DESC LIMIT 1");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadBeingPushedListAll method end*****");
			return mapList;
		}
	
		/**
		 *24. 单字笔画
		 */
		@Override
		public List loadCharacterPinYinAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadCharacterPinYinAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// GROUP BY hanzi yields one row per distinct hanzi value. When several rows share a
			// hanzi, the database decides which row's other columns appear under select *.
			sql.append("SELECT * from di_chinesepinyinstrokes group by hanzi");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadCharacterPinYinAll method end*****");
			return mapList;
		}
		
		/**
		 *25. 周公解梦
		 */
		@Override
		public List loadDreamAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadDreamAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Returns every row of di_dream, with no filter.
			sql.append("SELECT * from di_dream");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadDreamAll method end*****");
			return mapList;
		}
		
		/**
		 *26. 成语
		 */
		@Override
		public List loadPhraseAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadPhraseAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// di_phrase is filtered on a lowercase state column equal to 0.
			sql.append("SELECT * from di_phrase where state = 0");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadPhraseAll method end*****");
			return mapList;
		}
		
		/**
		 *27.  苹果商店升级
		 */
		@Override
		public List loadAppStoreAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadAppStoreAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Both conditions must hold: Channel equal to 20001 and State equal to 0.
			sql.append("SELECT * from z5_appupdateverson where Channel = 20001 and State = 0");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadAppStoreAll method end*****");
			return mapList;
		}
	
		/**
		 *28.  名人称号
		 */
		@Override
		public List loadTitleAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadTitleAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Returns only the rows of di_title whose state is 0.
			sql.append("SELECT * from di_title where state = 0");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadTitleAll method end*****");
			return mapList;
		}
		
		/**
		 *29.  充值配置项
		 */
		@Override
		public List loadMallAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadMallAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// This table's filter column is state1, not state.
			sql.append("SELECT * from di_mallinfo where state1 = 0");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadMallAll method end*****");
			return mapList;
		}
		
		/**
		 *30.  背景图
		 */
		@Override
		public List loadMallBannerAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadMallBannerAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Returns only the rows of di_mallbanner whose state is 0.
			sql.append("SELECT * from di_mallbanner where state = 0");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadMallBannerAll method end*****");
			return mapList;
		}
		
		/**
		 * 31.	星座
		 */
		@Override
		public List loadXingZuoAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadXingZuoAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Unlike the year-based queries above, the two dates are computed in Java by
			// DateTimeUtil.getTodayData with arguments 0 and -1, so they follow the application's
			// clock. They are inserted as quoted literals, and a row matching either value is
			// returned. The text getTodayData produces must therefore match the stored format of
			// the date column exactly.
			sql.append("SELECT * from di_zodiac where (date = '"+DateTimeUtil.getTodayData(0)+"' or date = '"+DateTimeUtil.getTodayData(-1)+"')");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadXingZuoAll method end*****");
			return mapList;
		}
		
		/**
		 * 32.	福缘
		 */
		@Override
		public List loadFuYuanAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadFuYuanAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Returns the whole of di_fate, with no state filter.
			sql.append("SELECT * from di_fate");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadFuYuanAll method end*****");
			return mapList;
		}
		
		/**
		 * 33.	孔明灯
		 */
		@Override
		public List loadKongminLightAll(D3biValueObject vo) {
			if (logger.isInfoEnabled())
				logger.info("***** loadKongminLightAll method begin*****"); 
			StringBuffer sql =new StringBuffer();
			// Each light is joined to the user whose id equals its uid, which adds that user's
			// Nickname. Lights with no matching user are dropped, only the light's state is
			// checked, and newest ids come first.
			sql.append("SELECT a.id,a.name,a.conten,a.type,b.Nickname from z5_kongminlight a,z5_userinfo b where b.id = a.uid  and a.state = 0 order by a.id desc");
			List mapList = jtdao.getListByJT(sql.toString());
			if(mapList ==null){
				mapList =new ArrayList();
			}
			if (logger.isInfoEnabled())
				logger.info("***** loadKongminLightAll method end*****");
			return mapList;
		}
	

}
