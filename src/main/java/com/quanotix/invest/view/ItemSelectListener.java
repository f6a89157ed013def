package com.quanotix.invest.view;

import java.util.Map;

/**
 * ListPickerDialog回调接口
 */
public interface ItemSelectListener {
	/**
	 * Keyed by the picker's title, with the chosen item's text as the value.
	 */
	void onItemSelected(Map<String, String> item);
}
