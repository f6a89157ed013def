/*
 * Records a completed investment: borrow id, borrower text, total amount and investment time, held
 * as Strings next to whatever is inherited from BaseBean. Accessors read and write fields directly
 * with no checks, so a null that is set is returned as null.
 */
package com.quanotix.invest.entity;

/**
 * 投资成功
 * 
 * 
 */
public class InvestSuccBean extends BaseBean {

	private String borrowId;
	private String borrower;// 借款者-也就是借款标题（借款输出）
	private String investAmount;// 投资总额
	private String investTime;// 投资时间
	private String times;

	public String getBorrowId() {
		return borrowId;
	}

	public String getBorrower() {
		return borrower;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public String getInvestTime() {
		return investTime;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public void setBorrower(String borrower) {
		this.borrower = borrower;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}
}
