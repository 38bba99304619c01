/*
 * Holds the payment gateway settings as public static fields: partner ID, signing key, charset,
 * gateway and verify endpoints, and fixed request values. Callers read the fields directly. They
 * are not final, so an assignment anywhere changes the value for every later reader.
 */
package com.evsafen.util;

/**
 * 易生支付接口配置
 */
public class EasypayConfig {

    /**合作身份者ID**/
	public static String partner = "YOUR_PARTNER_ID"; 
   /**商户密钥，MD5签名使用*/
    public static String key = "YOUR_MD5_KEY";
    
    /**商家用来接收钱的邮箱**/
    public static String seller_email = "seller@mail.example"; 
    
    /** 系统默认值   签名方式 不需修改 **/
    public static String sign_type = "MD5"; 
    
    /** 系统默认值    字符编码格式 **/
    public static String input_charset = "GBK";
  
    /** 系统默认值    访问模式 **/
    public static String transport = "http";
    
    /** 系统默认值    商品的标题/交易标题/订单标题/订单关键字等**/
    public static String mainname = "易生支付"; 

    // 请求的URL
    public static String easypay_url = "https://cashier.bhecard.com/portal";
    
    // 校验的URL
    public static String verify_url ="http://mapi.bhecard.com/verify/notify?";
    public static String notify_url = "http://10.71.76.50:8080/wgdemo/notify_url.jsp";
    public static String return_url = "http://10.68.76.50:8080/wgdemo/return_url.jsp";
    /**
     * Fixed request values. All are strings, including payment_type, so they can go into a string
     * parameter map unchanged.
     */
    public static String service = "create_direct_pay_by_user";
	public static String version = "PRECARD_1.0";
	public static String payment_type = "1";
}
