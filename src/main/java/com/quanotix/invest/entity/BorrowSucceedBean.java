/*
 * Holds one funded loan as serializable strings: its terms (rate, amount, title, payment and
 * borrowing modes, deadline), its publisher, its publish and audit times, its status, and running
 * repayment totals. Each field has a plain getter and setter, and nothing parses the values or
 * keeps the totals consistent with each other or with the amount. The serialVersionUID is fixed at
 * 2, so stored instances can only be read back while that number is left unchanged.
 */
package com.quanotix.invest.entity;

import java.io.Serializable;

/**
 * 用于借款成功标的Bean
 * 
 */
public class BorrowSucceedBean implements Serializable {

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 2L;

	private String annualRate;//年利率
	private String borrowTitle;//借款标题
	private String borrowAmount;//借款金额
	private String paymentMode;//还款方式
	private String deadline;//截止时间
	private String borrowWay;//借款方式
	/**
	 * id and borrowId are separate fields with separate setters, and this class does not relate
	 * them.
	 */
	private String id;//id
	private String isDayThe;
	private String borrowStatus;// 借款状态
	private String publisher;//发布人
	/**
	 * auditTime is kept apart from publishTime, and no order between the two is checked.
	 */
	private String auditTime;//审核通过时间
	private String borrowId;
	private String publishTime;
	/**
	 * stillTotalSum, hasSum, hasFI and hasPI are independent totals. For example, setting hasPI to
	 * 500 leaves stillTotalSum as it was, so callers must update each one.
	 */
	private String stillTotalSum;
	private String hasSum;
	private String hasFI;
	private String hasPI;

	public String getAnnualRate() {
		return annualRate;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public String getBorrowAmount() {
		return borrowAmount;
	}

	public String getBorrowId() {
		return borrowId;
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

	public String getHasFI() {
		return hasFI;
	}

	public String getHasPI() {
		return hasPI;
	}

	public String getHasSum() {
		return hasSum;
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

	public String getPublisher() {
		return publisher;
	}

	public String getStillTotalSum() {
		return stillTotalSum;
	}

	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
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

	public void setHasFI(String hasFI) {
		this.hasFI = hasFI;
	}

	public void setHasPI(String hasPI) {
		this.hasPI = hasPI;
	}

	public void setHasSum(String hasSum) {
		this.hasSum = hasSum;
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

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setStillTotalSum(String stillTotalSum) {
		this.stillTotalSum = stillTotalSum;
	}

}
