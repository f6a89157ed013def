package com.quanotix.invest.entity;

import com.quanotix.invest.util.AppHelper;

/**
 * description：(个人信息)
 */
public class PersonInfo {
	
	/**
	 * Every field except auditStatus starts as "", so getInfo writes '' rather than "null" for
	 * anything never set.
	 */
	private String realName = "";// 真实姓名
	private String idNo = "";// 身份证号
	private String cellPhone = "";// 电话号码
	private String code = "";// 邀请码
	private String sex = "";// 性别
	private String birthday = "";// 出生日期
	private String highestEdu = "";// 最高学历
	private String eduStartDay = "";// 入学日期
	private String school = "";// 毕业院校
	private String maritalStatus = "";// 婚姻状况
	private String hasChild = "";// 是否有子
	/**
	 * The misspelled names hasHourse and hasHousrseLoan are also the key names written by getInfo,
	 * so renaming a field changes that output.
	 */
	private String hasHourse = "";// 是否有房
	private String hasHousrseLoan = "";// 是否有房贷
	private String hasCar = "";// 是否有车
	private String hasCarLoan = "";// 是否有车贷
	private String nativePlacePro = "";// 籍贯
	private String nativePlaceCity = "";// 籍贯
	private String registedPlacePro = "";// 户籍
	private String registedPlaceCity = "";// 户籍
	private String address = "";// 联系地址
	private String telephone = "";// 联系电话
	private String personalHead = "";// 个人头像
	private String randomCode = "";// 随机码
	private String recivePhone = "";// 手机号
	/**
	 * auditStatus starts as null and is not part of the getInfo text.
	 */
	private String auditStatus;

	public PersonInfo() {
	}

	/**
	 * Only these five fields are set here; all others keep their "" defaults. A null argument is
	 * stored as given and would appear as the text null in getInfo.
	 */
	public PersonInfo(String realName, String idNo, String cellPhone,
			String randomCode, String recivePhone) {
		this.realName = realName;
		this.idNo = idNo;
		this.cellPhone = cellPhone;
		this.randomCode = randomCode;
		this.recivePhone = recivePhone;
	}

	public String getAddress() {
		return address;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public String getCode() {
		return code;
	}

	public String getEduStartDay() {
		return eduStartDay;
	}

	public String getHasCar() {
		return hasCar;
	}

	public String getHasCarLoan() {
		return hasCarLoan;
	}

	public String getHasChild() {
		return hasChild;
	}

	public String getHasHourse() {
		return hasHourse;
	}

	public String getHasHousrseLoan() {
		return hasHousrseLoan;
	}

	public String getHighestEdu() {
		return highestEdu;
	}

	public String getIdNo() {
		return idNo;
	}

	/**
	 * Builds a single-quoted object literal with the keys in a fixed order. The keys repeat the
	 * field names, including their spellings. Values are escaped as JSON string content, a single
	 * quote as \u0027, since the sender turns every single quote into a double one; so the result
	 * keeps its shape. Example: with realName "Li" and all
	 * else unset, the text starts {'realName':'Li','idNo':'','cellPhone':'', and ends
	 * 'recivePhone':''}.
	 */
	public String getInfo() {
		String bean = "{'realName':'" + AppHelper.escapeJson(realName) + "'," + "'idNo':'" + AppHelper.escapeJson(idNo)
				+ "'," + "'cellPhone':'" + AppHelper.escapeJson(cellPhone) + "'," + "'code':'" + AppHelper.escapeJson(code)
				+ "'," + "'sex':'" + AppHelper.escapeJson(sex) + "'," + "'birthday':'" + AppHelper.escapeJson(birthday)
				+ "'," + "'highestEdu':'" + AppHelper.escapeJson(highestEdu) + "',"
				+ "'eduStartDay':'" + AppHelper.escapeJson(eduStartDay) + "'," + "'school':'"
				+ AppHelper.escapeJson(school) + "'," + "'maritalStatus':'" + AppHelper.escapeJson(maritalStatus) + "',"
				+ "'hasChild':'" + AppHelper.escapeJson(hasChild) + "'," + "'hasHourse':'"
				+ AppHelper.escapeJson(hasHourse) + "'," + "'hasHousrseLoan':'" + AppHelper.escapeJson(hasHousrseLoan)
				+ "'," + "'hasCar':'" + AppHelper.escapeJson(hasCar) + "'," + "'hasCarLoan':'"
				+ AppHelper.escapeJson(hasCarLoan) + "'," + "'nativePlacePro':'" + AppHelper.escapeJson(nativePlacePro)
				+ "'," + "'nativePlaceCity':'" + AppHelper.escapeJson(nativePlaceCity) + "',"
				+ "'registedPlacePro':'" + AppHelper.escapeJson(registedPlacePro) + "',"
				+ "'registedPlaceCity':'" + AppHelper.escapeJson(registedPlaceCity) + "',"
				+ "'address':'" + AppHelper.escapeJson(address) + "'," + "'telephone':'" + AppHelper.escapeJson(telephone)
				+ "'," + "'personalHead':'" + AppHelper.escapeJson(personalHead) + "','randomCode':'"
				+ AppHelper.escapeJson(randomCode) + "','recivePhone':'" + AppHelper.escapeJson(recivePhone) + "'}";
		return bean;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public String getNativePlaceCity() {
		return nativePlaceCity;
	}

	public String getNativePlacePro() {
		return nativePlacePro;
	}

	public String getPersonalHead() {
		return personalHead;
	}

	public String getRandomCode() {
		return randomCode;
	}

	public String getRealName() {
		return realName;
	}

	public String getRecivePhone() {
		return recivePhone;
	}

	public String getRegistedPlaceCity() {
		return registedPlaceCity;
	}

	public String getRegistedPlacePro() {
		return registedPlacePro;
	}

	public String getSchool() {
		return school;
	}

	public String getSex() {
		return sex;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setEduStartDay(String eduStartDay) {
		this.eduStartDay = eduStartDay;
	}

	public void setHasCar(String hasCar) {
		this.hasCar = hasCar;
	}

	public void setHasCarLoan(String hasCarLoan) {
		this.hasCarLoan = hasCarLoan;
	}

	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}

	public void setHasHourse(String hasHourse) {
		this.hasHourse = hasHourse;
	}

	public void setHasHousrseLoan(String hasHousrseLoan) {
		this.hasHousrseLoan = hasHousrseLoan;
	}

	public void setHighestEdu(String highestEdu) {
		this.highestEdu = highestEdu;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public void setNativePlaceCity(String nativePlaceCity) {
		this.nativePlaceCity = nativePlaceCity;
	}

	public void setNativePlacePro(String nativePlacePro) {
		this.nativePlacePro = nativePlacePro;
	}

	public void setPersonalHead(String personalHead) {
		this.personalHead = personalHead;
	}

	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRecivePhone(String recivePhone) {
		this.recivePhone = recivePhone;
	}

	public void setRegistedPlaceCity(String registedPlaceCity) {
		this.registedPlaceCity = registedPlaceCity;
	}

	public void setRegistedPlacePro(String registedPlacePro) {
		this.registedPlacePro = registedPlacePro;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

}
