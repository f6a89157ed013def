/*
 * On any message, builds a FailedDebtAdapter from the activity's current auctionList and sets it
 * on the list view, so the list must be filled before sending.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.FailedDebtAdapter;

class TransferFailedHandler extends Handler {

	final TransferFailedDebtActivity activity;

	TransferFailedHandler(TransferFailedDebtActivity transferfaileddebtactivity) {
		activity = transferfaileddebtactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adapter = new FailedDebtAdapter(activity.context, activity.auctionList);
		activity.listView.setAdapter(activity.adapter);
	}
}
