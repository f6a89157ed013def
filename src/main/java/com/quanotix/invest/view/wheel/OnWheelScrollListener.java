/*
 * Told once when a touch scroll begins and once after it settles.
 */
package com.quanotix.invest.view.wheel;

/**
 * 滚轮滚动开始和结束的回调
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
