/*
 * Holds one audit entry as five text fields (status, image path, name, pass time and visibility),
 * each with a plain getter and setter and no checks, so any value, null included, is stored and
 * returned unchanged.
 */
package com.quanotix.invest.entity;

/**
 * 审核记录
 * 
 * 
 */
public class ExamineRecord {
	private String auditStatus;
	private String imgPath;
	private String name;
	private String passTime;
	private String visiable;

	public String getAuditStatus() {
		return auditStatus;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getName() {
		return name;
	}

	public String getPassTime() {
		return passTime;
	}

	public String getVisiable() {
		return visiable;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassTime(String passTime) {
		this.passTime = passTime;
	}

	public void setVisiable(String visiable) {
		this.visiable = visiable;
	}

}
