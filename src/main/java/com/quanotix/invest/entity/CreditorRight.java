/*
 * Carries one creditor right as strings: the investment and loan ids, the loan terms, the debt
 * limit and amount, the received and outstanding sums, the publish time and the application
 * status. Each field has a plain getter and setter with no parsing or validation. Unlike several
 * other holders in this package, the class is not Serializable.
 */
package com.quanotix.invest.entity;

/**
 * 用于可申请债权Bean
 * 
 */
public class CreditorRight {

	/**
	 * investId, borrowId and debtId are three keys set independently, and nothing here checks that
	 * they refer to the same holding.
	 */
	private String investId;
	private String borrowId;
	private String debtId;//债权id
	private String annualRate;
	private String borrowSum;
	private String paymentWay;
	private String borrowType;
	private String borrowTitle;
	private String borrowLimit;
	/**
	 * debtLimit and debtSum are kept apart from borrowLimit and borrowSum, and the setters leave
	 * the two pairs unrelated.
	 */
	private String debtLimit;
	private String debtSum;
	private String debtStatus;//债权是否存在
	/**
	 * realAmount, forRecievedPI and hasPrincipal are independent amounts. For example, raising
	 * hasPrincipal does not lower forRecievedPI, so callers must update each one.
	 */
	private String realAmount;
	private String forRecievedPI;
	private String hasPrincipal;
	private String publishTime;
	private String applyStatus;//申请状态

	public String getAnnualRate() {
		return annualRate;
	}

	public String getApplyStatus() {
		return applyStatus;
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

	public String getDebtId() {
		return debtId;
	}

	public String getDebtLimit() {
		return debtLimit;
	}

	public String getDebtStatus() {
		return debtStatus;
	}

	public String getDebtSum() {
		return debtSum;
	}

	public String getForRecievedPI() {
		return forRecievedPI;
	}

	public String getHasPrincipal() {
		return hasPrincipal;
	}

	public String getInvestId() {
		return investId;
	}

	public String getPaymentWay() {
		return paymentWay;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getRealAmount() {
		return realAmount;
	}

	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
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

	public void setDebtId(String debtId) {
		this.debtId = debtId;
	}

	public void setDebtLimit(String debtLimit) {
		this.debtLimit = debtLimit;
	}

	public void setDebtStatus(String debtStatus) {
		this.debtStatus = debtStatus;
	}

	public void setDebtSum(String debtSum) {
		this.debtSum = debtSum;
	}

	public void setForRecievedPI(String forRecievedPI) {
		this.forRecievedPI = forRecievedPI;
	}

	public void setHasPrincipal(String hasPrincipal) {
		this.hasPrincipal = hasPrincipal;
	}

	public void setInvestId(String investId) {
		this.investId = investId;
	}

	public void setPaymentWay(String paymentWay) {
		this.paymentWay = paymentWay;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
	}
}
