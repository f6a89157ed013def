/*
 * Clears the main activity's back-press count when run, so the next press counts from zero.
 */
package com.quanotix.invest.activity;

class MainResetRunnable implements Runnable {
	final MainActivity activity;

	MainResetRunnable(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	public void run() {
		activity.backPressCount = 0;
	}
}
