/*
 * Carries an id, username, image path, purpose and a hasPWD flag as text, next to whatever is
 * inherited from BaseBean. Every accessor reads or writes its field directly, so null and empty
 * values pass through untouched.
 */
package com.quanotix.invest.entity;

/**
 * 理财顾问
 * 
 * 
 */
public class FinanceBean extends BaseBean {
	/**
	 * Kept as a String, so callers compare its text rather than test a boolean.
	 */
	private String hasPWD;

	private String id;
	private String imgPath;
	private String purpose;
	private String username;

	public String getHasPWD() {
		return hasPWD;
	}

	public String getId() {
		return id;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getPurpose() {
		return purpose;
	}

	public String getUsername() {
		return username;
	}

	public void setHasPWD(String hasPWD) {
		this.hasPWD = hasPWD;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
