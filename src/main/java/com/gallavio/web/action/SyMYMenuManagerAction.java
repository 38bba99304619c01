/*
 * Serves the Struts actions that maintain the system menu and the links between authorities and
 * menu entries. Every public action first checks AdminUserInfo for a non-empty user name and a
 * non-null type. If the check fails, it prints a fixed error text and returns null. A valid
 * request builds a GallavioVO, puts string parameters in its input map, and calls
 * serviceProxy.doService with the inherited serviceId and the method name chosen by a Method_Index
 * ordinal. Results go back either as request attributes for a JSP forward, or written straight to
 * the response as JSON, XML or plain text.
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

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;
import org.springframework.web.util.HtmlUtils;

/**
 * System menu maintenance
 */
public class SyMYMenuManagerAction extends WebGallavioBaseAction {
	public static Log logger = LogFactory.getLog(SyMYMenuManagerAction.class);
	private static final Logger clientLogger = Logger.getLogger("clientLogger");
	/**
	 * Injected through setUtil. Only addmenu and updatemenu use it, to reload the shared reference
	 * data and to look up the navigation tab ID afterwards.
	 */
	private ReferenceUtil util;

	/**
	 * Injected through setServiceProxy and used by every action once the user check passes, so it
	 * must be set before any request reaches this class.
	 */
	private ServiceProxy serviceProxy;

	public ServiceProxy getServiceProxy() {
		return serviceProxy;
	}

	public void setServiceProxy(ServiceProxy serviceProxy) {
		this.serviceProxy = serviceProxy;
	}

	public ReferenceUtil getUtil() {
		return util;
	}

	public void setUtil(ReferenceUtil util) {
		this.util = util;
	}

	/**
	 * Each constant's ordinal indexes the inherited methodNames array. Inserting or reordering
	 * constants changes which service method every call names, so the order must follow
	 * methodNames.
	 */
	public enum Method_Index {
		getMenuList, saveMenu, removeMenu, getUserMenuList, getAuthToMenu, updateAllAuthToMenu, updateAuthToMenu, getAuthToMenuOne, saveAuthToMenu, updateAuthToMenu2,

		getMenuListOne, updateMenu, getUseMenuOne
	}

	/**
	 * Fetches the full menu list from the service, then hands it to PageSupport together with the
	 * page size and page number, which decide the slice the list page shows. An empty numPerPage
	 * defaults to 20 and an empty pageNum defaults to 1. A non-numeric value in either field
	 * throws NumberFormatException out of the action.
	 */
	public ActionForward menulist(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String username = AdminUserInfo.getUserName(request);
		Integer type = AdminUserInfo.getType(request);
		if (username != null && !username.equals("") && type != null && !type.equals("")) {
			DynaValidatorForm actionForm = (DynaValidatorForm)form;
			GallavioVO nvo = new GallavioVO();
			EventResponse responseEvent = serviceProxy.doService(nvo,serviceId,methodNames[Method_Index.getMenuList.ordinal()]);
			Map map = (Map) responseEvent.getBusinessData();
			List menulist = (List) map.get("menulist");

			String currentPageNo = actionForm.getString("pageNum");

			String pageSize = actionForm.getString("numPerPage");
			PageSupport pageSupport = new PageSupport();

			pageSupport.setTotalRecordCount(menulist.size());
			if (StringUtils.isEmpty(pageSize)) {
				pageSupport.setPageSize(20);
			} else {
				pageSupport.setPageSize(Integer.parseInt(pageSize));
			}

			pageSupport.setResult(menulist);
			pageSupport.setTotalRecordCount(menulist.size());
			if (StringUtils.isEmpty(currentPageNo)) {
				pageSupport.setCurrentPageNo(1);
			} else {
				pageSupport.setCurrentPageNo(Integer.parseInt(currentPageNo));
			}
			request.setAttribute("pageSupport", pageSupport);
			return mapping.findForward("menulist");
		} else {
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}
	}
	
    /**
     * Makes the same getMenuList call as menulist but skips paging and passes the whole list to
     * the "menu" forward as the attribute "menu".
     */
    public ActionForward getmenu(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
    	String username=AdminUserInfo.getUserName(request);
		Integer type=AdminUserInfo.getType(request);
		if(username!=null&&!username.equals("")&&type!=null&&!type.equals("")){
		        GallavioVO nvo = new GallavioVO();
		        EventResponse responseEvent = serviceProxy.doService(nvo,serviceId,methodNames[Method_Index.getMenuList.ordinal()]);
		        Map map = (Map) responseEvent.getBusinessData();
		        List menu = (List) map.get("menulist");
				request.setAttribute("menu", menu);
		        return mapping.findForward("menu");
		}else{
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}
       
    }

