/*
 * On any message, builds a new adapter from the activity's current auctions list and attaches it
 * to the list view, so a worker must fill auctions before sending.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.SuccessfulAuctionAdapter;

class SuccessfulAuctionHandler extends Handler {

	final SuccessfulAuctionActivity activity;

	SuccessfulAuctionHandler(SuccessfulAuctionActivity successfulauctionactivity) {
		activity = successfulauctionactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adapter = new SuccessfulAuctionAdapter(activity.context2, activity.auctions);
		activity.listView.setAdapter(activity.adapter);
	}
}
