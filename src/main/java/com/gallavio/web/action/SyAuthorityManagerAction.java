/*
 * Struts dispatch actions for managing authorities and the authorities assigned to each user. Each
 * action first checks that the request carries an admin user name and type. It then wraps string
 * parameters in a GallavioVO input map and calls the injected serviceProxy, picking the remote
 * method by indexing methodNames with a Method_Index ordinal. List actions store results in
 * request attributes and forward to a view. Add and remove actions write a DWZCallBack serialized
 * as JSON straight to the response. The serviceProxy and util fields are set through their setters
 * and must be present before any action runs.
 */
package com.gallavio.web.action;

import com.d3.bi.basecommon.vo.EventResponse;
import com.d3.bi.ejbproxy.ServiceProxy;
import com.gallavio.util.DWZCallBack;
import com.gallavio.util.PageSupport;
import com.gallavio.vo.AdminUserInfo;
import com.gallavio.vo.GallavioVO;
import com.gallavio.web.WebGallavioBaseAction;
import com.gallavio.web.util.ReferenceUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

@SuppressWarnings("unused")
public class SyAuthorityManagerAction extends WebGallavioBaseAction {

	public static Log logger = LogFactory.getLog(SyAuthorityManagerAction.class);
	private static final Logger clientLogger = Logger.getLogger("clientLogger");
	// 服务名.服务器方法名
	public enum Method_Index {
		/**
		 * Each constant's ordinal is used as an index into methodNames, so the order of these
		 * constants must match that array; inserting or reordering one sends calls to a different
		 * service method.
		 */
		getAuthorityList, saveAuthority, removeAuthority, getUserToAuth, updateUserToAuth, getUserToAuthOne,saveUserToAuth,updateUserToAuth2,updateAllUserToAuth,getUseToAuthOne;
	}
	private ServiceProxy serviceProxy;
	public ServiceProxy getServiceProxy() {
		return serviceProxy;
	}
	public void setServiceProxy(ServiceProxy serviceProxy) {
		this.serviceProxy = serviceProxy;
	}
	
	/**
	 * Used only by addauthority, to look up a row by name in the unified data query.
	 */
	private ReferenceUtil util;
	
	public ReferenceUtil getUtil() {
		return util;
	}
	public void setUtil(ReferenceUtil util) {
		this.util = util;
	}
	
	public ActionForward authoritylist(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String username = AdminUserInfo.getUserName(request);
		Integer type1=AdminUserInfo.getType(request);
		// With no user name or type in the session, a plain-text message is written and null is
		// returned, so Struts performs no forward and no service call is made.
		if(username==null||username.equals("")||type1==null||type1.equals("")){
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}

		DynaValidatorForm actionForm = (DynaValidatorForm) form;
		GallavioVO nvo = new GallavioVO();

		// The business data must be a Map holding the full authority list under authoritylist;
		// paging happens here in memory, not in the service.
		EventResponse responseEvent = serviceProxy.doService(nvo, serviceId,methodNames[Method_Index.getAuthorityList.ordinal()]);
		Map map = (Map) responseEvent.getBusinessData();
		List authoritylist = (List) map.get("authoritylist");
		
		// Empty pageNum or numPerPage fall back to page 1 and 20 rows; a non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		String currentPageNo=actionForm.getString("pageNum");
		String pageSize=actionForm.getString("numPerPage");
		PageSupport pageSupport = new PageSupport();
		pageSupport.setTotalRecordCount(authoritylist.size());
		if (StringUtils.isEmpty(pageSize)) {
			pageSupport.setPageSize(20);
		} else  {
			pageSupport.setPageSize(Integer.parseInt(pageSize));
		}
		pageSupport.setResult(authoritylist);
		pageSupport.setTotalRecordCount(authoritylist.size());
		if (StringUtils.isEmpty(currentPageNo)) {
			pageSupport.setCurrentPageNo(1);
		} else  {
			pageSupport.setCurrentPageNo(Integer.parseInt(currentPageNo));
		}
		request.setAttribute("pageSupport", pageSupport);
		return mapping.findForward("authoritylist");
	}

