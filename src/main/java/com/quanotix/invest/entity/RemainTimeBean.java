/*
 * Stores a remaining time as a count of seconds. The constructor and setSecond(String) both turn
 * null or empty text into 0.
 */
package com.quanotix.invest.entity;

import com.quanotix.invest.util.CommonUtils;

/**
 * description：(剩余时间实体对象)
 */
public class RemainTimeBean {
	
	private long second;

	public RemainTimeBean(String remainTime) {
		if (CommonUtils.isEmptyString(remainTime)) {
			second = 0;
		} else {
			second = CommonUtils.parseIntSafe(remainTime);
		}
	}

	public long getSecond() {
		return second;
	}

	public void setSecond(long second) {
		this.second = second;
	}

	public void setSecond(String remainTime) {
		if (CommonUtils.isEmptyString(remainTime)) {
			second = 0;
		} else {
			// Unlike the constructor, this uses Long.parseLong, which throws NumberFormatException
			// for text that is not a whole number.
			second = Long.parseLong(remainTime);
		}
	}
}
