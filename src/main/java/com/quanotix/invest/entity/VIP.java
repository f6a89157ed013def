package com.quanotix.invest.entity;

import com.quanotix.invest.util.AppHelper;

public class VIP {
	private String email;
	private String realName;
	private String username;
	private String vipStatus; 
	/**
	 * kfid starts as "1" and content as "备注VIP", so getInfo gives both keys a value even when
	 * neither setter is called.
	 */
	private String kfid="1";  //客服ID
	private String kefuname;
	private String content="备注VIP";
	public String getContent() {
		return content;
	}
	public String getEmail() {
		return email;
	}
	/**
	 * 套餐信息
	 */
	public String getInfo(){
		// Builds {"serviceId":...,"content":...} by concatenation, with each value JSON-escaped
		// between quotes; a single quote becomes \u0027, as the sender turns single quotes into
		// double ones. A null value becomes the text null inside the quotes.
		return "{\"serviceId\":\""+AppHelper.escapeJson(kfid)+"\",\"content\":\""+AppHelper.escapeJson(content)+"\"}";
	}
	/**
	 * 获取客服名称
	 */
	public String getKefuname() {
		return kefuname;
	}
	public String getKfid() {
		return kfid;
	}
	public String getRealName() {
		return realName;
	}
	public String getUsername() {
		return username;
	}
	public String getVipStatus() {
		return vipStatus;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setKefuname(String kefuname) {
		this.kefuname = kefuname;
	}
	public void setKfid(String kfid) {
		this.kfid = kfid;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setVipStatus(String vipStatus) {
		this.vipStatus = vipStatus;
	}
}