	public ActionForward addauthority(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String username = AdminUserInfo.getUserName(request);
		Integer type1=AdminUserInfo.getType(request);
		if(username==null||username.equals("")||type1==null||type1.equals("")){
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}

		DynaValidatorForm dvf = (DynaValidatorForm) form;

		String name = dvf.getString("name");
		String description = dvf.getString("description");


		GallavioVO pvo = new GallavioVO();
		Map<String,String> map=new HashMap<String,String>();
		map.put("name", name);
		map.put("description", description);
		pvo.setInputMap(map);
		// The save response is discarded, so the callback below reports success whenever doService
		// returns without throwing.
		serviceProxy.doService(pvo,
				serviceId, methodNames[Method_Index.saveAuthority
						.ordinal()]);
		
		// Finds the row whose Name equals 权限管理 and takes its ID for the callback's navTabId; if
		// nothing matches, did stays null and navTabId becomes the string "null".
		List listme=ReferenceUtil.getUnifiedDataQuery();
		String[] searchkey2={"权限管理"};
		String[] searchcloum2={"Name"};
		// The ID column is cast to Long, so the query must return it as a Long or the cast fails.
		List list = util.getResultByKeyEqual(listme, searchkey2, searchcloum2, "ID");
		Long did = null;
		if(list.size()>0){
			Map m = (Map) list.get(0);
			did = (Long) m.get("ID");
		}
		
		DWZCallBack callback = new DWZCallBack();
		callback.setStatusCode("200");
		callback.setMessage("操作成功");
		callback.setNavTabId(""+did);
		callback.setRel("");
		callback.setCallbackType("closeCurrent");
		callback.setForwardUrl("");
		JSONObject jsonData = JSONObject.fromObject(callback);
		PrintWriter out = response.getWriter();
		out.write(jsonData.toString());
		
		return mapping.findForward(null);
	}

	public ActionForward removeauthority(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		String username = AdminUserInfo.getUserName(request);
		Integer type1=AdminUserInfo.getType(request);
		if(username==null||username.equals("")||type1==null||type1.equals("")){
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}

		DynaValidatorForm actionForm = (DynaValidatorForm) form;
		String id=actionForm.getString("id");

		GallavioVO pvo = new GallavioVO();
		Map<String,String> map=new HashMap<String,String>();
		map.put("id", id);
		pvo.setInputMap(map);
		
		// Uses the same VO, keyed by the authority id, to ask getUseToAuthOne for user rows that
		// reference this authority; here the business data is a List, not a Map.
		EventResponse responseEvent = serviceProxy.doService(pvo,serviceId, methodNames[Method_Index.getUseToAuthOne.ordinal()]);
		List list = (List) responseEvent.getBusinessData();
		
		PrintWriter out = response.getWriter();
		DWZCallBack callback = new DWZCallBack();
		// Any referencing row blocks deletion and answers status 300 with an in-use message;
		// removeAuthority runs only when the list is empty.
		if(list.size()>0){
			callback.setStatusCode("300");
			callback.setMessage("权限正在被用户使用,不能删除");
			callback.setNavTabId("");
			callback.setRel("");
			callback.setCallbackType("");
			callback.setForwardUrl("");
		}else{
			serviceProxy.doService(pvo, serviceId, methodNames[Method_Index.removeAuthority.ordinal()]);
			callback.setStatusCode("200");
			callback.setMessage("操作成功");
			callback.setNavTabId("");
			callback.setRel("");
			callback.setCallbackType("");
			callback.setForwardUrl("");
		}
		
		JSONObject jsonData = JSONObject.fromObject(callback);
		out.write(jsonData.toString());
		
		return mapping.findForward(null);

		
	}

