/*
 * Describes one repayment still being collected: principal and interest due, management fee, total
 * receivable, due date, status, owner and the related id. Every value is a String with direct
 * accessors, so no total is derived here.
 */
package com.quanotix.invest.entity;

/**
 * 回收中
 * 
 * 
 */
public class InvestRecycleBean {
	private String forpayInterest;// 待收利息
	private String forpayPrincipal;// 待收本金
	private String id;// borrowInfo_id编号
	private String manage;// 管理费
	private String owner;// 债权所有者
	/**
	 * Stored as given, not computed from forpayPrincipal, forpayInterest and manage. If those
	 * change, the caller must update this value too.
	 */
	private String reciveSum;// 待收总额
	private String repayDate;// 应还日期
	private String repayStatus;// 还款状态

	public String getForpayInterest() {
		return forpayInterest;
	}

	public String getForpayPrincipal() {
		return forpayPrincipal;
	}

	public String getId() {
		return id;
	}

	public String getManage() {
		return manage;
	}

	public String getOwner() {
		return owner;
	}

	public String getReciveSum() {
		return reciveSum;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public String getRepayStatus() {
		return repayStatus;
	}

	public void setForpayInterest(String forpayInterest) {
		this.forpayInterest = forpayInterest;
	}

	public void setForpayPrincipal(String forpayPrincipal) {
		this.forpayPrincipal = forpayPrincipal;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setManage(String manage) {
		this.manage = manage;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setReciveSum(String reciveSum) {
		this.reciveSum = reciveSum;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public void setRepayStatus(String repayStatus) {
		this.repayStatus = repayStatus;
	}

}
