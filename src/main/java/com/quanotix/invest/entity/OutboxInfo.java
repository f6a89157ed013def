/*
 * Represents one sent-mail row: id, status, title, receiver, sender and send time. Each is a
 * String stored and returned without checks.
 */
package com.quanotix.invest.entity;

/**
 * 发件箱
 * 
 * 
 */
public class OutboxInfo {

	private String id;
	private String mailStatus;// 状态，如已发送
	private String mailTitle;// 标题
	/**
	 * The field and its accessors use the receiverNamer spelling, unlike receiverName in
	 * InboxInfo. Code handling both boxes therefore cannot share one property name for the
	 * receiver.
	 */
	private String receiverNamer;// 收件者
	private String sendName;// 发送者/标题内容
	private String sendTime;// 发送时间

	public String getId() {
		return id;
	}

	public String getMailStatus() {
		return mailStatus;
	}

	public String getMailTitle() {
		return mailTitle;
	}

	public String getReceiverNamer() {
		return receiverNamer;
	}

	public String getSendName() {
		return sendName;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMailStatus(String mailStatus) {
		this.mailStatus = mailStatus;
	}

	public void setMailTitle(String mailTitle) {
		this.mailTitle = mailTitle;
	}

	public void setReceiverNamer(String receiverNamer) {
		this.receiverNamer = receiverNamer;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
}
