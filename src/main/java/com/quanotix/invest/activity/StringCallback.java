package com.quanotix.invest.activity;

/** 返回 String 的回调接口 */
public interface StringCallback {
	void onResult(String result);
}
