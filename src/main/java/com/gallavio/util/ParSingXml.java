/*
 * Parses XML strings into a JDOM root element and reads a URL's text, through static helpers that
 * keep no state. getResponseXml builds a fresh SAXBuilder per call, feeds it the string's UTF-8
 * bytes and returns the root element. getWebContent joins a URL's lines into one string. main
 * prints the current time, then parses a sample reply and reads one nested child.
 */
package com.gallavio.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ParSingXml {
  /**
   * 解析xml返回
   * @param msg
   * @return
   */
	public static Element getResponseXml(String msg) { 
		SAXBuilder saxReader = new SAXBuilder();  
		//禁止加载外部实体和外部DTD
		saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    // root stays null if build throws, because both catch blocks only print the stack trace;
	    // callers must check for null.
	    Element root = null;
		try {
			Document xml;
			xml = saxReader.build(new ByteArrayInputStream(msg.getBytes("utf-8")));
			root = xml.getRootElement(); 
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    return root;  
	}
	/**
	   * 给定url后抓取网页内容
	   * @param urlString
	   * @return
	   */
	  public static String getWebContent(String urlString) {
		BufferedReader in = null;
		try {
			URL url = new URL(urlString);
			in = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));

			String line = in.readLine();
			String content = "";
			while (line != null) {
				// Lines are joined with no separator, since readLine drops line terminators, so a
				// two-line page "a" and "b" comes back as "ab".
				content = content + line;
				line = in.readLine();
			}
			return content;
		} catch (Exception e) {
			// Any failure, such as a malformed URL or an I/O error, returns the literal "err"
			// instead of throwing, so a page whose whole text is "err" looks the same as a
			// failure.
			return "err";
		} finally {
			try {
				// Errors from close are swallowed so they cannot replace the value already being
				// returned.
				if (in != null) in.close();
			} catch (IOException e) {
			}
		}
	  }
	  public static void main(String args[]){
		  Date today = new Date();  
	      SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
	     String time = f.format(today);  
	     System.out.println(time);
		  String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><res><record><SignaTure>5</SignaTure><rescode>0000</rescode><resmsg>选择收件人成功!</resmsg></record><body><classusers><class_id>7254798</class_id><class_name>教师组</class_name><group_id>0</group_id><userlist><coreuser><user_id>9473987</user_id><user_name>测试甲</user_name><user_mobile>13800000001</user_mobile></coreuser><coreuser><user_id>9474001</user_id><user_name>测试乙</user_name><user_mobile>13800000002</user_mobile></coreuser><coreuser><user_id>15096649</user_id><user_name>测试丙</user_name><user_mobile>13800000003</user_mobile></coreuser><coreuser><user_id>15096652</user_id><user_name>测试丁</user_name><user_mobile>13800000004</user_mobile></coreuser><coreuser><user_id>15096692</user_id><user_name>测试戊</user_name><user_mobile>13800000005</user_mobile></coreuser><coreuser><user_id>9474005</user_id><user_name>测试己</user_name><user_mobile>13800000006</user_mobile></coreuser></userlist></classusers></body></res>";
		   Element root = getResponseXml(xml);
		   // getChild returns null for a missing child, so this chain throws NullPointerException
		   // if root is null or record or SignaTure is absent; for the sample it prints 5.
		   String signature = root.getChild("record").getChild("SignaTure").getText();
		   System.out.println(signature);
	  }
}
