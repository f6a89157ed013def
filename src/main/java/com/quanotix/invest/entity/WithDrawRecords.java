/*
 * Holds one withdrawal record with getters and setters and no other logic; poundage and
 * widthdrawMoney are doubles and every other field is a string.
 */
package com.quanotix.invest.entity;

public class WithDrawRecords {
	private String id;
	private String acount;
	/**
	 * As a primitive double, an unset poundage reads 0.0 rather than null, so a missing value
	 * cannot be told apart from a real zero.
	 */
	private double poundage;
	/**
	 * Same for widthdrawMoney: unset, it reads 0.0.
	 */
	private double widthdrawMoney;
	private String status;
	private String cellPhone;
	private String applyTime;
	private String checkTime;
	
	public String getAcount() {
		return acount;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public String getCellPhone() {
		return cellPhone;
	}
	public String getCheckTime() {
		return checkTime;
	}
	public String getId() {
		return id;
	}
	public double getPoundage() {
		return poundage;
	}
	public String getStatus() {
		return status;
	}
	public double getWidthdrawMoney() {
		return widthdrawMoney;
	}
	public void setAcount(String acount) {
		this.acount = acount;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}
	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPoundage(double poundage) {
		this.poundage = poundage;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setWidthdrawMoney(double widthdrawMoney) {
		this.widthdrawMoney = widthdrawMoney;
	}
}
