/*
 * Wraps a list for a wheel, reading its size and items live; an out-of-range index gives an empty
 * string instead of an exception.
 */
package com.quanotix.invest.view.wheel;

import java.util.List;

/**
 * 列表滚轮数据: shows each item's text.
 */
public class ArrayWheelAdapter implements WheelAdapter {

	private final List items;

	public ArrayWheelAdapter(List items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= items.size()) {
			return "";
		}
		return String.valueOf(items.get(index));
	}
}
