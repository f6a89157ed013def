package com.quanotix.invest.entity;

import com.quanotix.invest.util.AppHelper;

/**
 * Work and contact details. Every field starts as "", so getInfo prints an empty value rather than
 * null for anything never set, unless a setter was given null.
 */
public class WorkInfo {
	private String orgName="";//单位名称
	/**
	 * Sent by getInfo under the key occStatus, not under its own name.
	 */
	private String profession="";//单位性质 occStatus
	private String workPro="";//所在省份
	private String workCity="";//所在城市
	//所属行业
	private String companyType="";//行业性质
	private String companyLine="";//行业性质所属行业（二）
	private String companyScale="";
	//其他信息
	private String monthlyIncome="";
	private String workYear="";
	private String companyTel="";
	private String workEmail="";
	private String companyAddress="";
	//直系联系人
	private String directedName="";
	private String directedRelation="";
	private String directedTel="";
	//其他联系人
	private String otherName="";
	private String otherRelation="";
	private String moredTel="";
	//更多联系人
	private String moredName="";
	private String moredRelation="";
	private String otherTel="";
	private String job=""; //当前职位
	public WorkInfo(){}
	/**
	 * Sets only orgName and profession. All other fields stay "".
	 */
	public WorkInfo(String orgName,String profession){
		this.orgName=orgName;
		this.profession=profession;
	}
	public String getCompanyAddress() {
		return companyAddress;
	}
	public String getCompanyLine() {
		return companyLine;
	}
	public String getCompanyScale() {
		return companyScale;
	}
	public String getCompanyTel() {
		return companyTel;
	}
	public String getCompanyType() {
		return companyType;
	}
	public String getDirectedName() {
		return directedName;
	}
	public String getDirectedRelation() {
		return directedRelation;
	}
	public String getDirectedTel() {
		return directedTel;
	}
	/**
	 * Builds one flat JSON object by string concatenation, with each value escaped as JSON string
	 * content between double quotes; a single quote is written as \u0027, as the sender turns
	 * every single quote into a double one. All 22 fields are included in a fixed order. Keys
	 * equal the field names except profession, which goes out as occStatus. Numeric-looking values such as monthlyIncome
	 * and workYear are sent as quoted strings.
	 */
	public String getInfo() {
		return "{\"orgName\":\""+AppHelper.escapeJson(orgName)+"\","
				+ "\"occStatus\":\""+AppHelper.escapeJson(profession)+"\","
		+ "\"workPro\":\""+AppHelper.escapeJson(workPro)+"\","
		+ "\"workCity\":\""+AppHelper.escapeJson(workCity)+"\","
		+ "\"companyType\":\""+AppHelper.escapeJson(companyType)+"\","
		+ "\"companyLine\":\""+AppHelper.escapeJson(companyLine)+"\","
		+ "\"companyScale\":\""+AppHelper.escapeJson(companyScale)+"\","
			+"\"monthlyIncome\":\""+AppHelper.escapeJson(monthlyIncome)+"\","
				+ "\"workYear\":\""+AppHelper.escapeJson(workYear)+"\","
		+"\"companyTel\":\""+AppHelper.escapeJson(companyTel)+"\","
		+"\"workEmail\":\""+AppHelper.escapeJson(workEmail)+"\","
		+"\"companyAddress\":\""+AppHelper.escapeJson(companyAddress)+"\","
		+"\"directedName\":\""+AppHelper.escapeJson(directedName)+"\","
		+"\"directedRelation\":\""+AppHelper.escapeJson(directedRelation)+"\","
		+"\"directedTel\":\""+AppHelper.escapeJson(directedTel)+"\","
		+"\"otherName\":\""+AppHelper.escapeJson(otherName)+"\","
		+"\"otherRelation\":\""+AppHelper.escapeJson(otherRelation)+"\","
		
		+"\"otherTel\":\""+AppHelper.escapeJson(otherTel)+"\","
		+"\"moredName\":\""+AppHelper.escapeJson(moredName)+"\","
		+"\"moredRelation\":\""+AppHelper.escapeJson(moredRelation)+"\","
		+"\"moredTel\":\""+AppHelper.escapeJson(moredTel)+"\","
		+"\"job\":\""+AppHelper.escapeJson(job)+"\"}";
	}
	public String getJob() {
		return job;
	}
	public String getMonthlyIncome() {
		return monthlyIncome;
	}
	public String getMoredName() {
		return moredName;
	}
	public String getMoredRelation() {
		return moredRelation;
	}
	public String getMoredTel() {
		return moredTel;
	}
	public String getOrgName() {
		return orgName;
	}
	public String getOtherName() {
		return otherName;
	}
	public String getOtherRelation() {
		return otherRelation;
	}
	public String getOtherTel() {
		return otherTel;
	}
	public String getProfession() {
		return profession;
	}
	public String getWorkCity() {
		return workCity;
	}
	public String getWorkEmail() {
		return workEmail;
	}
	public String getWorkPro() {
		return workPro;
	}
	public String getWorkYear() {
		return workYear;
	}
	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}
	public void setCompanyLine(String companyLine) {
		this.companyLine = companyLine;
	}
	public void setCompanyScale(String companyScale) {
		this.companyScale = companyScale;
	}
	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}
	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}
	public void setDirectedName(String directedName) {
		this.directedName = directedName;
	}
	public void setDirectedRelation(String directedRelation) {
		this.directedRelation = directedRelation;
	}
	public void setDirectedTel(String directedTel) {
		this.directedTel = directedTel;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public void setMonthlyIncome(String monthlyIncome) {
		this.monthlyIncome = monthlyIncome;
	}
	public void setMoredName(String moredName) {
		this.moredName = moredName;
	}
	public void setMoredRelation(String moredRelation) {
		this.moredRelation = moredRelation;
	}
	public void setMoredTel(String moredTel) {
		this.moredTel = moredTel;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public void setOtherName(String otherName) {
		this.otherName = otherName;
	}
	public void setOtherRelation(String otherRelation) {
		this.otherRelation = otherRelation;
	}
	public void setOtherTel(String otherTel) {
		this.otherTel = otherTel;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setWorkCity(String workCity) {
		this.workCity = workCity;
	}
	public void setWorkEmail(String workEmail) {
		this.workEmail = workEmail;
	}
	public void setWorkPro(String workPro) {
		this.workPro = workPro;
	}
	public void setWorkYear(String workYear) {
		this.workYear = workYear;
	}
	
}
