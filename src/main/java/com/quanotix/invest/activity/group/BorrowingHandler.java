/*
 * Calls bindData on the borrowing detail activity for every message, whatever its code, so
 * background work can trigger binding.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

class BorrowingHandler extends Handler {
	final DetailBorrowingActivity activity;

	BorrowingHandler(DetailBorrowingActivity detailborrowingactivity) {
		this.activity = detailborrowingactivity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.bindData();
	}
}
