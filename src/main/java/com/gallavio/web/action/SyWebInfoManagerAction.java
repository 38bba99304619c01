/*
 * Handles the login, user list, user creation and removal, password change, logout and host-based
 * redirection of an administrative web area, each as a Struts dispatch method. Each method reads
 * fields from a DynaValidatorForm and puts them into the input map of a GallavioVO. It calls the
 * injected ServiceProxy with the inherited serviceId and a name taken from methodNames by a
 * Method_Index ordinal. It then returns a forward or writes a JSON DWZCallBack to the response.
 * Login puts the account in the session attribute USER_INFO and logout clears it; after users or
 * passwords change, the cached lists in ReferenceUtil are reloaded.
 */
package com.gallavio.web.action;

import com.d3.bi.basecommon.vo.EventResponse;
import com.d3.bi.ejbproxy.ServiceProxy;
import com.gallavio.pojo.Adminuserinfo;
import com.gallavio.util.DESCode;
import com.gallavio.util.DWZCallBack;
import com.gallavio.util.PageSupport;
import com.gallavio.util.SessionUtil;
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
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

/**
 *用户相关
 */
public class SyWebInfoManagerAction extends WebGallavioBaseAction {
	
	private static final Log logger = LogFactory.getLog(SyWebInfoManagerAction.class);
	private static final Logger statLogger = Logger.getLogger("statLogger");
	
	/**
	 * Lookup helper that supplies the cached user/password list and the unified data list,
	 * searched by column value; it is reloaded after a user is saved or a password is changed so
	 * later lookups see the new data.
	 */
	private ReferenceUtil util ;
	
	

	public ReferenceUtil getUtil() {
		return util;
	}

	public void setUtil(ReferenceUtil util) {
		this.util = util;
	}

	/**
	 * 注入
	 * @param serviceProxy
	 */
	private ServiceProxy serviceProxy;
	/**
	 * Every service call in this class goes through this proxy, so it must be injected before any
	 * action method runs.
	 */
	public void setServiceProxy(ServiceProxy serviceProxy) {
		this.serviceProxy = serviceProxy;
	}
	
	
	/*
	 * 存放具体服务映射关系的方法的编号
	 */
	private static enum Method_Index 
	{
		/**
		 * The ordinal of each constant indexes methodNames, so the constants must stay in the same
		 * order as the names in that array; inserting or reordering one shifts every lookup after
		 * it.
		 */
		getSeUserInfo,
		getUserInfoList,
		saveUser,
		removeUser,
		updateUserPassword,
	}
	
