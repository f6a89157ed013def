package com.quanotix.invest.entity;

/**
 * Holds one authentication record for a user as strings (the type ids, the name, the uploaded
 * image path and the audit status), with plain getters and setters and no validation.
 */
public class AuthenBean {
	private String id;//认证类型id
	private String tmid;
	private String tmyid;//借款类型编号
	private String tmyname;//实名名称
	private String imagePath;//认证过图片的地址
	private String auditStatus;//认证审核状态
	/**
	 * username is the only field that ties the record to a user, and it is set independently of
	 * the ids above.
	 */
	private String username;
	public String getAuditStatus() {
		return auditStatus;
	}
	public String getId() {
		return id;
	}
	public String getImagePath() {
		return imagePath;
	}
	public String getTmid() {
		return tmid;
	}
	public String getTmyid() {
		return tmyid;
	}
	public String getTmyname() {
		return tmyname;
	}
	public String getUsername() {
		return username;
	}
	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public void setTmid(String tmid) {
		this.tmid = tmid;
	}
	public void setTmyid(String tmyid) {
		this.tmyid = tmyid;
	}
	public void setTmyname(String tmyname) {
		this.tmyname = tmyname;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
	
}
