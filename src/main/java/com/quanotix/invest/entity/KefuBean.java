/*
 * Describes one customer-service contact: id, name, image path, QQ number and remark. Each is a
 * String stored and returned as given.
 */
package com.quanotix.invest.entity;

/**
 * 客服
 * 
 * 
 */
public class KefuBean {
	private String id;
	private String kefuImage;// 图片路径
	private String name;
	private String QQ;// QQ
	private String remark;// 备注

	public String getId() {
		return id;
	}

	public String getKefuImage() {
		return kefuImage;
	}

	public String getName() {
		return name;
	}

	public String getQQ() {
		return QQ;
	}

	public String getRemark() {
		return remark;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKefuImage(String kefuImage) {
		this.kefuImage = kefuImage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQQ(String qq) {
		// The parameter is lower-case qq, so it differs from the field QQ by case and the
		// assignment needs no this prefix.
		QQ = qq;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
