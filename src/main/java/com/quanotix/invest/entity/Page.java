/*
 * Holds a user's display details: id, module id, nickname, username and avatar path. All are
 * Strings with direct accessors.
 */
package com.quanotix.invest.entity;

/**
 * 页面详情
 * 
 * 
 */
public class Page {
	/**
	 * aausername and userName are separate fields. Setting one leaves the other unchanged.
	 */
	private String aausername;//昵称
	private String id;// id
	private String personalHead;// 头像路径
	private String tcmoduleId;// 模块Id
	private String userName;//用户名

	public String getAausername() {
		return aausername;
	}

	public String getId() {
		return id;
	}

	public String getPersonalHead() {
		return personalHead;
	}

	public String getTcmoduleId() {
		return tcmoduleId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAausername(String aausername) {
		this.aausername = aausername;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPersonalHead(String personalHead) {
		this.personalHead = personalHead;
	}

	public void setTcmoduleId(String tcmoduleId) {
		this.tcmoduleId = tcmoduleId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
