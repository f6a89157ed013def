/*
 * Shows the server message as a short toast (duration 0 is Toast.LENGTH_SHORT) on whatever thread
 * runs it; CancelDebtTask posts it to the UI thread.
 */
package com.quanotix.invest.adapter;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final CancelDebtTask task;
	private final String message;

	ToastRunnable(CancelDebtTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(task.adapter.context, "" + this.message, 0).show();
	}
}
