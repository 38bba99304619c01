/*
 * Sends the browser to one of two static index pages, chosen by the server name and the User-Agent
 * header. For the bare or www host and for the mobile host, the mobile check picks wapindex.shtml
 * and any other agent gets wwwindex.shtml, always by redirect. Other host names get a null forward
 * and an empty body.
 */
package com.gallavio.web.action;

import com.d3.bi.ejbproxy.ServiceProxy;
import com.gallavio.web.WebGallavioBaseAction;
import com.gallavio.web.util.ReferenceUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TjixCgibiManagerAction extends WebGallavioBaseAction {
	private static final Log logger = LogFactory.getLog(TjixCgibiManagerAction.class);
	private static final Logger statLogger = Logger.getLogger("statLogger");
	private ReferenceUtil util ;
	public ReferenceUtil getUtil() {
		return util;
	}
	public void setUtil(ReferenceUtil util) {
		this.util = util;
	}
	private ServiceProxy serviceProxy;
	public void setServiceProxy(ServiceProxy serviceProxy) {
		this.serviceProxy = serviceProxy;
	}
	
	
	private static enum Method_Index 
	{
		
	}
	
	public ActionForward distribution(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
			HttpServletResponse response)throws Exception{
		
		String useragent=request.getHeader("User-Agent");    
		// A missing header becomes empty so the indexOf calls cannot throw.
		if (useragent == null) useragent = "";
		String ServerName=request.getServerName();    
		String Host = request.getHeader("Host");
		System.out.println("useragent="+useragent);
		System.out.println("ServerName="+ServerName);
		System.out.println("Host="+Host);
		response.getWriter();
		if (ServerName.equals("www.portal-b.example")||ServerName.equals("portal-b.example"))
        {
			// Mobile means an iPhone agent containing both "CPU iPhone OS" and "Mac OS X", or any
			// agent containing "Android". Because the test is > 0, a match at position 0 does not
			// count; for example, "Mozilla/5.0 (Linux; Android ...)" is mobile.
			if ((useragent.indexOf("CPU iPhone OS") > 0&&useragent.indexOf("Mac OS X") > 0) || useragent.indexOf("Android") > 0)
			{
				String tempURL ="wapindex.shtml";
		        ActionForward tempForward = new ActionForward(tempURL);
		        tempForward.setRedirect(true);
		        return tempForward;
			}
			else
		    {
				String tempURL ="wwwindex.shtml";
		        ActionForward tempForward = new ActionForward(tempURL);
		        tempForward.setRedirect(true);
		        return tempForward;
				
		    }
		}
		else if(ServerName.equals("m.portal-b.example"))
		{
			if ((useragent.indexOf("CPU iPhone OS") > 0&&useragent.indexOf("Mac OS X") > 0) || useragent.indexOf("Android") > 0)
		    {
				String tempURL ="wapindex.shtml";
		        ActionForward tempForward = new ActionForward(tempURL);
		        tempForward.setRedirect(true);
		        return tempForward;
				
		    }
			else {
				
				String tempURL ="wwwindex.shtml";
		        ActionForward tempForward = new ActionForward(tempURL);
		        tempForward.setRedirect(true);
		        return tempForward;
			}
		}
		return null;
		
		
	}
	
	
	
}
