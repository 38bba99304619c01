/*
 * Builds small XML reply strings with dom4j, each a RootNode root holding a record element. One
 * method copies a caller's string map into record, two emit fixed values, and one echoes a status
 * code. Every method creates its own Document and returns its asXML() text, so calls share no
 * state and may come in any order.
 */
package com.gallavio.util;

import java.util.Iterator;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class CreateDoorqueryXml {
/**
 * 创建信用积分商品xml
 */
	public  String getIntegral(Map<String, String> map){ 
	       Document doc = DocumentHelper.createDocument();   
	       Element root = doc.addElement("RootNode");  
	       // Each map entry becomes one child of record, named by the key and holding the value as
	       // text; an empty map leaves record with no children.
	       Element bill = root.addElement("record"); 
		  	//遍历Map集合map
		    Iterator<Map.Entry<String,String>>ith = 
		      map.entrySet().iterator();
		    // Children appear in the map's own iteration order, so a HashMap gives no fixed order
		    // while a LinkedHashMap keeps insertion order.
		    while(ith.hasNext())
		    {
		       //获取一个键值对
		       Map.Entry<String, String> entry = ith.next();
		       //获取该键值对的键名和键值
		       String key = entry.getKey();
		       String value = entry.getValue();
		       bill.addElement(key).setText(value);
		    }		
	   	   return doc.asXML();  
	}
    /**
     * 创建pos机验证码xml
     */
     public String getPosVerificationCode() {  
        Document doc = DocumentHelper.createDocument();   
        Element root = doc.addElement("RootNode");  
        Element bill = root.addElement("record"); 
        // These values are fixed, so every call returns the same text.
        bill.addElement("possn").setText("00001456");  
        bill.addElement("code").setText("1101923728");  
        bill.addElement("totalfee").setText("500");  
        bill.addElement("money").setText("400");  
        bill.addElement("integral").setText("100");  
        bill.addElement("state").setText("10020"); 
        // Reassigning bill moves the insertion point: the value elements below go into a list
        // element that is a sibling of record under RootNode, not inside record.
        bill = root.addElement("list"); 
        bill.addElement("value").setText("香烤培根肉");  
        bill.addElement("value").setText("韩味五花肉");  
        bill.addElement("value").setText("烤鸡皮");  
        bill.addElement("value").setText("青椒乌骨鸡");  
        bill.addElement("value").setText("苗家昆虫烩");  
        bill.addElement("value").setText("清蒸多宝鱼");  
        bill.addElement("value").setText("手撕排骨");  
        bill.addElement("value").setText("粉蒸大碗猪脚");  
        bill.addElement("value").setText("小炒黄牛肉");  
        bill.addElement("value").setText("蒜茸粉丝娃娃菜");  
          
 	   return doc.asXML();  
     }
     /**
      * 查询信用积分余额
      */
      public String getIntegralBalance() {  
         Document doc = DocumentHelper.createDocument();   
         Element root = doc.addElement("RootNode");  
         Element bill = root.addElement("record"); 
         bill.addElement("bankcard").setText("6225880000000000");  
         bill.addElement("integral").setText("100");   	 
 	    return doc.asXML();  
      }
      
      /**
       * 根据验证码状态生成xml
       * @param code 状态码
       */
       public  String getAttestationCode(String code) {  
          Document doc = DocumentHelper.createDocument();   
          Element root = doc.addElement("RootNode");  
          Element bill = root.addElement("record"); 
          //成功
          if(code.equals("10001")){
          bill.addElement("status").setText(code);  
          }else
          //失效
          if(code.equals("20001")){
            bill.addElement("status").setText(code);
          }else
          //没验证码信息
          if(code.equals("30001")){
            bill.addElement("status").setText(code);
          }else
          //该验证码已使用
          if(code.equals("40001")){
            bill.addElement("status").setText(code);
          }else
          //验证码丢弃
          if(code.equals("50001")){
            bill.addElement("status").setText(code);
          }else
          //商家已结算
          if(code.equals("60001")){
            bill.addElement("status").setText(code);
          }
  	    return doc.asXML();  
       }
}
