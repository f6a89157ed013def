/*
 * Holds the figures for one repayment period of a loan as strings: the due and actual dates, the
 * period number, the late flag and late days, the penalty total, the amounts due and paid, and the
 * owning loan id. Each field has a plain getter and setter with no conversion or checks, so the
 * numeric and date values are returned exactly as set.
 */
package com.quanotix.invest.entity;

/**
 * 对应每期的还款情况实体类：Borrow_AlreadyRepayDet
 * 
 * 借款已还款明细Bean
 * 
 * 
 */
public class BorrowAlreadRepayDetBean {

	private String repayDate;//每期首次还款时间
	private String realRepayDate;//最后实际还款日期（罚息后的实际直接时间）
	private String repayPeriod;//还款期数
	/**
	 * isLate, lateDay and lateTotal are independent, so setting isLate does not compute lateDay or
	 * lateTotal.
	 */
	private String isLate;//是否逾期（0=未逾期，1=逾期，默认为0）
	private String lateDay;//逾期天数
	private String lateTotal;//总罚息
	private String forPI;//应还本息
	private String hasPI;//已还总额
	private String borrowId;//所属投标
	private String id;//id
	/**
	 * repayStatus has its own accessors and is not derived from isLate or from the dates.
	 */
	private String repayStatus;

	public String getBorrowId() {
		return borrowId;
	}

	public String getForPI() {
		return forPI;
	}

	public String getHasPI() {
		return hasPI;
	}

	public String getId() {
		return id;
	}

	public String getIsLate() {
		return isLate;
	}

	public String getLateDay() {
		return lateDay;
	}

	public String getLateTotal() {
		return lateTotal;
	}

	public String getRealRepayDate() {
		return realRepayDate;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public String getRepayPeriod() {
		return repayPeriod;
	}

	public String getRepayStatus() {
		return repayStatus;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public void setForPI(String forPI) {
		this.forPI = forPI;
	}

	public void setHasPI(String hasPI) {
		this.hasPI = hasPI;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsLate(String isLate) {
		this.isLate = isLate;
	}

	public void setLateDay(String lateDay) {
		this.lateDay = lateDay;
	}

	public void setLateTotal(String lateTotal) {
		this.lateTotal = lateTotal;
	}

	public void setRealRepayDate(String realRepayDate) {
		this.realRepayDate = realRepayDate;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public void setRepayPeriod(String repayPeriod) {
		this.repayPeriod = repayPeriod;
	}

	public void setRepayStatus(String repayStatus) {
		this.repayStatus = repayStatus;
	}

	
}
