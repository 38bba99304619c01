/*
 * Holds one vip card record: its owner and merchant ids, card name and number, validity dates,
 * store name, total spent and state, each read and written through plain getters and setters with
 * no checks.
 */
package com.gallavio.pojo;

import com.d3.bi.basecommon.pojo.D3biBasePojo;

import java.io.Serializable;
import java.util.Date;

/**
 * 名称：大V卡表
 * 编码：User_Vipcard
 */
public class User_Vipcard implements D3biBasePojo, Serializable{

	/**
	 * Integer and Double fields stay null until set, so callers that unbox them must check first.
	 */
	private Integer id;//id
	private String uid;//用户uid
	private String bid;//商家bid
	private String vipcardtype;//大V卡名称
	/**
	 * The setters store the Date object passed in, so changing that Date later also changes this
	 * record.
	 */
	private Date cardvaliditybegin;//有效期起
	private Date cardvalidityend;//有效期止
	private String storename;//店铺名称
	private String vipcardno;//大V卡号
	private Date carddate;
	/**
	 * consumetotal is a Double, so sums held in it carry binary rounding.
	 */
	private Double consumetotal;//消费总额
	/**
	 * state is held as a String. The vip card condition query skips filtering when the state is
	 * null, empty or "0".
	 */
	private String state;//状态
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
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
	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}
	public String getVipcardtype() {
		return vipcardtype;
	}
	public void setVipcardtype(String vipcardtype) {
		this.vipcardtype = vipcardtype;
	}
	public Date getCardvaliditybegin() {
		return cardvaliditybegin;
	}
	public void setCardvaliditybegin(Date cardvaliditybegin) {
		this.cardvaliditybegin = cardvaliditybegin;
	}
	public Date getCardvalidityend() {
		return cardvalidityend;
	}
	public void setCardvalidityend(Date cardvalidityend) {
		this.cardvalidityend = cardvalidityend;
	}
	public String getStorename() {
		return storename;
	}
	public void setStorename(String storename) {
		this.storename = storename;
	}
	public String getVipcardno() {
		return vipcardno;
	}
	public void setVipcardno(String vipcardno) {
		this.vipcardno = vipcardno;
	}
	public Date getCarddate() {
		return carddate;
	}
	public void setCarddate(Date carddate) {
		this.carddate = carddate;
	}
	public Double getConsumetotal() {
		return consumetotal;
	}
	public void setConsumetotal(Double consumetotal) {
		this.consumetotal = consumetotal;
	}
	
	
}
