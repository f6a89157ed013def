/*
 * Holds every detail shown for one loan listing: title, amount, rate, repayment way and status,
 * tender limits, reward, progress, publisher profile, and the user's own investment and expected
 * earnings. Each of the thirty-five fields is a String that is set and read directly. No value is
 * parsed, checked or derived from another here, and null passes through unchanged. Implementing
 * Serializable lets an instance be written whole, since String fields need no custom handling.
 */
package com.quanotix.invest.entity;

import java.io.Serializable;

/**
 * 投资详情
 * 
 * 
 */
public class InvestDetailBean implements Serializable{
	/**
	 * Declared explicitly so the serialization identity does not follow the compiler-computed
	 * default, which shifts when members are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	private String address;// 地址
	/**
	 * Kept as text such as "12.5". Any calculation must parse it first, and a null or non-numeric
	 * value makes that parse fail.
	 */
	private String annualRate;// 年化率
	private String borrowAmount;// 资金
	/**
	 * Identifier of the loan, held as text, so it can be copied between beans without conversion.
	 */
	private String borrowId;
	private String borrowStatus;// 借款状态
	private String borrowTitle;// 借款标题
	private String borrowWay;// 还款方式
	private String createTime;// 发布时间
	private String credit;// 信用额度
	private String creditrating;// 信用等级
	/**
	 * Stored as given. This class applies no unit or format to it.
	 */
	private String deadline;
	/**
	 * Stored rather than calculated from investAmount and annualRate. It changes only through its
	 * setter.
	 */
	private String earnAmount;// 预期收益金额
	private String excitationSum;// 奖励金额
	private String excitationType;// 奖励类型
	private String investAmount;// 我的投资金额
	/**
	 * Counts such as investNum and visitors are text too, so "9" sorts above "10" as strings.
	 * Parse them before sorting or incrementing.
	 */
	private String investNum;// 投资人数
	/**
	 * A text value held as given and never interpreted by this class.
	 */
	private String isDayThe;
	/**
	 * Held as unparsed text. No date format is enforced.
	 */
	private String lastDate;
	/**
	 * Both bounds are strings, so compareTo orders them by character: "500" sorts after "1000".
	 * Parse both before checking an amount against them.
	 */
	private String maxTenderedSum;// 最高投标额
	private String minTenderedSum;// 最低投资
	/**
	 * nativePlace, nativePlaceCity and nativePlacePro are independent fields. Setting one never
	 * updates the others.
	 */
	private String nativePlace;// 籍贯
	private String nativePlaceCity;// 籍贯市
	private String nativePlacePro;// 籍贯省
	private String paymentMode;// 缴费方式
	private String personalHead;// 头像路径
	private String publisher;// 发布人
	private String purpose;// 目的
	private String remainCirculationNumber;// 剩余流转单数
	private String remainTime;// 剩余天数
	/**
	 * A progress value as text. Any percentage or bar display must parse it.
	 */
	private String schedules;// 进度
	/**
	 * Held as text. Nothing here relates it to remainCirculationNumber or borrowAmount.
	 */
	private String smallestFlowUnit;
	private String userId;// 发布人id
	private String username;// 用户名
	private String vipStatus;// vip
	private String visitors;// 浏览

	/**
	 * Every accessor below is a direct read or write with no trimming or defaulting, so a null
	 * that is set comes back as null.
	 */
	public String getAddress() {
		return address;
	}

	public String getAnnualRate() {
		return annualRate;
	}

	public String getBorrowAmount() {
		return borrowAmount;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public String getBorrowStatus() {
		return borrowStatus;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public String getBorrowWay() {
		return borrowWay;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCredit() {
		return credit;
	}

	public String getCreditrating() {
		return creditrating;
	}

	public String getDeadline() {
		return deadline;
	}

	public String getEarnAmount() {
		return earnAmount;
	}

	public String getExcitationSum() {
		return excitationSum;
	}

	public String getExcitationType() {
		return excitationType;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public String getInvestNum() {
		return investNum;
	}

	public String getIsDayThe() {
		return isDayThe;
	}

	public String getLastDate() {
		return lastDate;
	}

	public String getMaxTenderedSum() {
		return maxTenderedSum;
	}

	public String getMinTenderedSum() {
		return minTenderedSum;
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

	public String getPaymentMode() {
		return paymentMode;
	}

	public String getPersonalHead() {
		return personalHead;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getPurpose() {
		return purpose;
	}

	public String getRemainCirculationNumber() {
		return remainCirculationNumber;
	}

	public String getRemainTime() {
		return remainTime;
	}

	public String getSchedules() {
		return schedules;
	}

	public String getSmallestFlowUnit() {
		return smallestFlowUnit;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public String getVipStatus() {
		return vipStatus;
	}

	public String getVisitors() {
		return visitors;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}

	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public void setBorrowWay(String borrowWay) {
		this.borrowWay = borrowWay;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setCreditrating(String creditrating) {
		this.creditrating = creditrating;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setEarnAmount(String earnAmount) {
		this.earnAmount = earnAmount;
	}

	public void setExcitationSum(String excitationSum) {
		this.excitationSum = excitationSum;
	}

	public void setExcitationType(String excitationType) {
		this.excitationType = excitationType;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setInvestNum(String investNum) {
		this.investNum = investNum;
	}

	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public void setMaxTenderedSum(String maxTenderedSum) {
		this.maxTenderedSum = maxTenderedSum;
	}

	public void setMinTenderedSum(String minTenderedSum) {
		this.minTenderedSum = minTenderedSum;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public void setNativePlaceCity(String nativePlaceCity) {
		this.nativePlaceCity = nativePlaceCity;
	}

	public void setNativePlacePro(String nativePlacePro) {
		this.nativePlacePro = nativePlacePro;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public void setPersonalHead(String personalHead) {
		this.personalHead = personalHead;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setRemainCirculationNumber(String remainCirculationNumber) {
		this.remainCirculationNumber = remainCirculationNumber;
	}

	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}

	public void setSchedules(String schedules) {
		this.schedules = schedules;
	}

	public void setSmallestFlowUnit(String smallestFlowUnit) {
		this.smallestFlowUnit = smallestFlowUnit;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVipStatus(String vipStatus) {
		this.vipStatus = vipStatus;
	}

	public void setVisitors(String visitors) {
		this.visitors = visitors;
	}
}
