/*
 * Calls bindData on the examination detail activity for every message, whatever its code, so
 * background loading can trigger binding.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

//审查的消息Handler
class ExaminHandler extends Handler {
	final DetailBorrowExaminActivity activity;

	ExaminHandler(DetailBorrowExaminActivity detailborrowexaminactivity) {
		this.activity = detailborrowexaminactivity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.bindData();
	}
}
