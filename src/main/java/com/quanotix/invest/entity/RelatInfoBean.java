/*
 * Carries a borrower's profile and borrowing record as text, read and written only through getters
 * and setters. No field has an initializer, so each stays null until set, and the counts and
 * amounts are never parsed into numbers. Only getCreditLimit changes what it returns.
 */
package com.quanotix.invest.entity;

/**
 * Unlike PersonInfo, no field starts as "", so a caller that prints these values must handle null
 * for anything not set.
 */
public class RelatInfoBean {
	private String sex;// 性别
	private String age;// 年龄
	/**
	 * Counts such as this one and badFICount are kept as text; no check here makes sure they hold
	 * digits or are not negative.
	 */
	private String hasFICount;// 成功借款次数
	private String borrowAmount;// 借款总额
	private String badFICount;// 逾期次数
	private String beforeRepayBorrow;// 待还给借款
	private String investAmount;// 投标总额
	/**
	 * These string fields have no comments; nothing here gives their meaning beyond their names.
	 */
	private String publishBorrow;
	private String repayBorrow;
	private String successBorrow;
	private String credit;
	private String forPI;
	private String forRepayPI;
	private String hasFI;

	private String school;// 毕业院校
	private String highestEdu;// 学历
	private String creditrating;// 信用等级
	private String eduStartDay;// 入学时间
	private String maritalStatus;// 婚姻状况
	private String job;// 工作
	private String companyScale;// 公司规模
	private String companyLine;// 行业
	/**
	 * Stored separately from nativePlacePro and nativePlaceCity; none of the three is ever built
	 * from the others.
	 */
	private String nativePlace;
	private String nativePlacePro;// 籍贯省份
	private String nativePlaceCity;// 籍贯城市
	/**
	 * Read only through getCreditLimit, which hides both a missing value and the literal text
	 * null.
	 */
	private String creditLimit;
	private String address;
	private String hasHourse;// 是否有房
	private String hasCar;// 是否有车
	private String hasCarLoan;// 是否有车贷
	private String hasHousrseLoan;// 是否有房贷

	public String getAddress() {
		return address;
	}

	public String getAge() {
		return age;
	}

	public String getBadFICount() {
		return badFICount;
	}

	public String getBeforeRepayBorrow() {
		return beforeRepayBorrow;
	}

	public String getBorrowAmount() {
		return borrowAmount;
	}

	public String getCompanyLine() {
		return companyLine;
	}

	public String getCompanyScale() {
		return companyScale;
	}

	public String getCredit() {
		return credit;
	}

	public String getCreditLimit() {
		// The value is trimmed before the check, so " null " also gives "". The check is
		// case-sensitive, so "NULL" or "Null" is returned unchanged.
		if (creditLimit == null || creditLimit.trim().equals("null")) {
			return "";
		}
		// Returns the value as stored, spaces included; the trim above is used only for the
		// comparison.
		return creditLimit;
	}

	public String getCreditrating() {
		return creditrating;
	}

	public String getEduStartDay() {
		return eduStartDay;
	}

	public String getForPI() {
		return forPI;
	}

	public String getForRepayPI() {
		return forRepayPI;
	}

	public String getHasCar() {
		return hasCar;
	}

	public String getHasCarLoan() {
		return hasCarLoan;
	}

	public String getHasFI() {
		return hasFI;
	}

	public String getHasFICount() {
		return hasFICount;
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

	public String getInvestAmount() {
		return investAmount;
	}

	public String getJob() {
		return job;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public String getNativePlaceCity() {
		return nativePlaceCity;
	}

	public String getNativePlacePro() {
		return nativePlacePro;
	}

	public String getPublishBorrow() {
		return publishBorrow;
	}

	public String getRepayBorrow() {
		return repayBorrow;
	}

	public String getSchool() {
		return school;
	}

	public String getSex() {
		return sex;
	}

	public String getSuccessBorrow() {
		return successBorrow;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBadFICount(String badFICount) {
		this.badFICount = badFICount;
	}

	public void setBeforeRepayBorrow(String beforeRepayBorrow) {
		this.beforeRepayBorrow = beforeRepayBorrow;
	}

	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}

	public void setCompanyLine(String companyLine) {
		this.companyLine = companyLine;
	}

	public void setCompanyScale(String companyScale) {
		this.companyScale = companyScale;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	/**
	 * Accepts null or the text null; both come back as "" from getCreditLimit.
	 */
	public void setCreditLimit(String creditLimit) {
		this.creditLimit = creditLimit;
	}

	public void setCreditrating(String creditrating) {
		this.creditrating = creditrating;
	}

	public void setEduStartDay(String eduStartDay) {
		this.eduStartDay = eduStartDay;
	}

	public void setForPI(String forPI) {
		this.forPI = forPI;
	}

	public void setForRepayPI(String forRepayPI) {
		this.forRepayPI = forRepayPI;
	}

	public void setHasCar(String hasCar) {
		this.hasCar = hasCar;
	}

	public void setHasCarLoan(String hasCarLoan) {
		this.hasCarLoan = hasCarLoan;
	}

	public void setHasFI(String hasFI) {
		this.hasFI = hasFI;
	}

	public void setHasFICount(String hasFICount) {
		this.hasFICount = hasFICount;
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

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	/**
	 * Sets only this field; nativePlacePro and nativePlaceCity keep their own values.
	 */
	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public void setNativePlaceCity(String nativePlaceCity) {
		this.nativePlaceCity = nativePlaceCity;
	}

	public void setNativePlacePro(String nativePlacePro) {
		this.nativePlacePro = nativePlacePro;
	}

	public void setPublishBorrow(String publishBorrow) {
		this.publishBorrow = publishBorrow;
	}

	public void setRepayBorrow(String repayBorrow) {
		this.repayBorrow = repayBorrow;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSuccessBorrow(String successBorrow) {
		this.successBorrow = successBorrow;
	}

}
