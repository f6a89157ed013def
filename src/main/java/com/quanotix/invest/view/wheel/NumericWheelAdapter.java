package com.quanotix.invest.view.wheel;

/**
 * 数字滚轮数据: the numbers from minValue to maxValue, each written with format (e.g. "%d年").
 */
public class NumericWheelAdapter implements WheelAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return "";
		}
		return String.format(format, minValue + index);
	}
}
