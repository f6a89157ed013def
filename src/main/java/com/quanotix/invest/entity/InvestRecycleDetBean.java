/*
 * Holds the detail of one repayment period in collection: loan title, period number, due date,
 * principal and interest due, fees, balance, expected earnings and late flags. All thirteen fields
 * are Strings that are set and read directly. None is derived from another, and no format or range
 * is checked.
 */
package com.quanotix.invest.entity;

/**
 * 回收详情
 * 
 * 
 */
public class InvestRecycleDetBean {
	private String borrowTitle;// 借款标题
	private String earn;// 预期收益
	private String forFI;// 待还
	private String forpayInterest;// 待收利息
	private String forpayPrincipal;// 待收本金
	/**
	 * isLate and lateDay are set separately, and nothing keeps them consistent. A bean may hold a
	 * late flag with an empty day count, or the reverse.
	 */
	private String isLate;// 是否逾期
	/**
	 * A text flag, so callers compare its string value rather than read a boolean.
	 */
	private String isWebRepay;// 是否网站代还
	private String lateDay;// 逾期天数
	private String manage;// 管理费
	/**
	 * Not recalculated when forpayPrincipal is set. Each figure is only what its last setter
	 * stored.
	 */
	private String principalBalance;// 本金余额
	private String repayDate;// 还款日期
	private String repayPeriod;// 还款期数
	private String username;// 用户名

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public String getEarn() {
		return earn;
	}

	public String getForFI() {
		return forFI;
	}

	public String getForpayInterest() {
		return forpayInterest;
	}

	public String getForpayPrincipal() {
		return forpayPrincipal;
	}

	public String getIsLate() {
		return isLate;
	}

	public String getIsWebRepay() {
		return isWebRepay;
	}

	public String getLateDay() {
		return lateDay;
	}

	public String getManage() {
		return manage;
	}

	public String getPrincipalBalance() {
		return principalBalance;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public String getRepayPeriod() {
		return repayPeriod;
	}

	public String getUsername() {
		return username;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public void setEarn(String earn) {
		this.earn = earn;
	}

	public void setForFI(String forFI) {
		this.forFI = forFI;
	}

	public void setForpayInterest(String forpayInterest) {
		this.forpayInterest = forpayInterest;
	}

	public void setForpayPrincipal(String forpayPrincipal) {
		this.forpayPrincipal = forpayPrincipal;
	}

	public void setIsLate(String isLate) {
		this.isLate = isLate;
	}

	public void setIsWebRepay(String isWebRepay) {
		this.isWebRepay = isWebRepay;
	}

	public void setLateDay(String lateDay) {
		this.lateDay = lateDay;
	}

	public void setManage(String manage) {
		this.manage = manage;
	}

	public void setPrincipalBalance(String principalBalance) {
		this.principalBalance = principalBalance;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public void setRepayPeriod(String repayPeriod) {
		this.repayPeriod = repayPeriod;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
