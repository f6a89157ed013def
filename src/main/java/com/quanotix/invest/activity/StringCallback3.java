/*
 * Single-method callback that receives a string.
 */
package com.quanotix.invest.activity;

public interface StringCallback3 {
	/**
	 * 获取字符串
	 */
	void onTextReceived(String text);
}
