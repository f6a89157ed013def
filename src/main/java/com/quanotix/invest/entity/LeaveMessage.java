/*
 * Holds one left message with its author and time. The content, time and username getters return
 * "" in place of any value that CommonUtils.isEmptyString reports as empty. The other getters
 * return fields as stored.
 */
package com.quanotix.invest.entity;

import com.quanotix.invest.util.CommonUtils;

/**
 * 留言
 * 
 * 
 */
public class LeaveMessage {
	private String id;
	private String modeid;
	private String msgContent;// 留言内容
	private String msgTime;// 留言时间
	private String personalHead;
	private String userId;// 用户ID
	private String username;// 用户名

	public String getId() {
		return id;
	}

	public String getMsgContent() {
		// Setters store the raw value, so the fallback applies only on read. getId and
		// getPersonalHead have no such fallback and can return null.
		return CommonUtils.isEmptyString(msgContent) ? "" : msgContent;
	}

	public String getMsgTime() {
		return CommonUtils.isEmptyString(msgTime) ? "" : msgTime;
	}

	public String getPersonalHead() {
		return personalHead;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return CommonUtils.isEmptyString(username) ? "" : username;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public void setPersonalHead(String personalHead) {
		this.personalHead = personalHead;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
