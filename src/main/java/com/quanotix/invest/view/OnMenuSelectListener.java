/*
 * Callback that receives a map from each menu title to the chosen item text.
 */
package com.quanotix.invest.view;

import java.util.Map;

/**
 * BottomMenu回调接口
 */
public interface OnMenuSelectListener
{
	void onMenuSelected(Map map);
}
