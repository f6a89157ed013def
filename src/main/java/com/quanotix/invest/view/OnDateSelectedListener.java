package com.quanotix.invest.view;

/**
 * 日期选择后回调
 * 
 * 
 */
public interface OnDateSelectedListener {
	/**
	 * 选取日期后调用
	 */
	void onDateSelected(String date);
}
