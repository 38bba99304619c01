/*
 * Holds one bank card bound to a member, with the branch details and the holder's name and
 * identity number, as a plain bean. MemberTest binds cards through registeredBank and later checks
 * identity against the stored number when a password is forgotten.
 */
package com.gallavio.pojo;

import com.d3.bi.basecommon.pojo.D3biBasePojo;

import java.io.Serializable;

/**
 * 名称：用户银行卡表
 * 编码：User_BankCard
 */
public class User_BankCard implements D3biBasePojo, Serializable{

	private Integer id;//编号
	/**
	 * Holds the member's numeric user_info id as text, as in '7' for member 7, so the link to
	 * user_info is a string match.
	 */
	private String uid;//用户uid
	/**
	 * A second registeredBank with the same card number is refused with 该银行卡已绑定.
	 */
	private String bankcardno;//银行卡号
	private String address;//开户行地址
	private String bankno;//联行号
	private String realname;//真实姓名
	/**
	 * checkIdentity compares the typed number with this field, and only a match lets resetPassword
	 * proceed.
	 */
	private String identity;//证件号
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getBankcardno() {
		return bankcardno;
	}
	public void setBankcardno(String bankcardno) {
		this.bankcardno = bankcardno;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getBankno() {
		return bankno;
	}
	public void setBankno(String bankno) {
		this.bankno = bankno;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public String getIdentity() {
		return identity;
	}
	public void setIdentity(String identity) {
		this.identity = identity;
	}
}
