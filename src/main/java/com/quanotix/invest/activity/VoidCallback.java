/*
 * Single no-argument method, onComplete, for implementers to supply.
 */
package com.quanotix.invest.activity;

/** 无返回值回调 */
public interface VoidCallback {
	void onComplete();
}
