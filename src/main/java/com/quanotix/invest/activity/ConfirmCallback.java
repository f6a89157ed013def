/*
 * Single no-argument callback method, onConfirm, for implementers to supply.
 */
package com.quanotix.invest.activity;

public interface ConfirmCallback {
	void onConfirm();
}
