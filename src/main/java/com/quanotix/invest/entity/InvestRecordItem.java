/*
 * Holds one investment record line: investor username, amount, time and a credited-status flag.
 * Each is a String stored without validation, and the bean holds no reference to any other bean.
 */
package com.quanotix.invest.entity;

/**
 * 投资记录-1
 * 
 * 
 */
public class InvestRecordItem {

	private String creditedStatus;// 债权状态-是否转让成功
	private String investAmount;// 投资金额
	private String investTime;// 投资时间
	private String username;// 用户名

	public String getCreditedStatus() {
		return creditedStatus;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public String getInvestTime() {
		return investTime;
	}

	public String getUsername() {
		return username;
	}

	public void setCreditedStatus(String creditedStatus) {
		this.creditedStatus = creditedStatus;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
