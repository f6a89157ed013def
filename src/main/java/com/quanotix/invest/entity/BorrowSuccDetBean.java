/*
 * Holds one repayment period of a successful loan as serializable strings: the amounts due and
 * paid, the due and actual dates, the period number, the late days, the repayment status, its id
 * and payId. The accessors pass values through unchanged, with no parsing or checks.
 */
package com.quanotix.invest.entity;

import java.io.Serializable;

/**
 * 对应每期的还款情况实体类：Borrow_SucceedDet
 * 
 * 借款成功标的明细Bean
 * 
 */
public class BorrowSuccDetBean implements Serializable{

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -6691125604789309566L;
	
	private String forPI;//应还本息
	/**
	 * repayDate and realRepayDate are independent strings. Nothing here compares them to compute
	 * lateDay, which callers set themselves.
	 */
	private String repayDate;//还款时间
	private String hasPI;//已还本息
	private String repayPeriod;//还款期数
	private String isLate;//是否逾期,实际中应该是还款状态
	private String lateDay;//逾期天数
	private String realRepayDate;//最后实际还款要求时间
	private String repayStatus;// 还款状态
	private String id;//id
	/**
	 * payId and id are separate keys, and neither setter fills the other.
	 */
	private String payId;//对应还款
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
		return repayStatus;
	}
	public String getLateDay() {
		return lateDay;
	}
	public String getPayId() {
		return payId;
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
	public void setPayId(String payId) {
		this.payId = payId;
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
