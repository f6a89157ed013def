/*
 * Holds the setup data for publishing a loan as plain fields with getters and setters; nothing
 * here fetches, checks or changes it. The maps and lists are raw types, so their element types are
 * set by whoever fills them, and readers must cast. Setters store the reference they are given,
 * and getters hand back that same object.
 */
package com.quanotix.invest.entity;

import java.util.List;
import java.util.Map;

public class PublishBorrowInit {
	private int awardStatus;// 是否开启奖励
	/**
	 * Holds the map passed to the setter, not a copy, so a change made through the getter shows up
	 * for every holder of that map.
	 */
	private Map borrowInfoMap;// 借款相关信息
	private List borrowLimitList;
	private List borrowTypeList;// 借款类型
	private List maxAmountList;// 最大的借款金额
	private List minAmountList;// 最小的借款金额
	private List raiseTermList;// 募集期限
	private Map repayWayMap;// 还款方式
	/**
	 * Stays 0 until setResId is called, as Java does for an int field with no initializer.
	 */
	private int resId;
	private Map sysImageMap;

	public int getAwardStatus() {
		return awardStatus;
	}

	public Map getBorrowInfoMap() {
		return borrowInfoMap;
	}

	public List getBorrowLimitList() {
		return borrowLimitList;
	}

	public List getMaxAmountList() {
		return maxAmountList;
	}

	public List getMinAmountList() {
		return minAmountList;
	}

	public List getRaiseTermList() {
		return raiseTermList;
	}

	public Map getRepayWayMap() {
		return repayWayMap;
	}

	public int getResId() {
		return resId;
	}

	public Map getSysImageMap() {
		return sysImageMap;
	}

	public void setAwardStatus(int awardStatus) {
		this.awardStatus = awardStatus;
	}

	public void setBorrowInfoMap(Map borrowInfoMap) {
		this.borrowInfoMap = borrowInfoMap;
	}

	public void setBorrowLimitList(List borrowLimitList) {
		this.borrowLimitList = borrowLimitList;
	}

	public void setMaxAmountList(List maxAmountList) {
		this.maxAmountList = maxAmountList;
	}

	public void setMinAmountList(List minAmountList) {
		this.minAmountList = minAmountList;
	}

	public void setRaiseTermList(List raiseTermList) {
		this.raiseTermList = raiseTermList;
	}

	public void setRepayWayMap(Map repayWayMap) {
		this.repayWayMap = repayWayMap;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setSysImageMap(Map sysImageMap) {
		this.sysImageMap = sysImageMap;
	}

}
