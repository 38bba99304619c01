/*
 * Holds a member's personal profile as a plain bean: name, sex, birthday parts, contact details
 * and a three-level place. MemberTest's updateUserDetail writes it and expects one row per member,
 * created on the first save and updated after that.
 */
package com.gallavio.pojo;

import com.d3.bi.basecommon.pojo.D3biBasePojo;

import java.io.Serializable;

/**
 * 名称：用户详情表
 * 编码：User_Detail
 */
public class User_Detail implements D3biBasePojo, Serializable{

	private Integer id;//编号
	/**
	 * Holds the member's user_info id as text, as '7' for member 7, so lookups by member match
	 * strings.
	 */
	private String uid;//用户uid
	/**
	 * A second updateUserDetail replaces this value in the same row, so the first save's 张三
	 * becomes 张三丰 and no second row appears.
	 */
	private String username;//姓名
	private String sex;//性别
	private String birthdaytype;//生日类型
	/**
	 * The year, month and day are separate strings and no date is built or checked here;
	 * MemberTest sends "1990", "1" and "2".
	 */
	private String year;//年
	private String month;//月
	private String day;//日
	private String email;//邮箱
	private String qq;//QQ
	/**
	 * Province, city and county are independent strings with no check that one lies inside
	 * another.
	 */
	private String province;//省
	private String city;//市
	private String county;//县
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
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBirthdaytype() {
		return birthdaytype;
	}
	public void setBirthdaytype(String birthdaytype) {
		this.birthdaytype = birthdaytype;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCounty() {
		return county;
	}
	public void setCounty(String county) {
		this.county = county;
	}
}
