/*
 * Fills a serializable record of strings from one nested JSON reply and exposes it through getters
 * and setters. initData reads three nested objects in order: an optional borrow object, then
 * paramMap, whose debt and auction fields setParamMap copies, then userMap for the user's profile
 * fields. Each nested object arrives as a string under its key and is parsed again into a
 * SafeJsonObject before it is read. Parse failures are logged and swallowed, so the record can
 * come back only partly filled with no signal to the caller.
 */
package com.quanotix.invest.entity;

import android.util.Log;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.io.Serializable;

import org.json.JSONException;

public class TransDetailBean implements Serializable {
	/**
	 * Log tag passed to CommonUtils.printJson; as a non-transient instance field it is written out
	 * along with the object when serialized.
	 */
	private final String tag = TransDetailBean.class.getSimpleName();

	/**
	 * Fixed so that a stream written by one build stays readable by another while field changes
	 * stay compatible; changing it makes older serialized copies fail to load.
	 */
	private static final long serialVersionUID = 4159599244272359080L;

	private String debtId;

	private String debtStatus;

	private String remainDays;

	private String debtSum;

	private String auctionBasePrice;

	private String auctionHighPrice;

	private String auctionMode;

	private String debtLimit;

	private String auctionCount;

	private String viewCount;

	private String details;

	// 出让人
	private String alienatorId;
	// (借款 ) 债权发布时间
	private String publishTime;

	private String vipStatus;

	// 个人信息
	private String username;

	private String nativePlaceCity;

	private String nativePlacePro;

	private String address;

	private String lastDate;

	private String createTime;

	private String personalHead;

	private String creditratingIco;

	private String borrowId;

	private String borrowerName;

	private String annualRate;

	private String earnMount;

	private String borrowTitle;

	private String borrowWay;

	private String isDayThe;

	public String getAddress() {
		return address;
	}

	public String getAlienatorId() {
		return alienatorId;
	}

	public String getAnnualRate() {
		// Returns "" in place of a value that CommonUtils.isEmptyString reports as empty; only
		// this getter and getAuctionBasePrice do so, and the rest return the stored field as is,
		// null when never set.
		return CommonUtils.isEmptyString(this.annualRate) ? "" : annualRate;
	}

	public String getAuctionBasePrice() {
		return CommonUtils.isEmptyString(this.auctionBasePrice) ? ""
				: auctionBasePrice;
	}

	public String getAuctionCount() {
		return auctionCount;
	}

	public String getAuctionHighPrice() {
		return auctionHighPrice;
	}

