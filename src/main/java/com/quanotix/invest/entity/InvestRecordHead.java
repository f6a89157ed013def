/*
 * Holds summary figures for investment records: the amount invested so far, the total amount, the
 * current investment and the remaining time. All four are unparsed Strings, so any progress ratio
 * must be computed by the caller after parsing.
 */
package com.quanotix.invest.entity;

/**
 * 投资记录-1
 * 
 * 
 */
public class InvestRecordHead {

	private String currInvest;// 当前投资
	private String hasInvestAmount;// 已投金额
	private String investAmount;// 投资总额
	private String remainTime;// 剩余时间

	public String getCurrInvest() {
		return currInvest;
	}

	public String getHasInvestAmount() {
		return hasInvestAmount;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public String getRemainTime() {
		return remainTime;
	}

	public void setCurrInvest(String currInvest) {
		this.currInvest = currInvest;
	}

	public void setHasInvestAmount(String hasInvestAmount) {
		this.hasInvestAmount = hasInvestAmount;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}
}
