/*
 * Holds one loan listing as serializable strings: its id, the owning userId, the amount, title and
 * rate, the payment and borrowing modes, the deadline, the progress, the status and the remaining
 * time. Each field has a plain getter and setter with no parsing, so callers convert amounts,
 * rates and times themselves. Because Serializable is implemented with a fixed serialVersionUID,
 * instances can be written out and read back as long as the fields stay compatible.
 */
package com.quanotix.invest.entity;

import java.io.Serializable;

/**
 * 用于借款审核中Bean
 * 
 */
public class BorrowExamBiddingBean implements Serializable {

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 1531805399753267143L;
	
	private String id;//借款标的id
	private String isDayThe;
	private String publishTime;
	private String borrowAmount;
	private String borrowTitle;
	private String annualRate;
	private String paymentMode;
	private String borrowWay;
	private String deadline;
	/**
	 * schedules is stored as text, so a progress figure must be parsed before it is used in
	 * arithmetic.
	 */
	private String schedules;
	/**
	 * userId is kept alongside id, and the setters do not check that the listing belongs to that
	 * user.
	 */
	private String userId;
	private String borrowStatus;// 借款状态
	/**
	 * remainTime is set separately from deadline, and no setter derives one from the other, so the
	 * two can disagree unless they are updated together.
	 */
	private String remainTime;
	
	public String getAnnualRate() {
		return annualRate;
	}
	public String getBorrowAmount() {
		return borrowAmount;
	}
	public String getBorrowStatus() {
		return borrowStatus;
	}
	public String getBorrowTitle() {
		return borrowTitle;
	}
	public String getBorrowWay() {
		return borrowWay;
	}
	public String getDeadline() {
		return deadline;
	}
	public String getId() {
		return id;
	}
	public String getIsDayThe() {
		return isDayThe;
	}
	public String getPaymentMode() {
		return paymentMode;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public String getRemainTime() {
		return remainTime;
	}
	public String getSchedules() {
		return schedules;
	}
	public String getUserId() {
		return userId;
	}
	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}
	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}
	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}
	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}
	public void setBorrowWay(String borrowWay) {
		this.borrowWay = borrowWay;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}
	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}
	public void setSchedules(String schedules) {
		this.schedules = schedules;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