	public ActionForward semain(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
			HttpServletResponse response)throws Exception{
		// Login. A request whose user is already resolved goes straight to semain; otherwise the
		// form is checked and each account returned for the username is tried in turn.
		logger.info("request:"+request);
		Adminuserinfo uinfo = AdminUserInfo.getUserInfo(request);
		if(uinfo != null) {
			logger.info("return userinfo");
			return mapping.findForward("semain");
		}
		// Code the login page stored in the session; it is compared with regimg only inside the
		// loop, so when no account matches the user sees the generic error instead of the code
		// error.
		String imgname = SessionUtil.getAdminLoginCode(request);
		DynaValidatorForm  actionForm=(DynaValidatorForm)form;
		String username=actionForm.getString("username");
		String password=actionForm.getString("password");
		String regimg =actionForm.getString("regimg");
		String ua = actionForm.getString("ua");
		request.setAttribute("ua", ua);
		// Any other ua value ends the request here with a null forward and no body.
		if (ua.equals("7d76ad1ebc12433387120f3d23f04c9bndj30101po"))
    	{
			
		}
		else
		{
			return null;
		}
	    GallavioVO pvo = new GallavioVO();
	    Map<String, String> user = new HashMap<String, String>();
	    user.put("username", username);
	    pvo.setInputMap(user);
		// The service receives only the username; the password is checked locally against the
		// cached list below.
		EventResponse responseEvent = serviceProxy.doService(pvo, serviceId, methodNames[Method_Index.getSeUserInfo.ordinal()]);
		checkError(responseEvent);
		List list = (List) responseEvent.getBusinessData();
		// A null list gives zero iterations, so an unknown username falls through to the
		// user/password error.
		for(int i =0 ; i < (list != null ? list.size() : 0) ; i++)
		{
			Adminuserinfo userinfo = (Adminuserinfo)list.get(i);
			// UserInfo is a static field of AdminUserInfo, so this assignment is shared by every
			// request rather than kept per session.
			AdminUserInfo.UserInfo = userinfo;
			request.setAttribute("info", "success");
			if(!regimg.equals(imgname)) 
			{
				request.setAttribute("username", "<font color='red'>验证码错误！</font><br/>");
				return mapping.findForward("sefail");
			}
			// The account is put in the session before the password check; when the check fails it
			// is removed again at the end of the loop body.
			request.getSession().setAttribute("USER_INFO", userinfo);
			List listme = this.util.getUserPssQueryListAll();
			String searchkey2[]={username};
	        String searchcloum2[]={"UserCode"};
			// Finds rows of the cached list whose UserCode equals the username; only the first
			// row's PassWord is used.
			List list1=this.util.getResultByKeyEqual(listme, searchkey2, searchcloum2, "ID");
			String ps=null;
			if(list1 != null && list1.size() > 0)
			{
				Map m = (Map)list1.get(0);
				ps = (String)m.get("PassWord");
			}
			// The stored value is passed through DESCode.responseXml and compared with the
			// submitted plain password, and the user code from the request must equal the
			// username; all three conditions must hold.
			if(ps != null && DESCode.responseXml(ps).equals(password) && AdminUserInfo.getUserCode(request).equals(username))
			{
				return mapping.findForward("semain");
			}
			request.getSession().setAttribute("USER_INFO", null);
		}
		// Reached when no account came back or every account failed the password check.
		request.setAttribute("username", "<font color='red'>用户名或密码错误！</font>");
		return mapping.findForward("sefail");
	}
	
