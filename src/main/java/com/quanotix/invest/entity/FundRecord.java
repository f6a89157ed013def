/*
 * Describes one fund movement: the amount handled, the counterpart name, the record time and mode,
 * plus account, for-pay, frozen and usable sums. All eight values are Strings with direct
 * accessors, so nothing is parsed, validated or derived here.
 */
package com.quanotix.invest.entity;

/**
 * 资金记录
 * 
 * 
 */
public class FundRecord {

	/**
	 * The sums stay as text. A caller doing arithmetic must parse them, for example with new
	 * BigDecimal(getAccountSum()), and must handle null or non-numeric values itself.
	 */
	private String accountSum;
	private String forPaySum;
	private String freezeSum;
	private String fundMode;
	private String handleSum;
	private String oppName;
	private String recordTime;
	private String uableSum;

	public String getAccountSum() {
		return accountSum;
	}

	public String getForPaySum() {
		return forPaySum;
	}

	public String getFreezeSum() {
		return freezeSum;
	}

	public String getFundMode() {
		return fundMode;
	}

	public String getHandleSum() {
		return handleSum;
	}

	public String getOppName() {
		return oppName;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public String getUableSum() {
		return uableSum;
	}

	public void setAccountSum(String accountSum) {
		this.accountSum = accountSum;
	}

	public void setForPaySum(String forPaySum) {
		this.forPaySum = forPaySum;
	}

	public void setFreezeSum(String freezeSum) {
		this.freezeSum = freezeSum;
	}

	public void setFundMode(String fundMode) {
		this.fundMode = fundMode;
	}

	public void setHandleSum(String handleSum) {
		this.handleSum = handleSum;
	}

	public void setOppName(String oppName) {
		this.oppName = oppName;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setUableSum(String uableSum) {
		this.uableSum = uableSum;
	}
}
