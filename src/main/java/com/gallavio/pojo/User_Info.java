/*
 * Holds one member account as a plain bean: login phone, encoded password, nickname, state and
 * update time. Its id is what the other member tables store as their text uid.
 */
package com.gallavio.pojo;

import com.d3.bi.basecommon.pojo.D3biBasePojo;

import java.io.Serializable;
import java.util.Date;

/**
 * 名称：用户表
 * 编码：User_Info
 */
public class User_Info implements D3biBasePojo, Serializable{

	private Integer id;//编号
	/**
	 * The login and forgotten-password steps look members up by this phone, and registration
	 * refuses a phone that already has a row.
	 */
	private String phone;//手机号
	/**
	 * The tests write this through DESCode.requestXml and read it back with DESCode.responseXml.
	 */
	private String password;//密码(DESCode)
	private String nick;//昵称
	/**
	 * MemberTest expects "0" right after registration.
	 */
	private String state;//状态
	private Date sysdate;//更新时间
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public Date getSysdate() {
		return sysdate;
	}
	public void setSysdate(Date sysdate) {
		this.sysdate = sysdate;
	}
}
