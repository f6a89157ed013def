/*
 * Main-thread handler for InvestRecycleActivity: message 2 rebuilds the adapter from recycleList,
 * hides the loading view and sets the adapter on the list, and any other message is ignored.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.InvestRecycleAdapter;

class InvestRecordHandler extends Handler {
	final InvestRecycleActivity activity;

	InvestRecordHandler(final InvestRecycleActivity investRecycleActivity) {
		this.activity=investRecycleActivity;
	}
	@Override
	public void handleMessage(Message msg) {

			// 2.首页，更新投资列表
			if (msg.what == 2) {
				activity.adapter = new InvestRecycleAdapter(activity.context, activity.recycleList);
				activity.hideLoading();
				activity.listView.setAdapter(activity.adapter);
			}

	}

}
