/*
 * Carries one listing's values as plain text: seventeen String fields, each with a matching getter
 * and setter and no other logic. Nothing is parsed or checked, so amounts, rates and day counts
 * stay strings, and any arithmetic on them needs a parse first. Every field reads null until its
 * setter runs, and setters store whatever they are given, null included.
 */
package com.quanotix.invest.entity;

/**
 * No constructor is declared, so only the implicit no-argument one exists and all values arrive
 * through setters afterwards.
 */
public class TransBean {
	/**
	 * Stored separately from borrowId; nothing here ties the two together or checks that they
	 * match.
	 */
	private String id;
	private String borrowTitle;
	private String debtSum;
	private String auctionBasePrice;
	private String auctionHightPrice;
	private String remainDays;
	private String auctionMode;
	private String alienatorName;
	private String annualRate;
	private String debtStatus;
	/**
	 * The icon and the rating text are independent fields; setting one leaves the other untouched.
	 */
	private String creditratingIcon;
	private String creditrating;
	private String personalHead;

	private String isDayThe;
	private String isLate;
	private String borrowWay;
	private String borrowId;
	public String getAlienatorName() {
		return alienatorName;
	}
	public String getAnnualRate() {
		return annualRate;
	}
	public String getAuctionBasePrice() {
		return auctionBasePrice;
	}
	/**
	 * The property name here is auctionHightPrice, while TransDetailBean uses auctionHighPrice, so
	 * code that copies between the two classes by property name will not pair these up.
	 */
	public String getAuctionHightPrice() {
		return auctionHightPrice;
	}
	public String getAuctionMode() {
		return auctionMode;
	}
	public String getBorrowId() {
		return borrowId;
	}
	public String getBorrowTitle() {
		return borrowTitle;
	}
	public String getBorrowWay() {
		return borrowWay;
	}
	public String getCreditrating() {
		return creditrating;
	}
	public String getCreditratingIcon() {
		return creditratingIcon;
	}
	public String getDebtStatus() {
		return debtStatus;
	}
	public String getDebtSum() {
		return debtSum;
	}
	public String getId() {
		return id;
	}
	public String getIsDayThe() {
		return isDayThe;
	}
	public String getIsLate() {
		return isLate;
	}
	public String getPersonalHead() {
		return personalHead;
	}
	public String getRemainDays() {
		return remainDays;
	}
	public void setAlienatorName(String alienatorName) {
		this.alienatorName = alienatorName;
	}
	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}
	public void setAuctionBasePrice(String auctionBasePrice) {
		this.auctionBasePrice = auctionBasePrice;
	}
	public void setAuctionHightPrice(String auctionHightPrice) {
		this.auctionHightPrice = auctionHightPrice;
	}
	public void setAuctionMode(String auctionMode) {
		this.auctionMode = auctionMode;
	}
	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}
	public void setBorrowWay(String borrowWay) {
		this.borrowWay = borrowWay;
	}
	public void setCreditrating(String creditrating) {
		this.creditrating = creditrating;
	}
	public void setCreditratingIcon(String creditratingIcon) {
		this.creditratingIcon = creditratingIcon;
	}
	public void setDebtStatus(String debtStatus) {
		this.debtStatus = debtStatus;
	}
	public void setDebtSum(String debtSum) {
		this.debtSum = debtSum;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}
	public void setIsLate(String isLate) {
		this.isLate = isLate;
	}
	public void setPersonalHead(String personalHead) {
		this.personalHead = personalHead;
	}
	public void setRemainDays(String remainDays) {
		this.remainDays = remainDays;
	}
	
}
