/*
 * Holds one row of calculator output: a row number as an int, plus the per-period and total
 * amounts as strings, each reached through a plain getter and setter. No arithmetic happens here;
 * whoever computes the schedule fills every field.
 */
package com.quanotix.invest.entity;

/**
 * 借款计算器用
 * 
 * 
 */
public class CountResultBean {

	private String monForA; // 每期本息
	private String monForRate; // 每期利息
	/**
	 * repayId is the only int field, so an unset row reads 0 rather than null.
	 */
	private int repayId; // 序号
	private String mon; // 每期本息
	private String monRate; // 每期利息
	private String allPay; // 总额
	private String monForRateA; //保理通月利息
	private String rateARemain; //保理通剩余利息
	
	public String getAllPay() {
		return allPay;
	}

	public String getMon() {
		return mon;
	}

	public String getMonForA() {
		return monForA;
	}

	public String getMonForRate() {
		return monForRate;
	}

	public String getMonForRateA() {
		return monForRateA;
	}

	public String getMonRate() {
		return monRate;
	}

	public String getRateARemain() {
		return rateARemain;
	}

	public int getRepayId() {
		return repayId;
	}

	public void setAllPay(String allPay) {
		this.allPay = allPay;
	}

	public void setMon(String mon) {
		this.mon = mon;
	}

	public void setMonForA(String monForA) {
		this.monForA = monForA;
	}

	public void setMonForRate(String monForRate) {
		this.monForRate = monForRate;
	}

	public void setMonForRateA(String monForRateA) {
		this.monForRateA = monForRateA;
	}

	public void setMonRate(String monRate) {
		this.monRate = monRate;
	}

	public void setRateARemain(String rateARemain) {
		this.rateARemain = rateARemain;
	}

	public void setRepayId(int repayId) {
		this.repayId = repayId;
	}

}
