/*
 * Holds an in-progress investment as a borrow id, a total amount and a times value. All are
 * Strings with direct accessors, held next to whatever is inherited from BaseBean.
 */
package com.quanotix.invest.entity;

/**
 * 正在投资
 * 
 * 
 */
public class InvestingBean extends BaseBean {

	private String borrowId;
	private String investAmount;// 投资总额
	private String times;

	public String getBorrowId() {
		return borrowId;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public String getTimes() {
		return times;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setTimes(String times) {
		this.times = times;
	}
}
