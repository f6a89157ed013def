/*
 * Holds a user's login, verification and profile details as plain strings, with getters, setters
 * and two constructors and no other logic. Plain values sit beside MD5 companions for the
 * password, the random code and the receiving phone, but nothing here computes or compares them,
 * so whoever sets one must set the other to match. Every field reads null until it is set.
 */
package com.quanotix.invest.entity;

public class User {
	private String name;
	private String pwd;
	/**
	 * Never derived from pwd inside this class; the two-argument constructor leaves it null.
	 */
	private String pwdMD5;
	private String userId;
	private String code;//验证码
	private String randomCode;//生成的随机字符串
	/**
	 * Like pwdMD5, filled only through its setter; changing randomCode does not update it.
	 */
	private String randomCodeMD5;//随机字符串的MD5
	private String recivePhone;//手机号
	/**
	 * Independent of recivePhone and of cellPhone below; no method keeps the three in step.
	 */
	private String recivePhoneMD5;
	
	//个人信息的字段
	private String School; //毕业院校
	private String address;  //通信地址
	private String birthday; //出生日期
	private String cellPhone;  //手机号
	private String eduStartDay; //开始学业日期
	//是否有房、车、房贷、车贷、是否有子女
	private String hasCar;  
	private String hasCarLoan;
	private String hasChild;
	private String hasHourse;
	private String hasHousrseLoan;
	private String highestEdu;  //最高学历
	private String idNo;  //身份证号
	private String maritalStatus;  //婚姻状况
	private String nativePlaceCity;  //籍贯-市
	private String nativePlacePro;  //籍贯-省/自治区/直辖市
	private String realName;
	private String personalHead;  //头像图片路径
	private String registedPlaceCity;  //注册地点-市
	private String registedPlacePro;  //注册地点-省/自治区/直辖市
	/**
	 * Free text like every profile field; no validation or mapping to codes is applied.
	 */
	private String sex;
	private String telephone;  //电话
	
	
	/**
	 * Leaves every field null, to be filled through setters.
	 */
	public User(){}
	
	/**
	 * Sets only name and pwd; pwdMD5, userId and every profile field stay null until their setters
	 * run.
	 */
	public User(String username,String password){
		this.name=username;
		this.pwd=password;
	}
	
	public String getRecivePhoneMD5() {
		return recivePhoneMD5;
	}
	
    public void setRecivePhoneMD5(String recivePhoneMD5) {
		this.recivePhoneMD5 = recivePhoneMD5;
	}
	
    public String getRandomCodeMD5() {
		return randomCodeMD5;
	}
    
	public void setRandomCodeMD5(String randomCodeMD5) {
		this.randomCodeMD5 = randomCodeMD5;
	}

	public String getRandomCode() {
		return randomCode;
	}
	
	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getRecivePhone() {
		return recivePhone;
	}
	
	public void setRecivePhone(String recivePhone) {
		this.recivePhone = recivePhone;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getPwd() {
		return pwd;
	}
	
	/**
	 * Replacing pwd does not refresh pwdMD5; update both when the password changes.
	 */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPwdMD5() {
		return pwdMD5;
	}

	public void setPwdMD5(String pwdMD5) {
		this.pwdMD5 = pwdMD5;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSchool() {
		return School;
	}

	public void setSchool(String school) {
		// Assigns without this. because the field is spelled School and the parameter school, so
		// the two names do not clash.
		School = school;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getEduStartDay() {
		return eduStartDay;
	}

	public void setEduStartDay(String eduStartDay) {
		this.eduStartDay = eduStartDay;
	}

	public String getHasCar() {
		return hasCar;
	}

	public void setHasCar(String hasCar) {
		this.hasCar = hasCar;
	}

	public String getHasCarLoan() {
		return hasCarLoan;
	}

	public void setHasCarLoan(String hasCarLoan) {
		this.hasCarLoan = hasCarLoan;
	}

	public String getHasChild() {
		return hasChild;
	}

	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}

	public String getHasHourse() {
		return hasHourse;
	}

	public void setHasHourse(String hasHourse) {
		this.hasHourse = hasHourse;
	}

	public String getHasHousrseLoan() {
		return hasHousrseLoan;
	}

	public void setHasHousrseLoan(String hasHousrseLoan) {
		this.hasHousrseLoan = hasHousrseLoan;
	}

	public String getHighestEdu() {
		return highestEdu;
	}

	public void setHighestEdu(String highestEdu) {
		this.highestEdu = highestEdu;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getNativePlaceCity() {
		return nativePlaceCity;
	}

	public void setNativePlaceCity(String nativePlaceCity) {
		this.nativePlaceCity = nativePlaceCity;
	}

	public String getNativePlacePro() {
		return nativePlacePro;
	}

	public void setNativePlacePro(String nativePlacePro) {
		this.nativePlacePro = nativePlacePro;
	}

	public String getPersonalHead() {
		return personalHead;
	}

	public void setPersonalHead(String personalHead) {
		this.personalHead = personalHead;
	}

	public String getRegistedPlaceCity() {
		return registedPlaceCity;
	}

	public void setRegistedPlaceCity(String registedPlaceCity) {
		this.registedPlaceCity = registedPlaceCity;
	}

	public String getRegistedPlacePro() {
		return registedPlacePro;
	}

	public void setRegistedPlacePro(String registedPlacePro) {
		this.registedPlacePro = registedPlacePro;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
