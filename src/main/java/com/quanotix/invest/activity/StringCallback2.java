/*
 * Callback that receives a single string result through onResult.
 */
package com.quanotix.invest.activity;

public interface StringCallback2 {

	public abstract void onResult(String s);
}
