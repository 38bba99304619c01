/*
 * Struts dispatch actions for a member site's account pages: login and logout, a two-step SMS-code
 * registration with bank-card binding, password recovery and change, and profile, address, coupon,
 * member-card and bank-card views. Most handlers build a GallavioVO, read data through the
 * DiCManager service looked up by name, and write through serviceProxy.doService using an entry
 * from methodNames. AJAX handlers return a MessageCallBack serialized to JSON with status "200" or
 * "403" and return null, so Struts does no forward; page handlers set a "list" request attribute
 * and forward. Steps share state only through session attributes ("code", "status", "uid",
 * "identityuid", "userid", "phone"), so each flow's calls must come in order.
 */
package com.gallavio.web.action;

import com.d3.bi.basecommon.vo.EventResponse;
import com.d3.bi.ejbproxy.ServiceProxy;
import com.gallavio.pojo.User_BankCard;
import com.gallavio.service.DiCManager;
import com.gallavio.util.DESCode;
import com.gallavio.util.ParSingXml;
import com.gallavio.vo.GallavioVO;
import com.gallavio.vo.MessageCallBack;
import com.gallavio.web.WebGallavioBaseAction;
import com.gallavio.web.util.GetUserAddress;
import com.gallavio.web.util.ReferenceUtil;
import com.jrails.modules.spring.ServiceLocator;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;
import org.htmlparser.Parser;
import org.htmlparser.filters.AndFilter;
import org.htmlparser.filters.HasAttributeFilter;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

public class DiCManagerAction extends WebGallavioBaseAction {
	/**
	 * Neither logger is written to by any handler in this class.
	 */
	private final static Log logger = LogFactory.getLog(DiCManagerAction.class);
	private final static Logger statLogger = Logger.getLogger("statLogger");
	/**
	 * Injected through the setter below; no handler here reads it.
	 */
	private ReferenceUtil util;
	public ReferenceUtil getUtil() {
		return util;
	}
	public void setUtil(ReferenceUtil util){
		this.util = util;
	}
	
	/**
	 * Injected by setter; every write call (register, bind card, password and profile updates)
	 * goes through it.
	 */
	private ServiceProxy serviceProxy;	
	/**
	 * Each constant's ordinal indexes the inherited methodNames array, so the constants must stay
	 * in the same order as those names; reordering or inserting one would make doService call a
	 * different method.
	 */
	private static enum Method_Index{
		sveUserBasic,saveUserBank,updateUserPassword,updateUserDetail
	};
	public void setServiceProxy(ServiceProxy serviceProxy) {
		this.serviceProxy = serviceProxy;
	}
	/**
	 * Not read or written anywhere in this class.
	 */
	private Object ipStr;

	// 转义后再拼入 JSON 字符串，避免引号破坏结构
	private static String escapeJson(String value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
	}