	/**
	 * 获取用户列表
	 */
	public ActionForward userlist(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
			HttpServletResponse response)throws Exception
	{
		// Lists all users page by page. Example: empty numPerPage and pageNum give 20 rows per
		// page starting at page 1, while "5" and "3" give page 3 of size 5. A non-numeric value
		// makes Integer.parseInt throw NumberFormatException.
		String username1=AdminUserInfo.getUserName(request);
	    Integer type = AdminUserInfo.getType(request);
			// Requests without both a user name and a type get a plain text error and a null
			// forward.
			if(username1!= null&&!username1.equals("")&&type!= null&&!type.equals(""))
		    {
			DynaValidatorForm  actionForm=(DynaValidatorForm)form;
		    	
		    	GallavioVO pvo = new GallavioVO();
				Map inputMap = new HashMap();
				pvo.setInputMap(inputMap);
				EventResponse responseEvent = serviceProxy.doService(pvo, serviceId,
						methodNames[Method_Index.getUserInfoList.ordinal()]);
				// The service result is a map that holds the list under "userlist"; if it is null,
				// size() below throws.
				Map map = (Map) responseEvent.getBusinessData();
				List userlist=(List) map.get("userlist");
		        String currentPageNo = actionForm.getString("pageNum");
				String pageSize = actionForm.getString("numPerPage");
				PageSupport pageSupport = new PageSupport();
				pageSupport.setTotalRecordCount(userlist.size());
				if (StringUtils.isEmpty(pageSize)) 
				{
					pageSupport.setPageSize(20);
				} else 
				{
					pageSupport.setPageSize(Integer.parseInt(pageSize));
				}
				pageSupport.setResult(userlist);
				pageSupport.setTotalRecordCount(userlist.size());
				if (StringUtils.isEmpty(currentPageNo))
				{
					pageSupport.setCurrentPageNo(1);
				} else 
				{
					pageSupport.setCurrentPageNo(Integer.parseInt(currentPageNo));
				}
				request.setAttribute("pageSupport", pageSupport);	
				return mapping.findForward("userlist");
		    }else{
		    	PrintWriter out = response.getWriter();
		        out.print("This is invalid request, operating errors!");
		        return null;
		    }
	}
	/**
	 * 增加用户管理
	 */
	public ActionForward  adduser(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
			HttpServletResponse response)throws Exception
	{
		
		// Creates a user. Only the submitted form fields are sent, with the password passed
		// through DESCode.requestXml first, and the reply is a JSON callback instead of a page.
		String username1=AdminUserInfo.getUserName(request);
	    Integer type = AdminUserInfo.getType(request);
		if(username1!= null&&!username1.equals("")&&type!= null&&!type.equals(""))
	    {
	    	DynaValidatorForm  dvf=(DynaValidatorForm)form;
	    	
	        String usercode=dvf.getString("usercode");
	        String username=dvf.getString("username");
	        String password=dvf.getString("password");
	        String status=dvf.getString("status");
	        GallavioVO pvo = new GallavioVO();
	        Map<String, String> map = new HashMap<String, String>();
	        map.put("usercode", usercode);
	        map.put("username", username);
	        map.put("password", DESCode.requestXml(password));
	        map.put("status", status);
	        pvo.setInputMap(map);
	        EventResponse responseEvent = serviceProxy.doService(pvo, serviceId, methodNames[Method_Index.saveUser.ordinal()]);
	        // checkError runs before the business data is read, so the response of a failed call
	        // is never cast.
	        checkError(responseEvent);
	        pvo = (GallavioVO) responseEvent.getBusinessData();
	        // The login check reads passwords from this cached list, so without the reload the new
	        // user could not log in yet.
	        this.util.reloadUserPssListAll();
	        List listme = this.util.getUnifiedDataQuery();
	        String searchkey2[]={"用户管理"};
	        String searchcloum2[]={"Name"};
			// Looks up the unified data row named 用户管理 and uses its ID as the callback's navTabId;
			// when no row matches, did stays null and the navTabId becomes the string "null".
			List list=this.util.getResultByKeyEqual(listme, searchkey2, searchcloum2, "ID");
			Long did = null;
			if(list != null && list.size() > 0)
			{
				Map m = (Map)list.get(0);
				did = (Long)m.get("ID");
			}
	        DWZCallBack callback = new DWZCallBack();
			callback.setStatusCode("200");
			callback.setMessage("操作成功");
			callback.setNavTabId(did+"");
			callback.setRel("");
			// closeCurrent asks the client page to close the dialog that sent the form.
			callback.setCallbackType("closeCurrent");
			callback.setForwardUrl("");
			JSONObject jsonData = JSONObject.fromObject(callback);
			PrintWriter out=response.getWriter();
			out.write(jsonData.toString());	
			return mapping.findForward(null);
	    }
		else{
	    	PrintWriter out = response.getWriter();
	        out.print("This is invalid request, operating errors!");
	        return null;
	    }	      
	}
	/**
	 * 删除用户
	 */
	public ActionForward removeuser (ActionMapping mapping, ActionForm form, HttpServletRequest request, 
			HttpServletResponse response)throws Exception{
		
		// Sends id and status to the removeUser service method, then writes a 200 callback with an
		// empty navTabId and callbackType; no cached list is reloaded here.
		String username=AdminUserInfo.getUserName(request);
		Integer type = AdminUserInfo.getType(request);
		
        if(username!= null&&!username.equals("")&&type!= null&&!type.equals(""))
	    {
	    	DynaValidatorForm actionForm=(DynaValidatorForm)form;
	        
	        String id=actionForm.getString("id");
	        String status=actionForm.getString("status");
	        GallavioVO pvo = new GallavioVO();
	        Map<String, String> map = new HashMap<String, String>();
	        map.put("id", id);
	        map.put("status", status);
	        pvo.setInputMap(map);
	        EventResponse responseEvent = serviceProxy.doService(pvo, serviceId, methodNames[Method_Index.removeUser.ordinal()]);
	        checkError(responseEvent);
	        pvo = (GallavioVO) responseEvent.getBusinessData();
	        PrintWriter out = response.getWriter();
	        DWZCallBack callback = new DWZCallBack();
			callback.setStatusCode("200");
			callback.setMessage("操作成功");
			callback.setNavTabId("");
			callback.setRel("");
			callback.setCallbackType("");
			callback.setForwardUrl("");
			JSONObject jsonData = JSONObject.fromObject(callback);
			out.write(jsonData.toString());	
			return mapping.findForward(null);
	    }
		else{
	    	PrintWriter out = response.getWriter();
	        out.print("This is invalid request, operating errors!");
	        return null;
	    }	
		
		
	}
	
	
	/**
	 * 修改密码
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	 public ActionForward modificationpass(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
				HttpServletResponse response)throws Exception{
		 
		// Sends username and password to the service under the getSeUserInfo method name. After
		// checkError it redirects the browser to the user list, so a page refresh does not resend
		// the form.
		String username1=AdminUserInfo.getUserName(request);
		Integer type = AdminUserInfo.getType(request);

		if(username1!= null&&!username1.equals("")&&type!= null&&!type.equals(""))
	    {
			DynaValidatorForm actionForm=(DynaValidatorForm)form;
	        String username=actionForm.getString("username");
	        String password=actionForm.getString("password");
	        GallavioVO pvo = new GallavioVO();
	        Map<String, String> user = new HashMap<String, String>();
	        user.put("username", username);
	        user.put("password", password);
			pvo.setInputMap(user);
			EventResponse responseEvent = serviceProxy.doService(pvo, serviceId, methodNames[Method_Index.getSeUserInfo.ordinal()]);
			checkError(responseEvent);
	        String tempURL ="main.do?method=userlist";
	        ActionForward tempForward = new ActionForward(tempURL);
	        tempForward.setRedirect(true);
			return tempForward;
	    }
		else{
	    	PrintWriter out = response.getWriter();
	        out.print("This is invalid request, operating errors!");
	        return null;
	    }	
		 
	 }
	 
	 /**
	  * 访问分配
	  * @param mapping
	  * @param form
	  * @param request
	  * @param response
	  * @return
	  * @throws Exception
	  */
	 public ActionForward django(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
				HttpServletResponse response)throws Exception{
		
		
		DynaValidatorForm  actionForm=(DynaValidatorForm)form;
		// Entry routing. When pageid matches the fixed token, it is kept as the ua request
		// attribute and the sefail view is shown; otherwise the browser is redirected to
		// index.jsp.
		String rid = actionForm.getString("pageid");
		if (rid.equals("7d76ad1ebc12433387120f3d23f04c9bndj30101po"))
    	{
			request.setAttribute("ua", rid);
			String Agent = request.getHeader("User-Agent");
			System.out.println("Agent="+Agent);
			// User agents that contain "MSIE 6.0" get the seindexerror view with a message
			// instead.
			if (Agent != null && Agent.indexOf("MSIE 6.0")>  -1)
			{
				request.setAttribute("username", "<font color='red'>访问定向错误,请联系管理员!</font>");
				return mapping.findForward("seindexerror");
			}
			return mapping.findForward("sefail");
			
    	}
		else{
	        ActionForward tempForward = new ActionForward("index.jsp");
	        tempForward.setRedirect(true);
	        return tempForward;
	    }	
		
	 }
	 /**
		 * 修改密码
		 */
		public ActionForward toUpdatePassword(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
			// Same paging as userlist, but it sends the current user's userId to the service, uses
			// a default page size of 100 and forwards to userlistone.
			DynaValidatorForm  dvf=(DynaValidatorForm)form;
			String username=AdminUserInfo.getUserName(request);
			Integer type = AdminUserInfo.getType(request);
			if(username!= null&&!username.equals("")&&type!= null&&!type.equals(""))
		    {
				String userId = AdminUserInfo.getID(request);
				GallavioVO nvo = new GallavioVO();
				Map map = new HashMap();
				map.put("userId", userId);
				nvo.setInputMap(map);
				EventResponse responseEvent = serviceProxy.doService(nvo, serviceId,
						methodNames[Method_Index.getUserInfoList.ordinal()]);
				Map resultMap = (Map) responseEvent.getBusinessData();	
				List list=(List) resultMap.get("userlist");
		        String currentPageNo = dvf.getString("pageNum");
				String pageSize = dvf.getString("numPerPage");
				PageSupport pageSupport = new PageSupport();
				pageSupport.setTotalRecordCount(list.size());
				if (StringUtils.isEmpty(pageSize)) 
				{
					pageSupport.setPageSize(100);
				}else 
				{
					pageSupport.setPageSize(Integer.parseInt(pageSize));
				}
				pageSupport.setResult(list);
				pageSupport.setTotalRecordCount(list.size());
				if (StringUtils.isEmpty(currentPageNo)) 
				{
					pageSupport.setCurrentPageNo(1);
				} else
				{
					pageSupport.setCurrentPageNo(Integer.parseInt(currentPageNo));
				} 
				request.setAttribute("pageSupport", pageSupport);
		    }else{
		    	PrintWriter out = response.getWriter();
		        out.print("This is invalid request, operating errors!");
		        return null;
		    }	 
			return mapping.findForward("userlistone");			
		}
		/**
		 * 修改密码
		 */
		public ActionForward updatePassword(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
			String username=AdminUserInfo.getUserName(request);
			Integer type = AdminUserInfo.getType(request);
			if(username!= null&&!username.equals("")&&type!= null&&!type.equals(""))
		    {
					// The user ID comes from the request, so only the current user's password
					// changes; the form supplies just the new password and its repeat.
					String userId = AdminUserInfo.getID(request);
					DynaValidatorForm dvf = (DynaValidatorForm) form;
					String newPassword = dvf.getString("newPassword");
					String reNewPassword = dvf.getString("reNewPassword");
					DWZCallBack callback = new DWZCallBack();
					List listme = this.util.getUnifiedDataQuery();
					String searchkey2[] = { "密码修改" };
					String searchcloum2[] = { "Name" };
					// The ID of the unified data row named 密码修改 becomes the navTabId of both
					// callbacks; when no row matches, it is the string "null".
					List list=this.util.getResultByKeyEqual(listme, searchkey2, searchcloum2, "ID");
					Long did = null;
					if(list.size() > 0)
					{
						Map m = (Map)list.get(0);
						did = (Long)m.get("ID");
					}
					
					// A mismatch returns status 300 and does not call the service.
					if (!newPassword.equals(reNewPassword)) {
						callback.setStatusCode("300");
						callback.setMessage("密码修改失败，原因两次密码输入不一致！");
						callback.setNavTabId(did+"");
						callback.setRel("");
						callback.setCallbackType("closeCurrent");
						callback.setForwardUrl("");
					
					} else if (newPassword.equals(reNewPassword)) {
						GallavioVO nvo = new GallavioVO();
						Map map = new HashMap();
						map.put("userId", userId);
						// The new password is encrypted in the same way as in adduser, so the
						// login check's DESCode.responseXml can read it back.
						map.put("newPassword",DESCode.requestXml(newPassword));
						nvo.setInputMap(map);
						EventResponse responseEvent = serviceProxy.doService(nvo, serviceId,
								methodNames[Method_Index.updateUserPassword.ordinal()]);
						checkError(responseEvent);
						// Reloaded so the next login compares against the new password.
						this.util.reloadUserPssListAll();
						callback.setStatusCode("200");
						callback.setMessage("密码修改成功！");
						callback.setNavTabId(did+"");
						callback.setRel("");
						callback.setCallbackType("closeCurrent");
						callback.setForwardUrl("");
					
					}
					JSONObject jsonData = JSONObject.fromObject(callback);
					// Set before getWriter so the Chinese messages in the JSON are written as
					// UTF-8.
					response.setContentType("text/html;charset=UTF-8");
					PrintWriter out = response.getWriter();
					out.write(jsonData.toString());		
					return null;
		    }else{
		    	PrintWriter out = response.getWriter();
		        out.print("This is invalid request, operating errors!");
		        return null;
		    }	 
				
		}

