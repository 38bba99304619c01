/*
 * Looks up the province and city of an IP address by posting a form to an outside IP lookup
 * service and reading its JSON answer.
 */
package com.gallavio.web.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.sf.json.JSONObject;
/**
 * IP 所在地：向 IP 地址库服务提交 content（如 "ip=1.2.3.4"），取应答中的省、市
 */
public class GetUserAddress {
	public static final String IP_SERVICE_URL = "http://ip.taobao.com/service/getIpInfo.php";

	public static String getAddresses(String content, String encoding) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(IP_SERVICE_URL).openConnection();
		// Connecting and reading each give up after 3 seconds with a SocketTimeoutException.
		connection.setConnectTimeout(3000);
		connection.setReadTimeout(3000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = connection.getOutputStream()) {
			// Both the request body and the answer use the caller's encoding.
			out.write(content.getBytes(encoding));
		}
		String answer;
		try (InputStream in = connection.getInputStream()) {
			answer = new String(in.readAllBytes(), encoding);
		}
		JSONObject json = JSONObject.fromObject(answer);
		// Any answer code other than 0 returns an empty string instead of throwing.
		if (json.getInt("code") != 0) {
			return "";
		}
		JSONObject data = json.getJSONObject("data");
		// Joins region and city with no separator, so 广东省 and 广州市 give 广东省广州市, as MemberTest
		// expects.
		return data.getString("region") + data.getString("city");
	}
}