	public String getAuctionMode() {
		return auctionMode;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public String getBorrowWay() {
		return borrowWay;
	}

	public String getBorrowerName() {
		return borrowerName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCreditratingIco() {
		return creditratingIco;
	}

	public String getDebtId() {
		return debtId;
	}

	public String getDebtLimit() {
		return debtLimit;
	}

	public String getDebtStatus() {
		return debtStatus;
	}

	public String getDebtSum() {
		return debtSum;
	}

	public String getDetails() {
		return details;
	}

	public String getEarnMount() {
		return earnMount;
	}

	public String getIsDayThe() {
		return isDayThe;
	}

	public String getLastDate() {
		return lastDate;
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

	public String getPublishTime() {
		return publishTime;
	}

	public String getRemainDays() {
		return remainDays;
	}
	
	
	public String getUsername() {
		return username;
	}

	public String getViewCount() {
		return viewCount;
	}

	public String getVipStatus() {
		return vipStatus;
	}

	/**
	 * Does not clear earlier values: when the borrow block is skipped or a later step throws,
	 * fields set by a previous call or setter stay in place.
	 */
	public void initData(SafeJsonObject json) {
		try {
			// A length above 2 is needed to parse the block, so an empty string or the
			// two-character text {} counts as no borrow data and only a warning is logged; the
			// same key is read again below to build the nested object.
			if (json.has("borrow") && json.getString("borrow").length() > 2) {
				// 借款信息
				SafeJsonObject borrowInfoJson = new SafeJsonObject(
						json.getString("borrow"));
				// These six fields are set only from the borrow block, never from paramMap or
				// userMap.
				setBorrowerName(borrowInfoJson.getString("borrowerName"));
				setAnnualRate(borrowInfoJson.getString("annualRate"));
				setEarnMount(borrowInfoJson.getString("earnMount"));
				setBorrowTitle(borrowInfoJson.getString("borrowTitle"));
				setBorrowWay(borrowInfoJson.getString("borrowWay"));
				setIsDayThe(borrowInfoJson.getString("isDayThe"));

				CommonUtils.printJson(borrowInfoJson, tag);
			} else {
				Log.w("TransDetailBean", "initData() ex = not borrow 参数 ");
			}

			// Prints to standard error on every call. The paramMap step below is not guarded by
			// has(); if it throws a JSONException, the catch at the end skips userMap too, while a
			// failure inside setParamMap is caught there and userMap is still read.
			System.err.println("TransDetailBean.initData()");
			// 参数 债转信息
			SafeJsonObject paramMapJson = new SafeJsonObject(
					json.getString("paramMap"));
			// 抽取债权信息
			setParamMap(paramMapJson);

			// 用户map JSON
			SafeJsonObject userMapJson = new SafeJsonObject(
					json.getString("userMap"));

			// The userMap setters run one after another, so an exception partway leaves the later
			// profile fields unset.
			setNativePlaceCity(userMapJson.getString("nativePlaceCity"));
			setNativePlacePro(userMapJson.getString("nativePlacePro"));
			CommonUtils.printJson(userMapJson, tag);

			setUsername(userMapJson.getString("username"));
			setPersonalHead(userMapJson.getString("personalHead"));
			setLastDate(userMapJson.getString("lastDate"));
			setCreateTime(userMapJson.getString("createTime"));
			setAddress(userMapJson.getString("address"));
			setCreditratingIco(userMapJson.getString("creditratingIco"));
			setVipStatus(userMapJson.getString("vipStatus"));
		} catch (JSONException ex) {
			// Reports the failure on standard output and returns normally, so the caller cannot
			// tell a full load from a partial one.
			System.out.println("TransDetailBean.init ex = " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * Copies fourteen debt and auction fields from paramMap in a fixed order and catches every
	 * Exception itself, so a failure here never aborts initData; fields after the failing key keep
	 * their earlier values.
	 */
	private void setParamMap(SafeJsonObject paramMapJson) {
		try {
			// Prints the input first, so the log shows the whole paramMap even when copying fails
			// partway.
			CommonUtils.printJson(paramMapJson, tag);
			setDebtStatus(paramMapJson.getString("debtStatus"));
			setDebtId(paramMapJson.getString("debtId"));
			setRemainDays(paramMapJson.getString("remainDays"));
			setDebtSum(paramMapJson.getString("debtSum"));
			setAuctionBasePrice(paramMapJson.getString("auctionBasePrice"));
			setAuctionHighPrice(paramMapJson.getString("auctionHighPrice"));
			setDebtLimit(paramMapJson.getString("debtLimit"));
			setAuctionMode(paramMapJson.getString("auctionMode"));
			setAuctionCount(paramMapJson.getString("auctionCount"));
			setViewCount(paramMapJson.getString("viewCount"));
			setDetails(paramMapJson.getString("details"));
			setPublishTime(paramMapJson.getString("publishTime"));
			setAlienatorId(paramMapJson.getString("alienatorId"));
			// borrowId comes from paramMap here, not from the borrow block, so it is filled even
			// when that block is absent.
			setBorrowId(paramMapJson.getString("borrowId"));
		} catch (Exception ex) {
			System.out.println("TransDetailBean.setParamMap(ex " + "" + ")"
					+ ex.getMessage());
			ex.printStackTrace();
		}
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAlienatorId(String alienatorId) {
		this.alienatorId = alienatorId;
	}

	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}

	public void setAuctionBasePrice(String auctionBasePrice) {
		this.auctionBasePrice = auctionBasePrice;
	}

	public void setAuctionCount(String auctionCount) {
		this.auctionCount = auctionCount;
	}

	public void setAuctionHighPrice(String auctionHighPrice) {
		this.auctionHighPrice = auctionHighPrice;
	}

	public void setAuctionMode(String auctionMode) {
		this.auctionMode = auctionMode;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public void setBorrowWay(String borrowWay) {
		this.borrowWay = borrowWay;
	}

	public void setBorrowerName(String borrowerName) {
		this.borrowerName = borrowerName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreditratingIco(String creditratingIco) {
		this.creditratingIco = creditratingIco;
	}

	public void setDebtId(String debtId) {
		this.debtId = debtId;
	}

	public void setDebtLimit(String debtLimit) {
		this.debtLimit = debtLimit;
	}

	public void setDebtStatus(String debtStatus) {
		this.debtStatus = debtStatus;
	}

	public void setDebtSum(String debtSum) {
		this.debtSum = debtSum;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setEarnMount(String earnMount) {
		this.earnMount = earnMount;
	}

	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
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

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setRemainDays(String remainDays) {
		this.remainDays = remainDays;
	}
	

	public void setUsername(String username) {
		this.username = username;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public void setVipStatus(String vipStatus) {
		this.vipStatus = vipStatus;
	}

}
