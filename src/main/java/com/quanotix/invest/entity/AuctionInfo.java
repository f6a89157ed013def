/*
 * Holds one auction listing and its loan as a flat set of string properties, each read and written
 * through a plain getter and setter with no checks. Every value, including prices, rates and
 * times, is kept as the raw text the caller supplies, so any arithmetic or comparison must parse
 * it first. Fields start as null and stay null until their setter runs. The class has only the
 * implicit no-argument constructor, so an instance is filled field by field after it is created.
 */
package com.quanotix.invest.entity;

public class AuctionInfo {
	/**
	 * debtId and borrowId are set independently, and nothing here checks that they belong
	 * together.
	 */
	private String debtId;  
	private String annualRate;
	private String failReason;
	/**
	 * The base price, the highest bid and the caller's own bid are three independent strings that
	 * no setter compares, so a highest bid below the base price is stored as given.
	 */
	private String auctionBasePrice;
	private String auctionerName;//最高竞拍人
	private String debtDeadLine;//剩余天数
	private String borrowLimit;
	private String borrowSum;
	private String borrowType;
	private String debtStatus;
	private String debtSum;
	private String paymentWay;
	private String borrowTitle;
	private String auctionHighestPrice;
	private String borrowId;
	private String auctionStatus;
	/**
	 * endTime and auctionTime carry no format rule here; whatever string is set is returned
	 * unchanged.
	 */
	private String endTime;
	private String auctionTime;
	/**
	 * Kept apart from debtDeadLine, and neither setter updates the other, so a caller filling both
	 * must keep them in step.
	 */
	private String timeRemaining;
	private String myAuctionPrice;
	public String getAnnualRate() {
		return annualRate;
	}
	public String getAuctionBasePrice() {
		return auctionBasePrice;
	}
	public String getAuctionHighestPrice() {
		return auctionHighestPrice;
	}
	public String getAuctionStatus() {
		return auctionStatus;
	}
	public String getAuctionTime() {
		return auctionTime;
	}
	public String getAuctionerName() {
		return auctionerName;
	}
	public String getBorrowId() {
		return borrowId;
	}
	public String getBorrowLimit() {
		return borrowLimit;
	}
	public String getBorrowSum() {
		return borrowSum;
	}
	public String getBorrowTitle() {
		return borrowTitle;
	}
	public String getBorrowType() {
		return borrowType;
	}
	public String getDebtDeadLine() {
		return debtDeadLine;
	}
	public String getDebtId() {
		return debtId;
	}
	public String getDebtStatus() {
		return debtStatus;
	}
	public String getDebtSum() {
		return debtSum;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getFailReason() {
		return failReason;
	}
	public String getMyAuctionPrice() {
		return myAuctionPrice;
	}
	public String getPaymentWay() {
		return paymentWay;
	}
	public String getTimeRemaining() {
		return timeRemaining;
	}
	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}
	public void setAuctionBasePrice(String auctionBasePrice) {
		this.auctionBasePrice = auctionBasePrice;
	}
	public void setAuctionHighestPrice(String auctionHighestPrice) {
		this.auctionHighestPrice = auctionHighestPrice;
	}
	public void setAuctionStatus(String auctionStatus) {
		this.auctionStatus = auctionStatus;
	}
	public void setAuctionTime(String auctionTime) {
		this.auctionTime = auctionTime;
	}
	public void setAuctionerName(String auctionerName) {
		this.auctionerName = auctionerName;
	}
	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
	public void setBorrowLimit(String borrowLimit) {
		this.borrowLimit = borrowLimit;
	}
	public void setBorrowSum(String borrowSum) {
		this.borrowSum = borrowSum;
	}
	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}
	public void setBorrowType(String borrowType) {
		this.borrowType = borrowType;
	}
	public void setDebtDeadLine(String debtDeadLine) {
		this.debtDeadLine = debtDeadLine;
	}
	public void setDebtId(String debtId) {
		this.debtId = debtId;
	}
	public void setDebtStatus(String debtStatus) {
		this.debtStatus = debtStatus;
	}
	public void setDebtSum(String debtSum) {
		this.debtSum = debtSum;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}
	public void setMyAuctionPrice(String myAuctionPrice) {
		this.myAuctionPrice = myAuctionPrice;
	}
	public void setPaymentWay(String paymentWay) {
		this.paymentWay = paymentWay;
	}
	public void setTimeRemaining(String timeRemaining) {
		this.timeRemaining = timeRemaining;
	}
	
	
}
