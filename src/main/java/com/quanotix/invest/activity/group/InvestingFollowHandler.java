/*
 * Main-thread handler that shows InvestingFollowActivity's current list, picking either the
 * investing list or the followed list by isInvesting.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.InvestFollowAdapter;
import com.quanotix.invest.adapter.InvestingAdapter;

class InvestingFollowHandler extends Handler {
	InvestingFollowHandler(final InvestingFollowActivity investFollowActivity) {
		this.activity=investFollowActivity;
	}
	final InvestingFollowActivity activity;
	/**
	 * The message code is not checked, so any message rebuilds the adapter.
	 */
	@Override
	public void handleMessage(Message msg) {
		// isInvesting decides which list and adapter are shown. Only the investing branch chains
		// loadData.
		if ( activity.isInvesting) {
			activity.adapter = new InvestingAdapter(activity.context, activity.investingList);
			activity.listView.setAdapter(activity.adapter);
			activity.loadData();
		} else {
			
			activity.adapter = new InvestFollowAdapter(activity.context, activity.followList);
			activity.listView.setAdapter(activity.adapter);
		}
	}
}
