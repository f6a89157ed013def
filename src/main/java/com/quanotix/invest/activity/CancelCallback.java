/*
 * Single no-argument callback method, onCancel, for implementers to supply.
 */
package com.quanotix.invest.activity;

public interface CancelCallback {
	void onCancel();
}
