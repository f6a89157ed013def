/*
 * Main-thread handler for DetailInvestRecycleActivity: message 0 rebuilds the adapter from items
 * and shows it, and message 1 only hides the loading view.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanotix.invest.adapter.InvestRecycleDetAdapter;

class InvestRecycleHandler extends Handler {
	InvestRecycleHandler(DetailInvestRecycleActivity detailInvestRecycleActivity) {
		this.activity=detailInvestRecycleActivity;
	}
	final DetailInvestRecycleActivity activity;
	@Override
	public void handleMessage(Message msg) {
			// 0 代表刷新
			if (msg.what == 0) {
				activity.adapter = new InvestRecycleDetAdapter(activity.context, activity.items);
				activity.listView.setAdapter(activity.adapter);
				activity.hideLoading();
			} else if (msg.what == 1) {
				activity.hideLoading();
			}
			// loadingBar2 is hidden after every message, whatever its code.
			activity.loadingBar2.setVisibility(View.GONE);
	}
}
