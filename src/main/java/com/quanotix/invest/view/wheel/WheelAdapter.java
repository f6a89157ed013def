package com.quanotix.invest.view.wheel;

/**
 * 滚轮数据
 */
public interface WheelAdapter {
	int getItemsCount();

	/** The text shown for the item at index. */
	String getItem(int index);
}