		/**
		 * 退出
		 */
		public ActionForward logout(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
			
			DynaValidatorForm dvf = (DynaValidatorForm) form;
			// Logout clears USER_INFO only when ua matches the fixed token; any other value gets
			// the plain text error.
			if(dvf.get("ua").equals("7d76ad1ebc12433387120f3d23f04c9bndj30101po"))
			{
				HttpSession session = request.getSession();
			    session.setAttribute("USER_INFO", null);
			    return mapping.findForward("sefail");
			}
			else
			{
				PrintWriter out = response.getWriter();
		        out.print("This is invalid request, operating errors!");
		        return null;
			}
			
		}
		
		
		public ActionForward distribution(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
				HttpServletResponse response)throws Exception{
			
			// Redirects by server name. For the first host group and the mobile host, mobile and
			// desktop agents both go to the authority list; two other host names get a not-exist
			// message, and unknown names get an empty body and a null forward.
			String useragent=request.getHeader("User-Agent");    
			// A missing header becomes empty so the indexOf checks below cannot throw.
			if (useragent == null) useragent = "";
			String ServerName=request.getServerName();    
			String Host = request.getHeader("Host");
			System.out.println("useragent="+useragent);
			System.out.println("ServerName="+ServerName);
			System.out.println("Host="+Host);
			// The writer is fetched here but only used by the two not-exist branches.
			PrintWriter out=response.getWriter();
			if (ServerName.equals("www.portal-a.example")||ServerName.equals("portal-a.example"))
	        {
				// indexOf(...) > 0 does not count a match at position 0, so an agent string that
				// starts with "Android" is not seen as mobile.
				if ((useragent.indexOf("CPU iPhone OS") > 0&&useragent.indexOf("Mac OS X") > 0) || useragent.indexOf("Android") > 0)
				{
					String tempURL ="authority.do?method=authoritylist";
			        ActionForward tempForward = new ActionForward(tempURL);
			        tempForward.setRedirect(true);
			        return tempForward;
				}
				else
			    {
					String tempURL ="authority.do?method=authoritylist";
			        ActionForward tempForward = new ActionForward(tempURL);
			        tempForward.setRedirect(true);
			        return tempForward;
					
			    }
						
			}
			else if(ServerName.equals("admin.login.portal-a.example"))
			{
				out.write("You access the site does not exist!");
			}
			else if(ServerName.equals("appinterface.login.portal-a.example"))
			{
				
				out.write("You access the site does not exist!");
				
			}
			else if(ServerName.equals("m.portal-a.example"))
			{
				if ((useragent.indexOf("CPU iPhone OS") > 0&&useragent.indexOf("Mac OS X") > 0) || useragent.indexOf("Android") > 0)
			    {
					String tempURL ="authority.do?method=authoritylist";
			        ActionForward tempForward = new ActionForward(tempURL);
			        tempForward.setRedirect(true);
			        return tempForward;
					
			    }
				else {
					
					 String tempURL ="authority.do?method=authoritylist";
				        ActionForward tempForward = new ActionForward(tempURL);
				        tempForward.setRedirect(true);
				        return tempForward;
				}
			}
			return null;
			
			
		}
	
	
}