	@SuppressWarnings("unchecked")
	public ActionForward usertoauthlist(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		String username = AdminUserInfo.getUserName(request);
		Integer type1=AdminUserInfo.getType(request);
		if(username==null||username.equals("")||type1==null||type1.equals("")){
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}

		// The id comes from the raw request parameter rather than the form, and is stored back as
		// an attribute so the view can reuse it.
		String id=request.getParameter("id");
		GallavioVO nvo = new GallavioVO();
		Map<String, String> map1=new HashMap<String, String>();
		map1.put("id", id);
		nvo.setInputMap(map1);
		// getUserToAuth must return a Map with the rows under usertoauthlist.
		EventResponse responseEvent = serviceProxy.doService(nvo, serviceId,methodNames[Method_Index.getUserToAuth.ordinal()]);
		Map map = (Map) responseEvent.getBusinessData();
		List list = (List) map.get("usertoauthlist");
		
		request.setAttribute("id", id);
		request.setAttribute("usertoauthlist", list);
		return mapping.findForward("usertoauthlist");

		
	}
	public ActionForward usertoauth(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		String username = AdminUserInfo.getUserName(request);
		Integer type1=AdminUserInfo.getType(request);
		if(username==null||username.equals("")||type1==null||type1.equals("")){
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}

		PrintWriter out = response.getWriter();
		// id is the user id and is sent as userid; param is a comma-separated list of checked
		// authority ids.
		String id=request.getParameter("id");
		String value=request.getParameter("param");
		
		// A param of just "," after trimming means nothing was checked, so updateAllUserToAuth is
		// called with the user id alone; a missing param makes value null and this line throws
		// NullPointerException.
		if(value.trim().equals(",")){  //如果选中用户没对应得权限，则直接删除该用户所有权限
			GallavioVO pvo4 = new GallavioVO();
			Map<String,String> map4=new HashMap<String,String>();
			map4.put("userid", id);
			pvo4.setInputMap(map4);
			serviceProxy.doService(pvo4,serviceId, methodNames[Method_Index.updateAllUserToAuth.ordinal()]);
		}else{
			value.split(",");
			GallavioVO pvo = new GallavioVO();
			Map<String,String> map=new HashMap<String,String>();
			// updateUserToAuth gets the whole comma string as id, state 1 and the user id, before
			// the per-authority loop below runs.
			map.put("id", value);
			map.put("state", "1");
			map.put("userid", id);
			pvo.setInputMap(map); 
			serviceProxy.doService(pvo, serviceId, methodNames[Method_Index.updateUserToAuth.ordinal()]);
			
			value.substring(0, value.length()-1);
			// 选中权限的id
			String[] checkboxs = value.split(","); 
			for(int i=0;i<checkboxs.length;i++){
				GallavioVO pvo1 = new GallavioVO();
				Map<String,String> map1=new HashMap<String,String>();
				map1.put("authid", checkboxs[i]);
				map1.put("userid", id);
				pvo1.setInputMap(map1);
				// For each checked authority, getUserToAuthOne looks for an existing (authid,
				// userid) row; if none is found the pair is inserted with saveUserToAuth,
				// otherwise updateUserToAuth2 updates it, so a pair already present takes the
				// update path.
				EventResponse responseEvent1 = serviceProxy.doService(pvo1,serviceId, methodNames[Method_Index.getUserToAuthOne.ordinal()]);
				List list=(List) responseEvent1.getBusinessData();
				if(list.size()==0){
					GallavioVO pvo2 = new GallavioVO();
					Map<String,String> map2=new HashMap<String,String>();
					map2.put("authid", checkboxs[i]);
					map2.put("userid", id);
					pvo2.setInputMap(map2);
					serviceProxy.doService(pvo2,serviceId, methodNames[Method_Index.saveUserToAuth.ordinal()]);
				}else{
					GallavioVO pvo3 = new GallavioVO();
					Map<String,String> map3=new HashMap<String,String>();
					map3.put("authid", checkboxs[i]);
					map3.put("userid", id);
					pvo3.setInputMap(map3);
					serviceProxy.doService(pvo3,serviceId, methodNames[Method_Index.updateUserToAuth2.ordinal()]);
				}
			}
		}
		
		// The client receives "success" in the body; the returned forward is a redirect to the
		// authority list action.
		out.write("success");
		
		ActionForward tempForward;
		tempForward = new ActionForward("authority.do?method=authoritylist");
		tempForward.setRedirect(true);
	
		return tempForward;

		
	}
	
/**
 * Removes all of a user's authorities by calling updateAllUserToAuth with only the user id, the
 * same call usertoauth makes when nothing is checked.
 */
public ActionForward removeusertoauth(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

	String username = AdminUserInfo.getUserName(request);
	Integer type1=AdminUserInfo.getType(request);
	if(username==null||username.equals("")||type1==null||type1.equals("")){
		PrintWriter out = response.getWriter();
		out.print("This is invalid request, operating errors!");
		return null;
	}

		PrintWriter out = response.getWriter();
		// A missing id parameter is passed on as a null userid without any check here.
		String id=request.getParameter("id");
		GallavioVO pvo4 = new GallavioVO();
		Map<String,String> map4=new HashMap<String,String>();
		map4.put("userid", id);
		pvo4.setInputMap(map4);
		serviceProxy.doService(pvo4,serviceId, methodNames[Method_Index.updateAllUserToAuth.ordinal()]);		
		
		ActionForward tempForward;
		tempForward = new ActionForward("authority.do?method=authoritylist");
		tempForward.setRedirect(true);
		
		out.write("success");
		return tempForward;
		
	}
}
