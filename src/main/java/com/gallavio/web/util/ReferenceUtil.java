/*
 * Keeps process-wide caches of reference lists, each a List of Map rows fetched from a remote
 * service, and adds helpers that filter, sort, sample and encode such data. The instance setters
 * write static fields, so one configured instance supplies the serviceProxy, serviceId,
 * methodNames and softHelp that every static getter and loader later reads; those setters must run
 * before the first getter. Each public getter is static synchronized and loads its list on first
 * use. It calls serviceProxy.doService with the method name chosen from methodNames by a
 * Method_Index ordinal, then keeps the result until a reload or a setter replaces it. The filter
 * methods pass rows through softHelp one key at a time and then sort what remains with
 * Util.sortRows.
 */
package com.gallavio.web.util;

import com.d3.bi.basecommon.vo.EventResponse;
import com.d3.bi.ejbproxy.ServiceProxy;
import com.gallavio.util.StringUtil;
import com.gallavio.util.Util;
import com.gallavio.vo.SoftValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReferenceUtil {

	/**
	 * Used only by the three sort helpers, to report a failed sort at info level.
	 */
	private static final Log logger = LogFactory.getLog(ReferenceUtil.class);

	/**
	 * Shared by every loader; it is assigned only through the instance setter setServiceProxy, so
	 * it stays null until some instance has been configured.
	 */
	private static ServiceProxy serviceProxy;

	/**
	 * Passed unchanged to every doService call, so one service identifier covers all the cached
	 * lists.
	 */
	private static String serviceId;

	/**
	 * Read by position: entry n serves the Method_Index constant whose ordinal is n, so the array
	 * must follow the enum order exactly, not the order of the fields below.
	 */
	private static String[] methodNames;

	/**
	 * Performs the key filtering, content splitting and URL lookups for the instance search
	 * methods; like the other static fields it is filled through an instance setter.
	 */
	private static SoftAopHelp softHelp;

	/**
	 * Each ListAll field is a lazily filled cache: null means not loaded yet or cleared by a
	 * reload, and the matching static getter fills it on its first call.
	 */
	private static List<Map> makeexplanationListAll;

	private static List<Map> chenwasborngoodorIllluck12ListAll;

	private static List<Map> thelunarwasbornonecharacterListAll;

	private static List<Map> smallLiurenclassListAll;
	
	private static List<Map> unifieddataqueryListAll;

	private static List<Map> userpssqueryListAll;

	private static List<Map> constellationListAll;

	private static List<Map> phonenumberListAll;

	private static List<Map> successrateListAll;

	private static List<Map> personalitynnalysisListAll;

	private static List<Map> namepredictioListAll;

	private static List<Map> mathematical181ListAll;
	
	private static List<Map> daytopeopleListAll;
	
	private static List<Map> charactertemperListAll;
	
	private static List<Map> chinesezodiacListAll;
	
	private static List<Map> dayYiJiListAll;
	
	private static List<Map> hourYiJiListAll;
	
	private static List<Map> gossipListAll;
	
	private static List<Map> userListAll;
	
	private static List<Map> greatmasterListAll;
	
	private static List<Map> greatmasteressayListAll;

	private static List<Map> beingpushedListAll;
	
	private static List<Map> characterpinyinAllListAll;
	
	private static List<Map> chinesezodiacinListAll;

	private static List<Map> dreamAllListAll;
	
	private static List<Map> phraseListAll;

	private static List<Map> appstoreListAll;

	private static List<Map> titleListAll;
	
	private static List<Map> mallListAll;

	private static List<Map> mallbanerListAll;

	private static List<Map> xingzuoListAll;

	private static List<Map> fuyuanListAll;

	private static List<Map> kongminlightListAll;


	/**
	 * Only ordinal() of these constants is used, as an index into methodNames.
	 * loadUserPssQueryListAll is ordinal 5 and so reads methodNames[5]; inserting a constant above
	 * it would make it read methodNames[6] and call the wrong remote method.
	 */
	private static enum Method_Index {

		loadMakeExplanationListAll,

		loadChenWasBornGoodOrIllLuck12ListAll,

		loadTheLunarWasBornOneCharacterListAll,

		loadSmallLiuRenClassAll,
		
		loadUnifiedDataQueryListAll,
		
		loadUserPssQueryListAll,
		
		loadConstellationAll,
		
		loadPhoneNumberAll,
		
		loadSuccessRateAll,
		
		loadPersonalityNnalysisAll,
		
		loadNamePredictioAll,
		
		loadMathematical181All,
		
		loadDayToPeopleAll,
		
		loadCharacterTemperAll,
		
		loadChineseZodiacAll,

		/**
		 * Sits at ordinal 15, right after loadChineseZodiacAll at 14, even though its field is
		 * declared much later; methodNames follows this enum order.
		 */
		loadChineseZodiacinAll,
		
		loadDayYiJiAll,
		
		loadHourYiJiAll,
		
		loadGossipAll,
		
		loadUserListAll, 
		
		loadGreatMasterListAll, 
		
		loadGreatMasterEssayListAll,

		loadBeingPushedListAll, 
		
		loadCharacterPinYinAll,

		loadDreamAll,

		loadPhraseAll,

		loadAppStoreAll,

		loadTitleAll,

		loadMallAll,

		loadMallBannerAll,

		loadXingZuoAll,

		loadFuYuanAll,

		/**
		 * Last constant, ordinal 32, so methodNames needs at least 33 entries or this loader
		 * throws ArrayIndexOutOfBoundsException.
		 */
		loadKongminLightAll

	}


	/**
	 * @return Returns the methodNames.
	 */
	public String[] getMethodNames() {
		return methodNames;
	}

	/**
	 * @param methodNames
	 *            The methodNames to set.
	 */
	public void setMethodNames(String[] methodNames) {
		// The this. qualifier still targets the static field, so setting it on any instance
		// changes it for the whole class and for every static loader.
		this.methodNames = methodNames;
	}

	/**
	 * @return Returns the serviceId.
	 */
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * @param serviceId
	 *            The serviceId to set.
	 */
	public void setServiceId(String serviceId) {
		// Also static: the last instance to call this decides the service identifier for all
		// lists.
		this.serviceId = serviceId;
	}

	/**
	 * @return Returns the serviceProxy.
	 */
	public ServiceProxy getServiceProxy() {
		return serviceProxy;
	}

	public void setServiceProxy(ServiceProxy serviceProxy) {
		// A precondition for every loader: until this runs, serviceProxy.doService is called on
		// null and throws NullPointerException.
		this.serviceProxy = serviceProxy;
	}

	/**
	 * @return Returns the softHelp.
	 */
	public SoftAopHelp getSoftHelp() {
		return softHelp;
	}

	/**
	 * @param softHelp
	 *            The softHelp to set.
	 */
	public void setSoftHelp(SoftAopHelp softHelp) {
		// The search, split and list helpers all go through this shared instance, so it must be
		// set before any of them is called.
		this.softHelp = softHelp;
	}


	/**
	 * The class-level lock is shared by all the static getters, so only one list loads at a time
	 * and a slow remote call here also blocks the other getters. If the service returns null
	 * business data, the field stays null and the next call asks the service again. Callers get
	 * the cached list object itself, so any change a caller makes to it is seen by later callers.
	 */
	public static synchronized List getUserPssQueryListAll(){
		if (userpssqueryListAll == null)
		{
			userpssqueryListAll = loadUserPssQueryListAll();
		}
		return userpssqueryListAll;
	}

	/**
	 * Sends a fresh SoftValue with nothing set on it, so no parameters go with the request. The
	 * business data is cast without a check, so a non-List result fails here with
	 * ClassCastException.
	 */
	private static List<Map> loadUserPssQueryListAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadUserPssQueryListAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	/**
	 * Same lazy pattern; after reloadUnifiedDataQueryListAll clears the field, the next call here
	 * fetches again.
	 */
	public static synchronized List getUnifiedDataQuery(){
		if (unifieddataqueryListAll == null)
		{
			unifieddataqueryListAll = loadUnifiedDataQueryListAll();
		}
		return unifieddataqueryListAll;
	}

	private static List<Map> loadUnifiedDataQueryListAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadUnifiedDataQueryListAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}


	public static synchronized List getMakeExplanation() {
		if (makeexplanationListAll == null) {
			makeexplanationListAll = loadMakeExplanationListAll();
		}
		return makeexplanationListAll;
	}

	private static List<Map> loadMakeExplanationListAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadMakeExplanationListAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getChenWasBornGoodOrIllLuck12() {
		if (chenwasborngoodorIllluck12ListAll == null) {
			chenwasborngoodorIllluck12ListAll = loadChenWasBornGoodOrIllLuck12ListAll();
		}
		return chenwasborngoodorIllluck12ListAll;
	}
	
	/**
	 * Uses loadChenWasBornGoodOrIllLuck12ListAll, ordinal 1, so the remote method name comes from
	 * methodNames[1].
	 */
	private static List<Map> loadChenWasBornGoodOrIllLuck12ListAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadChenWasBornGoodOrIllLuck12ListAll
								.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}


	public static synchronized List getTheLunarWasBornOneCharacter() {
		if (thelunarwasbornonecharacterListAll == null) {
			thelunarwasbornonecharacterListAll = loadTheLunarWasBornOneCharacterListAll();
		}
		return thelunarwasbornonecharacterListAll;
	}

	/**
	 * Ordinal 2 of Method_Index, so this reads methodNames[2].
	 */
	private static List<Map> loadTheLunarWasBornOneCharacterListAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadTheLunarWasBornOneCharacterListAll
								.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	/**
	 * Loaded by the constant at ordinal 3, so its list depends on methodNames[3].
	 */
	public static synchronized List getSmallLiuRenClass() {
		if (smallLiurenclassListAll == null) {
			smallLiurenclassListAll = loadSmallLiuRenClassAll();
		}
		return smallLiurenclassListAll;
	}

	private static List<Map> loadSmallLiuRenClassAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadSmallLiuRenClassAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getConstellationList() {
		if (constellationListAll == null) {
			constellationListAll = loadConstellationAll();
		}
		return constellationListAll;
	}

	private static List<Map> loadConstellationAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadConstellationAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getPhoneNumberList() {
		if (phonenumberListAll == null) {
			phonenumberListAll = loadPhoneNumberAll();
		}
		return phonenumberListAll;
	}

	private static List<Map> loadPhoneNumberAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadPhoneNumberAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getSuccessRateList() {
		if (successrateListAll == null) {
			successrateListAll = loadSuccessRateAll();
		}
		return successrateListAll;
	}

	private static List<Map> loadSuccessRateAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadSuccessRateAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getPersonalityNnalysisList() {
		if (personalitynnalysisListAll == null) {
			personalitynnalysisListAll = loadPersonalityNnalysisAll();
		}
		return personalitynnalysisListAll;
	}

	private static List<Map> loadPersonalityNnalysisAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadPersonalityNnalysisAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getNamePredictioList() {
		if (namepredictioListAll == null) {
			namepredictioListAll = loadNamePredictioAll();
		}
		return namepredictioListAll;
	}

	private static List<Map> loadNamePredictioAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadNamePredictioAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getMathematical181List() {
		if (mathematical181ListAll == null) {
			mathematical181ListAll = loadMathematical181All();
		}
		return mathematical181ListAll;
	}

	private static List<Map> loadMathematical181All() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadMathematical181All.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getDayToPeopleList() {
		if (daytopeopleListAll == null) {
			daytopeopleListAll = loadDayToPeopleAll();
		}
		return daytopeopleListAll;
	}

	private static List<Map> loadDayToPeopleAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadDayToPeopleAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getCharacterTemperList() {
		if (charactertemperListAll == null) {
			charactertemperListAll = loadCharacterTemperAll();
		}
		return charactertemperListAll;
	}

	private static List<Map> loadCharacterTemperAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadCharacterTemperAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}
	
	public static synchronized List getChineseZodiacList() {
		if (chinesezodiacListAll == null) {
			chinesezodiacListAll = loadChineseZodiacAll();
		}
		return chinesezodiacListAll;
	}

	/**
	 * loadChineseZodiacAll is ordinal 14 and loadChineseZodiacinAll is 15; they are distinct
	 * constants, so methodNames needs a separate entry for each.
	 */
	private static List<Map> loadChineseZodiacAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadChineseZodiacAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getChineseZodiacinList() {
		if (chinesezodiacinListAll == null) {
			chinesezodiacinListAll = loadChineseZodiacinAll();
		}
		return chinesezodiacinListAll;
	}

	private static List<Map> loadChineseZodiacinAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadChineseZodiacinAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getDayYiJiList() {
		if (dayYiJiListAll == null) {
			dayYiJiListAll = loadDayYiJiAll();
		}
		return dayYiJiListAll;
	}

	private static List<Map> loadDayYiJiAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadDayYiJiAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}
	
	public static synchronized List getHourYiJiList() {
		if (hourYiJiListAll == null) {
			hourYiJiListAll = loadHourYiJiAll();
		}
		return hourYiJiListAll;
	}

	private static List<Map> loadHourYiJiAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadHourYiJiAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getGossipList() {
		if (gossipListAll == null) {
			gossipListAll = loadGossipAll();
		}
		return gossipListAll;
	}
	
	private static List<Map> loadGossipAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadGossipAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}


	/**
	 * loadUserListAll is ordinal 19; reloadUserListAll clears this cache so the call after it goes
	 * back to the service.
	 */
	public static synchronized List getUserList() {
		if (userListAll == null) {
			userListAll = loadUserListAll();
		}
		return userListAll;
	}

	private static List<Map> loadUserListAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy.doService(vo, serviceId,
				methodNames[Method_Index.loadUserListAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getGreatMasterList() {
		if (greatmasterListAll == null) {
			greatmasterListAll = loadGreatMasterListAll();
		}
		return greatmasterListAll;
	}
	
	private static List<Map> loadGreatMasterListAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadGreatMasterListAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}
	
	public static synchronized List getGreatMasterEssayList() {
		if (greatmasteressayListAll == null) {
			greatmasteressayListAll = loadGreatMasterEssayListAll();
		}
		return greatmasteressayListAll;
	}
	
	private static List<Map> loadGreatMasterEssayListAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadGreatMasterEssayListAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getBeingPushed() {
		if (beingpushedListAll == null) {
			beingpushedListAll = loadBeingPushedListAll();
		}
		return beingpushedListAll;
	}

	private static List<Map> loadBeingPushedListAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadBeingPushedListAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	/**
	 * Ordinal 23, so the remote method name is methodNames[23].
	 */
	public static synchronized List getCharacterPinYinList() {
		if (characterpinyinAllListAll == null) {
			characterpinyinAllListAll = loadCharacterPinYinAll();
		}
		return characterpinyinAllListAll;
	}
	
	private static List<Map> loadCharacterPinYinAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadCharacterPinYinAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getDreamList() {
		if (dreamAllListAll == null) {
			dreamAllListAll = loadDreamAll();
		}
		return dreamAllListAll;
	}

	private static List<Map> loadDreamAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadDreamAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getPhraseList() {
		if (phraseListAll == null) {
			phraseListAll = loadPhraseAll();
		}
		return phraseListAll;
	}

	private static List<Map> loadPhraseAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadPhraseAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getAppStoreList() {
		if (appstoreListAll == null) {
			appstoreListAll = loadAppStoreAll();
		}
		return appstoreListAll;
	}

	private static List<Map> loadAppStoreAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadAppStoreAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getTitleList() {
		if (titleListAll == null) {
			titleListAll = loadTitleAll();
		}
		return titleListAll;
	}

	private static List<Map> loadTitleAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadTitleAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getMallList() {
		if (mallListAll == null) {
			mallListAll = loadMallAll();
		}
		return mallListAll;
	}

	private static List<Map> loadMallAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadMallAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getMallBannerList() {
		if (mallbanerListAll == null) {
			mallbanerListAll = loadMallBannerAll();
		}
		return mallbanerListAll;
	}

	private static List<Map> loadMallBannerAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadMallBannerAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getXingZuoList() {
		if (xingzuoListAll == null) {
			xingzuoListAll = loadXingZuoAll();
		}
		return xingzuoListAll;
	}

	private static List<Map> loadXingZuoAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadXingZuoAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getFuYuanList() {
		if (fuyuanListAll == null) {
			fuyuanListAll = loadFuYuanAll();
		}
		return fuyuanListAll;
	}

	private static List<Map> loadFuYuanAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadFuYuanAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}

	public static synchronized List getKongminLightList() {
		if (kongminlightListAll == null) {
			kongminlightListAll = loadKongminLightAll();
		}
		return kongminlightListAll;
	}

	/**
	 * Ordinal 32, the last entry that methodNames must provide.
	 */
	private static List<Map> loadKongminLightAll() {
		List<Map> list = null;
		SoftValue vo = new SoftValue();
		EventResponse event = serviceProxy
				.doService(vo, serviceId,
						methodNames[Method_Index.loadKongminLightAll.ordinal()]);
		list = (List) event.getBusinessData();
		return list;
	}



	/**
	 * Sets the field to null and then calls the loader, but the returned list is not assigned.
	 * After this method the field is null, and the next getUnifiedDataQuery call fetches the list
	 * again.
	 */
	public void reloadUnifiedDataQueryListAll() {
		unifieddataqueryListAll = null;
		loadUnifiedDataQueryListAll();
	}

	/**
	 * Same clear-then-load sequence; getUserPssQueryListAll refills the field on its next call.
	 */
	public void reloadUserPssListAll() {
		userpssqueryListAll = null;
		loadUserPssQueryListAll();
	}

	public void reloadUserListAll() {
		userListAll = null;
		loadUserListAll();
	}
	
	public void reloadPhraseListAll() {
		phraseListAll = null;
		loadPhraseAll();
	}
	
	/**
	 * After this, getMallList finds null and loads the mall list anew.
	 */
	public void reloadmallAll(){
		mallListAll = null;
		loadMallAll();
	}

	public void reloadmallbannerAll(){
		mallbanerListAll = null;
		loadMallBannerAll();
	}

	public void reloadbeingpushedAll(){
		beingpushedListAll = null;
		loadBeingPushedListAll();
	}

	/**
	 * Prints a fixed message to standard output before clearing; otherwise it follows the same
	 * sequence as the other reload methods.
	 */
	public void reloadkongminLightAll(){
		System.out.println("定时加载孔明灯缓存");
		kongminlightListAll = null;
		loadKongminLightAll();
	}

	public void reloadappAll(){
		appstoreListAll = null;
		loadAppStoreAll();
	}

	/**
	 * Like reloadkongminLightAll, it prints a fixed message first; getXingZuoList then refills the
	 * field.
	 */
	public void reloadxingzuoAll(){
		System.out.println("定时加载星座缓存");
		xingzuoListAll = null;
		loadXingZuoAll();
	}

	/**
	 * Null input becomes a new empty ArrayList, so callers never get null back. If Util.sortRows
	 * throws, the error is logged and the input collection is returned unsorted, because coll
	 * still holds list.
	 */
	public Collection sortCollection(Collection list, String sortProperty) {
		Collection coll = list;
		try {
			if (coll == null) {
				coll = new ArrayList();
			} else {
				coll = Util.sortRows(list, sortProperty, "desc");
			}
		} catch (Exception e) {
			logger.info("when sort by  " + sortProperty + " got an error :"
					+ e.getMessage());
		}
		return coll;
	}

	/**
	 * Ascending twin of sortCollection, with the same null and error handling.
	 */
	public Collection sortCollectionAsc(Collection list, String sortProperty) {
		Collection coll = list;
		try {
			if (coll == null) {
				coll = new ArrayList();
			} else {
				coll = Util.sortRows(list, sortProperty, "asc");
			}
		} catch (Exception e) {
			logger.info("when sort by  " + sortProperty + " got an error :"
					+ e.getMessage());
		}
		return coll;
	}

	/**
	 * Applies one filter per key. Step i filters the current list on searchKey[i] in column
	 * selectColumns[i] through softHelp.searchNetSortByKeyEqual, re-sorts it descending by id, and
	 * hands the result to step i+1. selectColumns needs at least searchKey.length entries or
	 * indexing throws. An empty searchKey array returns selList unchanged and unsorted.
	 */
	public List searchByKeyEqual(List selList, String[] searchKey,
			String[] selectColumns) {
		List list = new ArrayList();
		for (int i = 0; i < searchKey.length; i++) {
			list = softHelp.searchNetSortByKeyEqual(selList,
					searchKey[i], selectColumns[i]);
			// Sorting after every step, rather than once at the end, means each later filter sees
			// rows ordered by id descending.
			list = (List) sortCollection(list, "id");
			selList = list;
		}
		return selList;
	}

	/**
	 * Chains softHelp.getByKeyEqual over the key and column pairs, then sorts once, descending by
	 * orderby. With keys {a, b} and columns {x, y}, rows are kept by a in x, then by b in y, and
	 * then sorted.
	 */
	public List getResultByKeyEqual(List selList, String[] searchKey,
			String[] selectColumns, String orderby) {
		for (int i = 0; i < searchKey.length; i++) {
			selList = softHelp.getByKeyEqual(selList, searchKey[i],
					selectColumns[i]);
		}
		selList = (List) sortCollection(selList, orderby);
		return selList;
	}

	/**
	 * Same chain as searchResultByKeyEqual, but it ends with an ascending sort through
	 * sortCollectionASC.
	 */
	public List searchResultByKeyEqualAsc(List topList, String[] searchKey,
			String[] selectColumns, String orderby) {

		for (int i = 0; i < searchKey.length; i++) {
			topList = softHelp.searchByKeyEqual(topList, searchKey[i],
					selectColumns[i]);
		}
		topList = (List) sortCollectionASC(topList, orderby);
		return topList;
	}

	/**
	 * When StringUtil.isNullOrBlank accepts the key, a new empty list is returned instead of
	 * topList, so a blank search yields no rows. Otherwise softHelp.searchByKey matches the single
	 * key across all of selectColumns, and the matches are sorted descending by orderby.
	 */
	public List searchResultListByKey(List topList, String searchKey,
			String[] selectColumns, String orderby) {
		List list = null;
		if (StringUtil.isNullOrBlank(searchKey)) {
			list = new ArrayList();
		} else {
			list = softHelp.searchByKey(topList, searchKey,
					selectColumns);
			list = (List) sortCollection(list, orderby);
		}

		return list;
	}

	/**
	 * Each pass of the loop narrows topList by one key and column pair through
	 * softHelp.searchByKeyEqual; the final list is sorted descending by orderby.
	 */
	public List searchResultByKeyEqual(List topList, String[] searchKey,
			String[] selectColumns, String orderby) {

		for (int i = 0; i < searchKey.length; i++) {
			topList = softHelp.searchByKeyEqual(topList, searchKey[i],
					selectColumns[i]);
		}
		topList = (List) sortCollection(topList, orderby);
		return topList;
	}

	/**
	 * Ascending counterpart of searchResultListByKey, with the same empty-list result for a blank
	 * key.
	 */
	public List searchResultListByKeyAsc(List topList, String searchKey,
			String[] selectColumns, String orderby) {
		List list = null;
		if (StringUtil.isNullOrBlank(searchKey)) {
			list = new ArrayList();
		} else {
			list = softHelp.searchByKey(topList, searchKey,
					selectColumns);
			list = (List) sortCollectionAsc(list, orderby);
		}

		return list;
	}

	/**
	 * 根据指定的字符切割
	 * 
	 * @param content
	 * @param split
	 * @return String[]
	 */
	public String[] searchContentSplit(String content, String split) {
		// Delegates to the shared softHelp, so setSoftHelp must have run first.
		return softHelp.searchContentSplit(content, split);
	}

	/**
	 * 根据指定的网址查询列表
	 * 
	 * @param url
	 * @return List
	 */
	public List searchList(String url) {
		return softHelp.searchList(url);
	}

	/**
	 * Same behaviour as sortCollectionAsc, except that it reassigns the parameter instead of a
	 * local; searchResultByKeyEqualAsc calls this one.
	 */
	public Collection sortCollectionASC(Collection list, String sortProperty) {
		try {
			if (list == null) {
				list = new ArrayList();
			} else {
				list = Util.sortRows(list, sortProperty, "asc");
			}
		} catch (Exception e) {
			logger.info("when sort by  " + sortProperty + " got an error :"
					+ e.getMessage());
		}
		return list;
	}
	
	/**
	 * Formats the current minute with pattern m, which gives 0 to 59 without padding, in the JVM
	 * default time zone. At 10:06 the text is 6, and 6 % 2 is 0, so it returns ddd; at 10:07 it
	 * returns the empty string. The result therefore changes every minute.
	 */
	public static String getStringSection() {

		Date   now   =   new   Date();
		
		SimpleDateFormat minuteFormat=new SimpleDateFormat("m");
		
		 String  strNow = minuteFormat.format(now);
		 String section = "";  		 
		 
		 Integer minute = Integer.parseInt(strNow);

		 if (minute % 2 == 0){
			section = "ddd";
		  return section;  	  
		}
		return section;
	}

	/**
	 * 随机抽取指定条数据
	 * 
	 * @param num
	 * @param list
	 * @return resultList
	 */
	public List getRandomRecords(int num, List list) {
		List resultList = new ArrayList();
		if( list != null && list.size() > 0 ) {
			 int total = list.size();
			 if( total <= num ) return list;
			 // There are total - num + 1 possible starts, and Math.random() is below 1, so index +
			 // num - 1 never passes the last element.
			 int index = (int)( Math.random() * ( total - num + 1 ) );
			 for( int i = 0; i < num; i++ ) {
				 resultList.add( list.get( index + i ) );
			   }
		}
		return resultList;
	}

	/**
	 * 字符串转utf-8
	 * 
	 * @param s
	 * @return
	 */
	public static String toUtf8String(String s) {
		if(s!=null&&!s.equals("")){
			StringBuffer sb = new StringBuffer();
			try{
				for (int i = 0; i < s.length(); i++) {
					char c = s.charAt(i);
					if (c >= 0 && c <= 255) {
						sb.append(c);
					} else {
						// Works one char at a time, so each half of a surrogate pair is encoded
						// alone and comes out as the replacement byte 3F, giving %3F.
						byte[] b = Character.toString(c).getBytes("utf-8");
						for (int j = 0; j < b.length; j++) {
							int k = b[j];
							// Java bytes are signed, so 0xE2 arrives as -30; adding 256 gives 226,
							// which prints as E2. Each byte of a multi-byte UTF-8 sequence is 0x80
							// or more, so the hex always has two digits.
							if (k < 0) k += 256;
								sb.append("%" + Integer.toHexString(k).toUpperCase());
							}
						}
					}
			}catch(Exception e){
				// The stack trace is printed and execution continues, so whatever was appended
				// before the failure is still returned.
				e.printStackTrace();
			}
			return sb.toString();
			}
		return null;
	}


	/**
	 * Plain static accessors follow. Unlike the synchronized getters above, they never load, so
	 * they return null until a lazy getter or a setter has filled the field.
	 */
	public static List<Map> getMakeexplanationListAll() {
		return makeexplanationListAll;
	}

	/**
	 * Replaces the cache directly, without a service call; passing null makes the next
	 * getMakeExplanation call fetch from the service again.
	 */
	public static void setMakeexplanationListAll(List<Map> makeexplanationListAll) {
		ReferenceUtil.makeexplanationListAll = makeexplanationListAll;
	}
	
	public static List<Map> getChenwasborngoodorIllluck12ListAll() {
		return chenwasborngoodorIllluck12ListAll;
	}

	public static void setChenwasborngoodorIllluck12ListAll(List<Map> chenwasborngoodorIllluck12ListAll) {
		ReferenceUtil.chenwasborngoodorIllluck12ListAll = chenwasborngoodorIllluck12ListAll;
	}

	public static List<Map> getThelunarwasbornonecharacterListAll() {
		return thelunarwasbornonecharacterListAll;
	}

	public static void setThelunarwasbornonecharacterListAll(List<Map> thelunarwasbornonecharacterListAll) {
		ReferenceUtil.thelunarwasbornonecharacterListAll = thelunarwasbornonecharacterListAll;
	}
	
	/**
	 * Returns the field as it is; getUnifiedDataQuery is the method that loads it when it is null.
	 */
	public static List<Map> getUnifieddataqueryListAll() {
		return unifieddataqueryListAll;
	}

	public static void setUnifieddataqueryListAll(List<Map> unifieddataqueryListAll) {
		ReferenceUtil.unifieddataqueryListAll = unifieddataqueryListAll;
	}

	public static List<Map> getUserpssqueryListAll() {
		return userpssqueryListAll;
	}

	public static void setUserpssqueryListAll(List<Map> userpssqueryListAll) {
		ReferenceUtil.userpssqueryListAll = userpssqueryListAll;
	}

	public static List<Map> getConstellationListAll() {
		return constellationListAll;
	}

	public static void setConstellationListAll(List<Map> constellationListAll) {
		ReferenceUtil.constellationListAll = constellationListAll;
	}

	public static List<Map> getPhonenumberListAll() {
		return phonenumberListAll;
	}

	public static void setPhonenumberListAll(List<Map> phonenumberListAll) {
		ReferenceUtil.phonenumberListAll = phonenumberListAll;
	}

	public static List<Map> getSuccessrateListAll() {
		return successrateListAll;
	}

	public static void setSuccessrateListAll(List<Map> successrateListAll) {
		ReferenceUtil.successrateListAll = successrateListAll;
	}

	public static List<Map> getPersonalitynnalysisListAll() {
		return personalitynnalysisListAll;
	}

	public static void setPersonalitynnalysisListAll(List<Map> personalitynnalysisListAll) {
		ReferenceUtil.personalitynnalysisListAll = personalitynnalysisListAll;
	}

	public static List<Map> getNamepredictioListAll() {
		return namepredictioListAll;
	}

	public static void setNamepredictioListAll(List<Map> namepredictioListAll) {
		ReferenceUtil.namepredictioListAll = namepredictioListAll;
	}

	public static List<Map> getMathematical181ListAll() {
		return mathematical181ListAll;
	}

	public static void setMathematical181ListAll(List<Map> mathematical181ListAll) {
		ReferenceUtil.mathematical181ListAll = mathematical181ListAll;
	}

	public static List<Map> getDaytopeopleListAll() {
		return daytopeopleListAll;
	}

	public static void setDaytopeopleListAll(List<Map> daytopeopleListAll) {
		ReferenceUtil.daytopeopleListAll = daytopeopleListAll;
	}

	public static List<Map> getCharactertemperListAll() {
		return charactertemperListAll;
	}

	public static void setCharactertemperListAll(List<Map> charactertemperListAll) {
		ReferenceUtil.charactertemperListAll = charactertemperListAll;
	}

	public static List<Map> getSmallLiurenclassListAll() {
		return smallLiurenclassListAll;
	}

	public static void setSmallLiurenclassListAll(List<Map> smallLiurenclassListAll) {
		ReferenceUtil.smallLiurenclassListAll = smallLiurenclassListAll;
	}

	public static List<Map> getChinesezodiacListAll() {
		return chinesezodiacListAll;
	}

	public static void setChinesezodiacListAll(List<Map> chinesezodiacListAll) {
		ReferenceUtil.chinesezodiacListAll = chinesezodiacListAll;
	}

	public static List<Map> getDayYiJiListAll() {
		return dayYiJiListAll;
	}

	public static void setDayYiJiListAll(List<Map> dayYiJiListAll) {
		ReferenceUtil.dayYiJiListAll = dayYiJiListAll;
	}
	
	public static List<Map> getHourYiJiListAll() {
		return hourYiJiListAll;
	}

	public static void setHourYiJiListAll(List<Map> hourYiJiListAll) {
		ReferenceUtil.hourYiJiListAll = hourYiJiListAll;
	}

	public static List<Map> getGossipListAll() {
		return gossipListAll;
	}

	public static void setGossipListAll(List<Map> gossipListAll) {
		ReferenceUtil.gossipListAll = gossipListAll;
	}

	public static List<Map> getUserListAll() {
		return userListAll;
	}

	/**
	 * Lets callers inject the user list; getUserList returns whatever was set here unless it is
	 * null.
	 */
	public static void setUserListAll(List<Map> userListAll) {
		ReferenceUtil.userListAll = userListAll;
	}
	
	public static List<Map> getGreatmasterListAll() {
		return greatmasterListAll;
	}

	public static void setGreatmasterListAll(List<Map> greatmasterListAll) {
		ReferenceUtil.greatmasterListAll = greatmasterListAll;
	}

	public static List<Map> getGreatmasteressayListAll() {
		return greatmasteressayListAll;
	}

	public static void setGreatmasteressayListAll(List<Map> greatmasteressayListAll) {
		ReferenceUtil.greatmasteressayListAll = greatmasteressayListAll;
	}

	public static List<Map> getBeingpushedListAll() {
		return beingpushedListAll;
	}

	public static void setBeingpushedListAll(List<Map> beingpushedListAll) {
		ReferenceUtil.beingpushedListAll = beingpushedListAll;
	}

	public static List<Map> getCharacterpinyinAllListAll() {
		return characterpinyinAllListAll;
	}

	public static void setCharacterpinyinAllListAll(List<Map> characterpinyinAllListAll) {
		ReferenceUtil.characterpinyinAllListAll = characterpinyinAllListAll;
	}

	public static List<Map> getDreamAllListAll() {
		return dreamAllListAll;
	}

	public static void setDreamAllListAll(List<Map> dreamAllListAll) {
		ReferenceUtil.dreamAllListAll = dreamAllListAll;
	}

	public static List<Map> getAppstoreListAll() {
		return appstoreListAll;
	}

	public static void setAppstoreListAll(List<Map> appstoreListAll) {
		ReferenceUtil.appstoreListAll = appstoreListAll;
	}

	public static List<Map> getTitleListAll() {
		return titleListAll;
	}

	public static void setTitleListAll(List<Map> titleListAll) {
		ReferenceUtil.titleListAll = titleListAll;
	}

	public static List<Map> getPhraseListAll() {
		return phraseListAll;
	}

	public static void setPhraseListAll(List<Map> phraseListAll) {
		ReferenceUtil.phraseListAll = phraseListAll;
	}

	public static List<Map> getMallListAll() {
		return mallListAll;
	}

	public static void setMallListAll(List<Map> mallListAll) {
		ReferenceUtil.mallListAll = mallListAll;
	}

	public static List<Map> getChinesezodiacinListAll() {
		return chinesezodiacinListAll;
	}

	public static void setChinesezodiacinListAll(List<Map> chinesezodiacinListAll) {
		ReferenceUtil.chinesezodiacinListAll = chinesezodiacinListAll;
	}

	public static List<Map> getXingzuoListAll() {
		return xingzuoListAll;
	}

	public static void setXingzuoListAll(List<Map> xingzuoListAll) {
		ReferenceUtil.xingzuoListAll = xingzuoListAll;
	}

	public static List<Map> getFuyuanListAll() {
		return fuyuanListAll;
	}

	public static void setFuyuanListAll(List<Map> fuyuanListAll) {
		ReferenceUtil.fuyuanListAll = fuyuanListAll;
	}

	public static List<Map> getMallbanerListAll() {
		return mallbanerListAll;
	}

	public static void setMallbanerListAll(List<Map> mallbanerListAll) {
		ReferenceUtil.mallbanerListAll = mallbanerListAll;
	}

	public static List<Map> getKongminlightListAll() {
		return kongminlightListAll;
	}

	/**
	 * Assigns without taking the class lock that getKongminLightList holds, and the value stays
	 * until a reload clears it.
	 */
	public static void setKongminlightListAll(List<Map> kongminlightListAll) {
		ReferenceUtil.kongminlightListAll = kongminlightListAll;
	}
}
