/*
 * Holds one repayment record as five text fields, with a getter and a setter for each. The fields
 * start as null, and nothing here converts or checks them.
 */
package com.quanotix.invest.entity;

/**
 * description：(还款记录的实体对象)
 */
public class RepayRecordBean {
	/**
	 * Dates, periods and amounts all stay strings, so any sorting or arithmetic must parse them
	 * first.
	 */
	private String repayStatus;
	private String repayPeriod;
	private String repayDate;
	private String stillPI;
	private String lateFI;

	public String getLateFI() {
		return lateFI;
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

	public String getStillPI() {
		return stillPI;
	}

	public void setLateFI(String lateFI) {
		this.lateFI = lateFI;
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

	public void setStillPI(String stillPI) {
		this.stillPI = stillPI;
	}

}