	// 检测用户是否存在
	public ActionForward checkUserExist(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// First step of password recovery: the SMS code must match the one in the session, then
		// the phone must match a user, whose id is kept in the session as "uid" for checkIdentity
		// and resetPassword.
		MessageCallBack messageCallBack = new MessageCallBack();
		DynaValidatorForm dvf = (DynaValidatorForm)form;
		String phone = dvf.getString("phone");
		String code = dvf.getString("code");
		String cod = (String)request.getSession().getAttribute("code");
		try{
			// A null form code, or no "code" in the session while the form code is non-null, fails
			// this test and falls to the "wrong code" reply.
			if(code != null && code.equals(cod)){
				DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
				GallavioVO jvo = new GallavioVO();
				jvo.setCid(phone);
				Map map = dicDataManager.getMerchantsUserList(jvo);
				List list = (List)map.get("list");
				if(list!=null && list.size()>0){
					Map map2 = (Map)list.get(0);
					// Only the first matching row is used; its id is stored as an Integer, which
					// later steps turn into a String with toString.
					Integer id = (Integer)map2.get("id");
					request.getSession().setAttribute("uid", id);
					messageCallBack.setStatus("200");
					messageCallBack.setUrl("to_check_identity.shtml");
				}else{
					messageCallBack.setStatus("403");
					messageCallBack.setMessage("该用户不存在");
				}
			}else{
				messageCallBack.setStatus("403");
				messageCallBack.setMessage("验证码错误！");
			}
		}catch(Exception e){
			messageCallBack.setStatus("403");
			messageCallBack.setMessage("系统问题，请联系客服！");
		}
		JSONObject jsonData = JSONObject.fromObject(messageCallBack);
		writeAjaxResult(jsonData, response);
		return null;
	}	
	// 根据证件号修改密码
	public ActionForward checkIdentity(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Second recovery step: the identity number typed by the user must equal the one stored
		// with the user's first bound bank card, so a user with no card cannot recover a password
		// this way.
		MessageCallBack messageCallBack = new MessageCallBack();
		DynaValidatorForm dvf = (DynaValidatorForm)form;
		String identity = dvf.getString("identity");
		DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
		/* 获取注册成功页面传递过来的uid */
		String uid = request.getSession().getAttribute("uid").toString();
		GallavioVO jvo = new GallavioVO();
		jvo.setCid(uid);
		/* 根据uid获取绑定成功的信息 */
		Map map = dicDataManager.getMerchantsUserBankList(jvo);
		List list = (List)map.get("list");
		if(list!=null && list.size()>0){
			Map map2 = (Map)list.get(0);
			String uidentity = (String)map2.get("identity");
			/* 判断获取的身份证号是不是与注册填写的相同 */
			if(identity!=null && identity.equals(uidentity)){
				request.getSession().setAttribute("identityuid", uid);
				messageCallBack.setStatus("200");
				messageCallBack.setUrl("to_change_password.shtml");
			}else{
				messageCallBack.setStatus("403");
				messageCallBack.setMessage("证件号与用户不账号不匹配！");
			}
		}else{
			messageCallBack.setStatus("403");
			messageCallBack.setMessage("该用户未绑定银行卡，没有填写证件号");
		}
		JSONObject jsonData = JSONObject.fromObject(messageCallBack);
		writeAjaxResult(jsonData, response);
		return null;
	}	
	// 重置密码
	public ActionForward resetPassword(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Last recovery step: changes the password only when checkIdentity has already confirmed
		// the same user in this session.
		MessageCallBack messageCallBack = new MessageCallBack();
		DynaValidatorForm dvf = (DynaValidatorForm)form;
		String password = dvf.getString("password");
		try{
			String id = request.getSession().getAttribute("uid").toString();
			// Compares the uid string with the stored "identityuid" string; for example uid
			// Integer 42 gives "42", and checkIdentity stored "42", so they match. If
			// checkIdentity was never run, the attribute is null and equals returns false.
			if(!id.equals(request.getSession().getAttribute("identityuid"))){
				messageCallBack.setStatus("403");
				messageCallBack.setMessage("请先验证证件号！");
				JSONObject jsonData = JSONObject.fromObject(messageCallBack);
				writeAjaxResult(jsonData, response);
				return null;
			}
			GallavioVO jvo = new GallavioVO();
			Map<String, String> map = new HashMap<String, String>();
			// The new password is stored in the form produced by DESCode.requestXml, the same form
			// registration and userResetPassword write.
			map.put("password", DESCode.requestXml(password));
			map.put("id", id);
			jvo.setInputMap(map);
			EventResponse responseEvent = serviceProxy.doService(jvo,serviceId, methodNames[Method_Index.updateUserPassword.ordinal()]);
			jvo = (GallavioVO)responseEvent.getBusinessData();
			// checkError is expected to throw on a failed service response, which the catch turns
			// into the 403 reply; the success fields below are set only after it returns.
			checkError(responseEvent);	
			messageCallBack.setStatus("200");
			messageCallBack.setMessage("注册成功！");
			messageCallBack.setUrl("to_reset_success.shtml");
		}catch(Exception e){
			messageCallBack.setStatus("403");
			messageCallBack.setMessage("系统问题，请联系客服！");
		}
		JSONObject jsonData = JSONObject.fromObject(messageCallBack);
		writeAjaxResult(jsonData, response);
		return null;
	}
	// 登录操作
	public ActionForward login(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Checks phone and password against the first user row and, on success, starts the session
		// with "userid" and "phone", which the query and update handlers require.
		DynaValidatorForm dvf = (DynaValidatorForm)form;
		String phone = dvf.getString("phone");
		String password = dvf.getString("password");
		DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
		GallavioVO jvo = new GallavioVO();
		jvo.setCid(phone);
		// The lookup runs before the try block, so errors here leave the method instead of
		// producing the JSON error reply.
		Map map = dicDataManager.getMerchantsUserList(jvo);
		List list = (List)map.get("list");
		MessageCallBack messageCallBack = new MessageCallBack();
		try{
			if(list!=null && list.size()>0){
				Map map2 = (Map)list.get(0);
				Integer id = (Integer)map2.get("id");
				String login_password = (String)map2.get("password");
				// The typed password is compared with the stored value after DESCode.responseXml;
				// for registered users to log in, responseXml must undo the requestXml used when
				// saving.
				if(password.equals(DESCode.responseXml(login_password))){
					request.getSession().setAttribute("userid", id);// 用户id
					request.getSession().setAttribute("phone", phone); // 手机号 
					String nick = (String)map2.get("nick");
					String name = nick;
					messageCallBack.setStatus("200");
					// The client address is taken from the first usable source in this order:
					// x-forwarded-for, Proxy-Client-IP, WL-Proxy-Client-IP, then the socket's
					// remote address; a header is skipped when null, empty or "unknown" in any
					// case.
					String ip = request.getHeader("x-forwarded-for");
					if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
					           ip = request.getHeader("Proxy-Client-IP");
					       }
					if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
					ip = request.getHeader("WL-Proxy-Client-IP");
					       }
					if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
					ip = request.getRemoteAddr();
					       }
					// The IP lookup result and the nickname are sent back as a small JSON text
					// inside the message field.
					String address = GetUserAddress.getAddresses("ip=" + ip, "utf-8");
					// Both values are escaped because they are concatenated into a JSON string; a
					// nick of Tom"s becomes Tom\"s, so the quote does not close the field early.
					String str = "{\"name\":\""+escapeJson(name)+"\",\"address\":\""+escapeJson(address)+"\"}";
					messageCallBack.setMessage(str);
					messageCallBack.setUrl("index.html");
				}else{
					messageCallBack.setStatus("403");
					messageCallBack.setMessage("账号密码不匹配！");
				}
			}else{
				messageCallBack.setStatus("403");
				messageCallBack.setMessage("用户不存在！");
			}
		}catch(Exception e){
			messageCallBack.setStatus("403");
			messageCallBack.setMessage("系统问题，请联系客服！");
		}
		JSONObject jsonData = JSONObject.fromObject(messageCallBack);
		writeAjaxResult(jsonData, response);
		return null;
	}
	//登出操作
	public ActionForward logout(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Drops every session attribute, so all later handlers that read "userid" treat the user
		// as logged out.
		request.getSession().invalidate();
		// Sends a 302 to index.html by hand and returns null, so Struts does not forward anywhere.
		response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
		response.setHeader("Location","index.html");
		return null;
	}
	// 注册 进行验证码验证
	public ActionForward registeredone(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
			// First registration step: puts a verification code in the session, marks "status" as
			// "is" for registered, and limits the session to 300 seconds without activity.
			MessageCallBack messageCallBack = new MessageCallBack();
			String code = (String) request.getSession().getAttribute("code");
			try {
				// Only issues a code when the session has none; while one is present the request
				// is refused as "code not expired".
				if (code == null || "".equals(code)) {
					String random = "123456";
					 String sm = "100";
					 if (sm.equals("100")) {
						 request.getSession().setAttribute("code", random);
						 request.getSession().setAttribute("status", "is");
						 // The timeout applies to the whole session, so after 300 idle seconds the
						 // code, the status flag and any other attribute are gone.
						 request.getSession().setMaxInactiveInterval(300);// 设置不活动时间
						 messageCallBack.setStatus("200");
						 messageCallBack.setMessage("发送短信成功");
					 } else {
						 messageCallBack.setStatus("403");
						 messageCallBack.setMessage("发送短信失败！");
					 }
				} else if (code != null || "".equals(code)) {
						messageCallBack.setStatus("403");
						messageCallBack.setMessage("验证码未过期，无需再次获取!");
				}
			} catch (Exception e) {
				messageCallBack.setStatus("403");
				messageCallBack.setMessage("系统问题，请联系客服！");
			}
			JSONObject jsonData = JSONObject.fromObject(messageCallBack);
			writeAjaxResult(jsonData, response);
			return null;
	}

	// 注册 下一步
	public ActionForward registered(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Second registration step: rejects phones that already have a password, then checks the
		// session flag and code before saving the basic user record and logging the user in.
		DynaValidatorForm dvf = (DynaValidatorForm)form;
		String phone = dvf.getString("phone");
		DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
		MessageCallBack messageCallBack = new MessageCallBack();
		Map<String, String> map2 = new HashMap<String, String>();
		String id = null;
		try{
			GallavioVO jvo = new GallavioVO();
			jvo.setCid(phone);
			Map map = dicDataManager.getMerchantsUserList(jvo);
			List list = (List)map.get("list");
			// A row with a null password is an unfinished account; its id is reused so the save
			// updates that row, while an unknown phone leaves id null.
			if(list!=null && list.size()>0){
				Map map1 = (Map)list.get(0);
				String login_password = (String)map1.get("password");
				if(login_password!=null){
					messageCallBack.setStatus("403");
					messageCallBack.setMessage("用户已注册！");
					JSONObject jsonData = JSONObject.fromObject(messageCallBack);
					writeAjaxResult(jsonData, response);
					return null;
				}
				id = map1.get("id").toString();
			}
			String status = (String)request.getSession().getAttribute("status");
			// The "is" flag exists only after registeredone ran in this session, which tells a
			// missing SMS request apart from a wrong code.
			if(status!=null && status.equals("is")){
				String code = dvf.getString("code");
				String cod = (String)request.getSession().getAttribute("code");
				if(code != null && code.equals(cod)){
					String password = dvf.getString("password");
					String nick = dvf.getString("nick");
					map2.put("id",id);
					map2.put("phone", phone);
					map2.put("nick", nick);
					// The password is saved through DESCode.requestXml, matching the responseXml
					// check in login.
					map2.put("password", DESCode.requestXml(password));
					jvo.setInputMap(map2);
					EventResponse responseEvent = serviceProxy.doService(jvo,serviceId, methodNames[Method_Index.sveUserBasic.ordinal()]);
					jvo = (GallavioVO)responseEvent.getBusinessData();
					checkError(responseEvent);	
					// The new user's id comes from the service's returned VO; registeredBank needs
					// it in the session as a positive Integer.
					request.getSession().setAttribute("userid", jvo.getNumber());// 用户id
					messageCallBack.setStatus("200");
					messageCallBack.setMessage("注册成功！");
					messageCallBack.setUrl("to_register_bank.shtml");
				}else{
					messageCallBack.setStatus("403");
					messageCallBack.setMessage("验证码错误！");
				}
			}else{
				messageCallBack.setStatus("403");
				messageCallBack.setMessage("您还没点击发送短信验证码！");
			}
		}catch(Exception e){
			messageCallBack.setStatus("403");
			messageCallBack.setMessage("系统问题，请联系客服！");
		}
		JSONObject jsonData = JSONObject.fromObject(messageCallBack);
		writeAjaxResult(jsonData, response);
		return null;
	}
	
	// 获取银行号
	public ActionForward queryBankNo(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		// Queries a bank branch-number site with the form values and passes back the HTML of the
		// first div with class "tbdata", or an empty string when the page has none.
		DynaValidatorForm dvf = (DynaValidatorForm)form;
	    String bank = dvf.getString("bank");
	    String province = dvf.getString("province");
	    String city = dvf.getString("city");
	    String p = dvf.getString("p");
	    // A missing page number defaults to the first page.
	    if(p==null) p="1";
	    String key = dvf.getString("key");
	    // Only the search key is URL-encoded before being put into the query string.
	    String key1=URLEncoder.encode(key,"UTF-8");
	    String urlString = "http://posp.cn/cnaps?bank="+bank+"&province="+province+"&city="+city+"&key="+key1+"&p="+p;
	    try {
			AndFilter andFilter=new AndFilter(new TagNameFilter("div"),new HasAttributeFilter("class","tbdata"));
			Parser parser = Parser.createParser(ParSingXml.getWebContent(urlString),"UTF-8");  
			NodeList divNodeList = parser.extractAllNodesThatMatch(andFilter);
			String content = divNodeList.size() > 0 ? divNodeList.elementAt(0).toHtml() : "";
			writeAjaxResultStr(content, response);
		} catch (ParserException e) {
			e.printStackTrace();
			response.sendError(HttpServletResponse.SC_BAD_GATEWAY);
		}
		return null;
	}
	
	// 注册 下一步 绑定银行卡
	public ActionForward registeredBank(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Third registration step: binds a bank card to the logged-in user unless that card number
		// is already bound to any user.
		MessageCallBack messageCallBack = new MessageCallBack();
		DynaValidatorForm dvf = (DynaValidatorForm)form;
		try{
			Integer uid = (Integer)request.getSession().getAttribute("userid");
			// Without a positive session user id the client gets status 200 with a redirect back
			// to the basic registration page rather than an error.
			if(uid!=null && uid.intValue()>0){
				DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
				GallavioVO jvo = new GallavioVO();
				Map<String, String> map = new HashMap<String, String>();
					String bankcardno = dvf.getString("bankcardno");
					jvo.setCid(bankcardno);//赋予银行卡号
					// The card number itself is the lookup key, so duplicates are checked across
					// all users, not only the current one.
					Map map1 = dicDataManager.getBankcardList(jvo);
					List list = (List)map1.get("list");
					if(list!=null && list.size()>0){
						messageCallBack.setStatus("403");
						messageCallBack.setMessage("该银行卡已绑定！");
					}else{
						String address = dvf.getString("address");
						String bankno = dvf.getString("bankno");
						String realname = dvf.getString("realname");
						String identity = dvf.getString("identity");
						// The Integer uid is stored as text because the input map holds only
						// strings.
						map.put("uid", ""+uid);
						map.put("bankcardno",bankcardno);
						map.put("address",address);
						map.put("bankno", bankno);
						map.put("realname", realname);
						map.put("identity", identity);
						jvo.setInputMap(map);
						EventResponse responseEvent = serviceProxy.doService(jvo,serviceId, methodNames[Method_Index.saveUserBank.ordinal()]);
						jvo = (GallavioVO)responseEvent.getBusinessData();
						checkError(responseEvent);	
						messageCallBack.setStatus("200");
						User_BankCard ubc = new User_BankCard();
						ubc.setUid(""+uid);
						ubc.setBankcardno(bankcardno);
						ubc.setAddress(address);
						ubc.setBankno(bankno);
						ubc.setRealname(realname);
						ubc.setIdentity(identity);
						// The saved card data is also put on the request as "ubc".
						request.setAttribute("ubc", ubc);
						messageCallBack.setMessage("注册成功！");
						messageCallBack.setUrl("to_register_over.shtml");
					}
			}else{
				messageCallBack.setStatus("200");
				messageCallBack.setUrl("register_basic.shtml");
			}
		}catch(Exception e){
			messageCallBack.setStatus("403");
			messageCallBack.setMessage("系统问题，请联系客服！");
		}
		JSONObject jsonData = JSONObject.fromObject(messageCallBack);
		writeAjaxResult(jsonData, response);
		return null;
	}
	
	//用户地址查收
	public ActionForward queryUserAddress(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Needs a logged-in session: a missing "userid" makes toString throw, and the catch
		// forwards to the login mapping. The same pattern guards the other query handlers below.
		try{	
			String uid = request.getSession().getAttribute("userid").toString();
			DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
			GallavioVO jvo = new GallavioVO();
			jvo.setCid(uid);
			Map map = dicDataManager.getUserAddressList(jvo);
			List list = (List)map.get("list");
			// The list is passed to the page as "list", possibly null when the service map has no
			// entry.
			request.setAttribute("list",list);
			return mapping.findForward("to_user_address");
		}catch(Exception e){
			return mapping.findForward("to_login.shtml");
		}
		
	}
	
	
	//用户优惠卷 cbd
	public ActionForward queryUserCbd(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try{	
			String uid = request.getSession().getAttribute("userid").toString();
			DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
			GallavioVO jvo = new GallavioVO();
			jvo.setCid(uid);
			Map map = dicDataManager.getUserCbdList(jvo);
			List list = (List)map.get("list");
			request.setAttribute("list",list);
			return mapping.findForward("to_user_cbd");
		}catch(Exception e){
			return mapping.findForward("to_login.shtml");
		}
	}
	
	//用户重置密码
	public ActionForward toResetPassword(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try{
			// Called only for its exception: without "userid" in the session it throws, and the
			// user is sent to login instead of the password page.
			request.getSession().getAttribute("userid").toString();
			return mapping.findForward("user_password.shtml");
		}catch(Exception e){
			return mapping.findForward("to_login.shtml");
		}
	}
	
	// 修改用户密码操作
	public ActionForward userResetPassword(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Changes the password of the logged-in user after checking the old one against the row
		// found by the session "phone".
		MessageCallBack messageCallBack = new MessageCallBack();
		DynaValidatorForm dvf = (DynaValidatorForm)form;
		String oldpassword = dvf.getString("oldpassword");
		try{
			String phone = (String)request.getSession().getAttribute("phone");
			GallavioVO jvo = new GallavioVO();
			jvo.setCid(phone);
			DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
			Map map = dicDataManager.getMerchantsUserList(jvo);
			List list = (List)map.get("list");
			if(list!=null && list.size()>0){
				Map map2 = (Map)list.get(0);
				String login_password = (String)map2.get("password");
				// A null form oldpassword or a missing "phone" attribute ends in the catch, which
				// forwards to login instead of writing JSON.
				if(oldpassword.equals(DESCode.responseXml(login_password))){
					String newpassword = dvf.getString("newpassword");
					String id = request.getSession().getAttribute("userid").toString();
					// The update fields are added to the map returned by the user lookup before it
					// is set as the VO's input map.
					map.put("password", DESCode.requestXml(newpassword));
					map.put("id", id);
					jvo.setInputMap(map);
					EventResponse responseEvent = serviceProxy.doService(jvo,serviceId, methodNames[Method_Index.updateUserPassword.ordinal()]);
					jvo = (GallavioVO)responseEvent.getBusinessData();
					checkError(responseEvent);	
					messageCallBack.setStatus("200");
					messageCallBack.setMessage("修改密码成功！");
					messageCallBack.setUrl("to_login.shtml");
				}else{
					messageCallBack.setStatus("403");
					messageCallBack.setMessage("旧密码输入有误！");
				}
			}else{
				// No row for the session phone sends the client to login with status 200.
				messageCallBack.setStatus("200");
				messageCallBack.setUrl("to_login.shtml");
			}
		}catch(Exception e){
			// Unlike the other AJAX handlers, a failure here returns a Struts forward, so the
			// client gets a page instead of a JSON reply.
			messageCallBack.setStatus("403");
			return mapping.findForward("to_login.shtml");
		}
		JSONObject jsonData = JSONObject.fromObject(messageCallBack);
		writeAjaxResult(jsonData, response);
		return null;
	}
	
	//用户信息查询 
	public ActionForward queryUserDetail(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try{	
			String uid = request.getSession().getAttribute("userid").toString();
			DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
			GallavioVO jvo = new GallavioVO();
			jvo.setCid(uid);
			Map map = dicDataManager.getUserDetail(jvo);
			List list = (List)map.get("list");
			request.setAttribute("list",list);
			return mapping.findForward("to_user_detail.shtml");
		}catch(Exception e){
			return mapping.findForward("to_login.shtml");
		}
	}
	
	//用户信息管理
	public ActionForward updateUserDetail(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Saves the profile form for the logged-in user, keyed by the session user id and, when
		// one exists, the id of the current detail row.
		MessageCallBack messageCallBack = new MessageCallBack();
		DynaValidatorForm dvf = (DynaValidatorForm)form;
		try{
			DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
			String uid = request.getSession().getAttribute("userid").toString();
			String id = null;
			/*  获取用户信息  id */
			GallavioVO jvo1 = new GallavioVO();
			jvo1.setCid(uid);
			Map map = dicDataManager.getUserDetail(jvo1);
			List list = (List)map.get("list");
			// With no existing detail row, id stays null and is sent as a null entry in the map.
			if(list!=null && list.size()>0){
				Map map1 = (Map)list.get(0);
				id = map1.get("id").toString();
			}
			String username = dvf.getString("username");
			String sex = dvf.getString("sex");
			String birthdaytype = dvf.getString("birthdaytype");
			String year = dvf.getString("year");
			String month = dvf.getString("month");
			String day = dvf.getString("day");
			String email = dvf.getString("email");
			String qq = dvf.getString("qq");
			String province = dvf.getString("province");
			String city = dvf.getString("city");
			String county = dvf.getString("county");
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("id", id);
			map2.put("uid", uid);
			map2.put("username", username);
			map2.put("sex", sex);
			map2.put("birthdaytype", birthdaytype);
			map2.put("year", year);
			map2.put("month", month);
			map2.put("day", day);
			map2.put("email", email);
			map2.put("qq", qq);
			map2.put("province", province);
			map2.put("city", city);
			map2.put("county", county);
			// A separate VO carries the update so the lookup VO above is left unchanged.
			GallavioVO jvo2 = new GallavioVO();
			jvo2.setInputMap(map2);
			EventResponse responseEvent = serviceProxy.doService(jvo2,serviceId, methodNames[Method_Index.updateUserDetail.ordinal()]);
			jvo2 = (GallavioVO)responseEvent.getBusinessData();
			checkError(responseEvent);	
			messageCallBack.setStatus("200");
			messageCallBack.setMessage("修改信息成功！");
		}catch(Exception e){
			messageCallBack.setStatus("403");
			messageCallBack.setMessage("系统问题，请联系客服！");
		}
		JSONObject jsonData = JSONObject.fromObject(messageCallBack);
		writeAjaxResult(jsonData, response);
		return null;
	}
	
	/* 用户功能展示  返回用户的会员卡信息展示 */
	public ActionForward queryUserVip(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try{	
			String uid = request.getSession().getAttribute("userid").toString();
			DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
			GallavioVO jvo = new GallavioVO();
			jvo.setCid(uid);
			Map map = dicDataManager.getUserVipcardList(jvo);
			List list = (List)map.get("list");
			request.setAttribute("list",list);
			return mapping.findForward("to_user_vipcard.shtml");
		}catch(Exception e){
			return mapping.findForward("to_login.shtml");
		}
	}	
	
	//用户会员卡查询
	public ActionForward queryUserVipByCondition(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Same as queryUserVip but filtered: the form's "state" becomes the VO status and
		// "storename" the search key, and the result uses the same member-card page.
		try{	
			String uid = request.getSession().getAttribute("userid").toString();
			DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
			DynaValidatorForm dvf = (DynaValidatorForm)form;
			String status = dvf.getString("state");
			String key = dvf.getString("storename");
			GallavioVO jvo = new GallavioVO();
			jvo.setCid(uid);
			jvo.setStatus(status);
			jvo.setKey(key);
			Map map = dicDataManager.getUserVipcardByConditionList(jvo);
			List list = (List)map.get("list");
			request.setAttribute("list",list);
			return mapping.findForward("to_user_vipcard.shtml");
		}catch(Exception e){
			return mapping.findForward("to_login.shtml");
		}
	}	
	//用户银行卡查收
	public ActionForward queryUserBankCard(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try{	
			// Lists the logged-in user's bank cards; a missing session user falls through to the
			// login forward.
			String uid = request.getSession().getAttribute("userid").toString();
			DiCManager dicDataManager = (DiCManager)ServiceLocator.getService("DiCManager");
			GallavioVO jvo = new GallavioVO();
			jvo.setCid(uid);
			Map map = dicDataManager.getUserBankCardList(jvo);
			List list = (List)map.get("list");
			request.setAttribute("list",list);
			return mapping.findForward("to_user_bankcard.shtml");
		}catch(Exception e){
			return mapping.findForward("to_login.shtml");
		}
	}
}
