/*
 * Links a user to a loan being followed: the follow id, user id, borrow id, a times value and a
 * hasPWD flag. All are Strings with direct accessors, held next to whatever is inherited from
 * BaseBean.
 */
package com.quanotix.invest.entity;

/**
 * 跟踪项目
 * 
 * 
 */
public class InvestFollowBean extends BaseBean {

	private String borrowId;//借款ID
	private String hasPWD;
	private String id;//跟踪项目的ID
	/**
	 * Held as text and never interpreted here.
	 */
	private String times;
	private String userId;//用户ID

	public String getBorrowId() {
		return borrowId;
	}

	public String getHasPWD() {
		return hasPWD;
	}

	public String getId() {
		return id;
	}

	public String getTimes() {
		return times;
	}

	public String getUserId() {
		return userId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public void setHasPWD(String hasPWD) {
		this.hasPWD = hasPWD;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