	/**
	 * Saves a new menu from the form fields pid, name and url, reloads the reference data, and
	 * replies with a DWZCallBack serialized to JSON instead of rendering a page.
	 */
	public ActionForward addmenu(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String username = AdminUserInfo.getUserName(request);
		Integer type = AdminUserInfo.getType(request);
		if (username != null && !username.equals("") && type != null && !type.equals("")) {
			DynaValidatorForm dvf = (DynaValidatorForm)form;
			String pid = dvf.getString("pid");
			String name = dvf.getString("name");
			String url = dvf.getString("url");
			GallavioVO pvo = new GallavioVO();
			Map<String, String> map = new HashMap<String, String>();
			map.put("pid", pid);
			map.put("name", name);
			map.put("url", url);
			pvo.setInputMap(map);
			serviceProxy.doService(pvo,serviceId,methodNames[Method_Index.saveMenu.ordinal()]);
			// The reload runs before getUnifiedDataQuery so that the lookup below reads data
			// loaded after the save.
			this.util.reloadUnifiedDataQueryListAll();
			List listme = ReferenceUtil.getUnifiedDataQuery();
			String[] searchkey2 = { "系统菜单" };
			String[] searchcloum2 = { "Name" };

			// Selects rows whose Name column equals the fixed key and takes ID from the first
			// match. With no match, did stays null and the concatenation below yields the text
			// "null" as navTabId.
			List list = this.util.getResultByKeyEqual(listme, searchkey2, searchcloum2, "ID");
			Long did = null;
			if (list.size() > 0) {
				Map m = (Map) list.get(0);
				did = (Long) m.get("ID");
			}
			DWZCallBack callback = new DWZCallBack();
			callback.setStatusCode("200");
			callback.setMessage("操作成功");
			callback.setNavTabId(did + "");
			callback.setRel("");
			callback.setCallbackType("closeCurrent");
			callback.setForwardUrl("");

			JSONObject jsonData = JSONObject.fromObject(callback);

			PrintWriter out = response.getWriter();
			out.write(jsonData.toString());
			return mapping.findForward(null);
		} else {
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}

	}

