/*
 * Fills a loan summary from a SafeJsonObject and exposes the values through getters. The setters
 * take the whole JSON object rather than a string. initData reads each supported key through its
 * own setter: seven keys are read unconditionally, while paymentMode, borrowStatus and publishTime
 * are first checked with has(). Every setter catches any exception from getString and only logs
 * it, so one bad key leaves that field unchanged and initData still goes on to the remaining keys.
 * Calling initData again overwrites only the fields whose read succeeds.
 */
package com.quanotix.invest.entity;

import com.quanotix.invest.util.SafeJsonObject;

public class BaseBean {
	private String isDayThe;    // 借款天数
	private String borrowAmount;    // 借款金额
	private String borrowTitle;    // 借款标题
	private String annualRate;    // 年利率
	private String paymentMode;    // 还款方式
	private String borrowWay;   // 借款方式
	private String deadline;    // 截止时间
	private String schedules;   // 投标进度
	/**
	 * Starts as an empty string instead of null, so getBorrowStatus returns a non-null value even
	 * when initData finds no borrowStatus key.
	 */
	private String borrowStatus = "";
	private String publishTime;
	
	public String getPublishTime() {
		return publishTime;
	}

	public String getAnnualRate() {
		return annualRate;
	}

	public String getBorrowAmount() {
		return borrowAmount;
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

	public String getDeadline() {
		return deadline;
	}

	public String getIsDayThe() {
		return isDayThe;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public String getSchedules() {
		return schedules;
	}

	
	public void initData(SafeJsonObject object) {

		setIsDayThe(object);
		setBorrowAmount(object);
		setBorrowTitle(object);
		setAnnualRate(object);
		// For the guarded keys, an absent key skips the setter entirely. The field keeps its
		// previous value, which on a fresh object is null, or empty for borrowStatus.
		if(object.has("paymentMode"))
			setPaymentMode(object);
		setBorrowWay(object);
		setDeadline(object);
		setSchedules(object);
		
		if(object.has("borrowStatus"))
			setBorrowStatus(object);
		
		if(object.has("publishTime"))
			setPublishTime(object);
	}
	
	public void setAnnualRate(SafeJsonObject object) {
		try {
			this.annualRate = object.getString("annualRate");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setBorrowAmount(SafeJsonObject object) {
		try {
			this.borrowAmount = object.getString("borrowAmount");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setBorrowStatus(SafeJsonObject object) {
		try {
			this.borrowStatus = object.getString("borrowStatus");
		} catch (Exception e) {
			// Unlike most setters here, this one prints only the exception message to standard
			// error, with no stack trace.
			System.err.println("BasicBean.setBorrowStatus()" + e.getMessage());
		}
	}

	public void setBorrowTitle(SafeJsonObject object) {
		try {
			this.borrowTitle = object.getString("borrowTitle");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setBorrowWay(SafeJsonObject object) {
		try {
			this.borrowWay = object.getString("borrowWay");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setDeadline(SafeJsonObject object) {
		try {
			this.deadline = object.getString("deadline");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setIsDayThe(SafeJsonObject object) {
		try {
			this.isDayThe = object.getString("isDayThe");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPaymentMode(SafeJsonObject object) {
		try {
			this.paymentMode = object.getString("paymentMode");
		} catch (Exception e) {
			System.err.println("BaseBean.setPaymentMode()ex " + e.getMessage());
		}
	}

	public void setPublishTime(SafeJsonObject object) {
		try {
			this.publishTime = object.getString("publishTime");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSchedules(SafeJsonObject object) {
		try {
			this.schedules = object.getString("schedules");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
