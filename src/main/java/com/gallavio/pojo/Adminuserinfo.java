/*
 * Holds one back-office user row as a plain bean of getter and setter pairs. AdminUserInfo reads
 * it from the session attribute USER_INFO, and the back-office actions check its status and type
 * when deciding whether a signed-in user may see a screen.
 */
package com.gallavio.pojo;

import com.d3.bi.basecommon.pojo.D3biBasePojo;

import java.io.Serializable;

/**
 * 名称：后台用户表
 * 编码：Adminuserinfo
 */
public class Adminuserinfo implements D3biBasePojo, Serializable{

	private Integer id;//编号
	private String usercode;//登录名
	private String username;//用户名
	/**
	 * AdminTest stores this as the hex text from DESCode.requestXml, and DESCode.responseXml turns
	 * it back into the typed password.
	 */
	private String password;//密码(DESCode)
	private Integer status;//状态 1、3 可登录
	/**
	 * AdminTest clears this column to null, and the user list then refuses even the signed-in
	 * admin, so screens depend on a non-null type.
	 */
	private Integer type;//类型
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getUsercode() {
		return usercode;
	}
	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
}
