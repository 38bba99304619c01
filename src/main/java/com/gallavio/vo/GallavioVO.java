/*
 * Carries the arguments of one service call: form values in inputMap, query conditions in cid,
 * status and key, and number for the id of a new row. MemberTest calls the vip card query with
 * only cid and status set.
 */
package com.gallavio.vo;

import com.d3.bi.basecommon.vo.D3biValueObject;

import java.util.Map;

/**
 * 服务调用参数：inputMap 放表单值，cid/status/key 为查询条件，number 带回新记录编号
 */
public class GallavioVO extends D3biValueObject {
	private Map inputMap;
	/**
	 * MemberTest puts the member's id here, "7", to limit the vip card query to that member.
	 */
	private String cid;
	/**
	 * With status "1" and no key, MemberTest's direct service call returns both of member 7's vip
	 * cards in state 1.
	 */
	private String status;
	private String key;
	/**
	 * Carries the id of a newly inserted row back to the caller.
	 */
	private Integer number;

	public Map getInputMap() {
		return inputMap;
	}
	public void setInputMap(Map inputMap) {
		this.inputMap = inputMap;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Integer getNumber() {
		return number;
	}
	public void setNumber(Integer number) {
		this.number = number;
	}
}
