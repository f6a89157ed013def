/*
 * Callback with no arguments, signalling that some work has finished.
 */
package com.quanotix.invest.activity;

public interface VoidCallback2 {

	public abstract void onComplete();
}
