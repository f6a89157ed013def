/*
 * Represents one received-mail row: id, status, title, receiver and sender names, and send time.
 * Each is a String stored and returned exactly as given.
 */
package com.quanotix.invest.entity;

/**
 * 收件箱
 * 
 * 
 */
public class InboxInfo {
	/**
	 * The id is text, so two entries match only when their strings are equal. It is not checked
	 * for null or uniqueness here.
	 */
	private String id;

	private String mailStatus;
	private String mailTitle;
	private String receiverName;
	private String sendName;
	private String sendTime;

	public String getId() {
		return id;
	}

	public String getMailStatus() {
		return mailStatus;
	}

	public String getMailTitle() {
		return mailTitle;
	}

	public String getReceiverName() {
		return receiverName;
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

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
}