	/**
	 * Deletes a menu only when getUseMenuOne returns no rows for its id. Any row blocks the delete
	 * and produces status 300 with a message instead of 200. The same input map, holding just the
	 * id, serves both the check and the delete.
	 */
	public ActionForward removemenu(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String username = AdminUserInfo.getUserName(request);
		Integer type = AdminUserInfo.getType(request);
		if (username != null && !username.equals("") && type != null && !type.equals("")) {
			DynaValidatorForm actionForm = (DynaValidatorForm)form;
			String id = actionForm.getString("id");
			GallavioVO pvo = new GallavioVO();
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", id);
			pvo.setInputMap(map);
			EventResponse responseEvent = serviceProxy.doService(pvo,serviceId,methodNames[Method_Index.getUseMenuOne.ordinal()]);
			List list = (List<Map<String, String>>) responseEvent.getBusinessData();
			PrintWriter out = response.getWriter();
			DWZCallBack callback = new DWZCallBack();
			if (list.size() > 0) {
				callback.setStatusCode("300");
				callback.setMessage("权限正在被用户使用,不能删除");
				callback.setNavTabId("");
				callback.setRel("");
				callback.setCallbackType("");
				callback.setForwardUrl("");
			} else {
				serviceProxy.doService(pvo,serviceId,methodNames[Method_Index.removeMenu.ordinal()]);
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
		} else {
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}
	}

    /**
     * Takes the logged-in user's ID from AdminUserInfo and sends it as usercode to
     * getUserMenuList. The returned menulist is written to the response as a JSON array rather
     * than forwarded to a page.
     */
    public ActionForward getmenubyname(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
    	String username=AdminUserInfo.getUserName(request);
		Integer type=AdminUserInfo.getType(request);
		if(username!=null&&!username.equals("")&&type!=null&&!type.equals("")){
			String id=AdminUserInfo.getID(request);
	        GallavioVO nvo = new GallavioVO();
	        Map<String,String> map = new HashMap<String, String>();
	        map.put("usercode", id);
	        nvo.setInputMap(map);
	        EventResponse responseEvent = serviceProxy.doService(nvo,serviceId,methodNames[Method_Index.getUserMenuList.ordinal()]);
	    	Map map2 = (Map) responseEvent.getBusinessData();
	        List menulist = (List) map2.get("menulist");
	        JSONArray jsonData = JSONArray.fromObject(menulist);
			request.setCharacterEncoding("utf-8");
			response.setContentType("text/xml;charset=utf-8");
			PrintWriter out = response.getWriter();
			out.write(jsonData.toString());
			return mapping.findForward(null);
		}else{
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}
    }

	/**
	 * Writes every menu as a flat XML list. The hierarchy is carried only by each node's parentId
	 * attribute, for example a node with nodeId 4 and parentId 1 sits under node 1. Url and Name
	 * are HTML-escaped, and String.valueOf turns a missing value into the text "null".
	 */
	public ActionForward getmenulist(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String username = AdminUserInfo.getUserName(request);
		Integer type = AdminUserInfo.getType(request);
		if (username != null && !username.equals("") && type != null && !type.equals("")) {
			GallavioVO nvo = new GallavioVO();
			EventResponse responseEvent = serviceProxy.doService(nvo,serviceId,methodNames[Method_Index.getMenuList.ordinal()]);
			Map map = (Map) responseEvent.getBusinessData();
			List menulist = (List) map.get("menulist");
			request.setCharacterEncoding("utf-8");
			response.setContentType("text/xml;charset=utf-8");
			PrintWriter out = response.getWriter();
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");// xml declaration
			out.println("<nodes>");
			// An empty list still produces a valid document consisting of just the opening and
			// closing nodes element.
			if (menulist.size() > 0) {
				for (int i = 0; i < menulist.size(); i++) {
					Map item = (Map) menulist.get(i);
					out.println("<node nodeId='" + item.get("ID") + "' parentId='" + item.get("Pid") + "' hrefAddress='" + HtmlUtils.htmlEscape(String.valueOf(item.get("Url")), "UTF-8") + "'>" + HtmlUtils.htmlEscape(String.valueOf(item.get("Name")), "UTF-8") + "</node>");
				}
			}
			out.println("</nodes>");
			return mapping.findForward(null);

		} else {
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}
	}

	/**
	 * Returns the menu IDs linked to the authority given by the id parameter as a hand-built
	 * JavaScript object literal with unquoted keys and single-quoted values. For example, rows
	 * with MenuID 3 and 8 give {funcs:[{menudm:'3'},{menudm:'8'}]}, and no rows give {funcs:[]}.
	 */
	public ActionForward authtomenulist(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String username = AdminUserInfo.getUserName(request);
		Integer type = AdminUserInfo.getType(request);
		if (username != null && !username.equals("") && type != null && !type.equals("")) {
			PrintWriter out = response.getWriter();
			String id = request.getParameter("id");
			GallavioVO nvo = new GallavioVO();
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", id);
			nvo.setInputMap(map);
			EventResponse responseEvent = serviceProxy.doService(nvo,serviceId,methodNames[Method_Index.getAuthToMenu.ordinal()]);
			Map map1 = (Map) responseEvent.getBusinessData();
			List list = (List) map1.get("authtomenulist");
			String json = "{funcs:[";
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					Map item = (Map) list.get(i);
					// A comma follows every element except the last, so the array has no trailing
					// separator.
					if (i != list.size() - 1) {
						json = json + "{menudm:'" + item.get("MenuID") + "'},";
					}
					if (i == list.size() - 1) {
						json = json + "{menudm:'" + item.get("MenuID") + "'}";
					}

				}
			}
			json = json + "]}";
			out.write(json);
			return null;

		

		} else {
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}
	}

	/**
	 * Rewrites the menu links of the authority given by the id parameter from param, a
	 * comma-separated string. Both branches end by writing the plain text "success", without
	 * inspecting any service response.
	 */
	public ActionForward authtomenu(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String username = AdminUserInfo.getUserName(request);
		Integer type = AdminUserInfo.getType(request);
		if (username != null && !username.equals("") && type != null && !type.equals("")) {
			PrintWriter out = response.getWriter();
			String id = request.getParameter("id");
			String value = request.getParameter("param");

			// The values "0," and "," mean no menu is selected, so only updateAllAuthToMenu runs,
			// keyed by the authority ID alone.
			if (value.trim().equals("0,") || value.trim().equals(",")) {
				GallavioVO pvo = new GallavioVO();
				Map<String, String> map = new HashMap<String, String>();
				map.put("authid", id);
				pvo.setInputMap(map);
				serviceProxy.doService(pvo,serviceId,methodNames[Method_Index.updateAllAuthToMenu.ordinal()]);
			} else {
				GallavioVO pvo = new GallavioVO();
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", value);
				map.put("authid", id);
				pvo.setInputMap(map);
				// Runs once with the whole raw param string as id, before the per-menu loop
				// handles each selected entry individually.
				serviceProxy.doService(pvo,serviceId,methodNames[Method_Index.updateAuthToMenu.ordinal()]);

				String[] checkboxs = value.split(",");
				// Index 0 is skipped. For param "0,5,7", split gives ["0","5","7"] and only menus
				// 5 and 7 are processed. split drops trailing empty strings, so a trailing comma
				// adds no extra entry.
				for (int i = 1; i < checkboxs.length; i++) {
					GallavioVO pvo1 = new GallavioVO();
					Map<String, String> map1 = new HashMap<String, String>();
					map1.put("menuid", checkboxs[i]);
					map1.put("authid", id);
					pvo1.setInputMap(map1);
					EventResponse responseEvent = serviceProxy.doService(pvo1,serviceId,methodNames[Method_Index.getAuthToMenuOne.ordinal()]);
					List list = (List<Map<String, String>>) responseEvent.getBusinessData();
					// Acts as an insert-or-update. An empty result from getAuthToMenuOne means no
					// link exists for this menu and authority, so saveAuthToMenu inserts one.
					// Otherwise updateAuthToMenu2 runs with the same two-key map.
					if (list.size() == 0) {
						serviceProxy.doService(pvo1,serviceId,methodNames[Method_Index.saveAuthToMenu.ordinal()]);
					} else {
						serviceProxy.doService(pvo1,serviceId,methodNames[Method_Index.updateAuthToMenu2.ordinal()]);

					}

				}
			}
			out.write("success");
			return null;

		

		} else {
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}

	}

	/**
	 * Loads one menu by the request parameter id for the edit page. The response goes through
	 * checkError before its business data is cast to a list of row maps and stored as the
	 * attribute "list".
	 */
	public ActionForward modifymenu(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String username = AdminUserInfo.getUserName(request);
		Integer type = AdminUserInfo.getType(request);
		if (username != null && !username.equals("") && type != null && !type.equals("")) {
			GallavioVO nvo = new GallavioVO();
			String id = request.getParameter("id");
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("id", id);
			nvo.setInputMap(map2);
			EventResponse responseEvent = serviceProxy.doService(nvo,serviceId,methodNames[Method_Index.getMenuListOne.ordinal()]);
			checkError(responseEvent);
			List list = (List<Map<String, String>>) responseEvent.getBusinessData();
			request.setAttribute("list", list);
			return mapping.findForward("modifymenu");
		} else {
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}
	}

	/**
	 * Follows the same sequence as addmenu, but for an existing id: update the menu, reload the
	 * reference data, look up the navigation tab ID, and reply with a JSON DWZCallBack carrying
	 * status 200 and closeCurrent.
	 */
	public ActionForward updatemenu(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String username = AdminUserInfo.getUserName(request);
		Integer type = AdminUserInfo.getType(request);
		if (username != null && !username.equals("") && type != null && !type.equals("")) {
			DynaValidatorForm dvf = (DynaValidatorForm)form;
			String id = dvf.getString("id");
			String name = dvf.getString("name");
			String url = dvf.getString("url");
			GallavioVO pvo = new GallavioVO();
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", id);
			map.put("name", name);
			map.put("url", url);
			pvo.setInputMap(map);
			EventResponse responseEvent = serviceProxy.doService(pvo,serviceId,methodNames[Method_Index.updateMenu.ordinal()]);
			pvo = (GallavioVO) responseEvent.getBusinessData();
			this.util.reloadUnifiedDataQueryListAll();
			List listme = ReferenceUtil.getUnifiedDataQuery();
			String[] searchkey2 = { "系统菜单" };
			String[] searchcloum2 = { "Name" };

			// Uses the same fixed-key lookup as addmenu. If nothing matches, navTabId is sent as
			// the text "null".
			List list = this.util.getResultByKeyEqual(listme, searchkey2, searchcloum2, "ID");
			Long did = null;
			if (list.size() > 0) {
				Map m = (Map) list.get(0);
				did = (Long) m.get("ID");
			}
			DWZCallBack callback = new DWZCallBack();
			callback.setStatusCode("200");
			callback.setMessage("更新成功");
			callback.setNavTabId(did + "");
			callback.setRel("");
			callback.setCallbackType("closeCurrent");
			callback.setForwardUrl("");

			JSONObject jsonData = JSONObject.fromObject(callback);

			PrintWriter out = response.getWriter();
			response.setContentType("text/html;charset=UTF-8");
			out.write(jsonData.toString());
			return mapping.findForward(null);

		

		} else {
			PrintWriter out = response.getWriter();
			out.print("This is invalid request, operating errors!");
			return null;
		}

	}

}
