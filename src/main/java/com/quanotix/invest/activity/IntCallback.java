/*
 * Callback that receives one int code through onSelected, for implementers to supply.
 */
package com.quanotix.invest.activity;

public interface IntCallback {
	void onSelected(int code);
}
