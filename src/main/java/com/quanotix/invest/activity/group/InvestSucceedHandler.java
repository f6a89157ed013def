package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.InvestSucceedAdapter;

class InvestSucceedHandler extends Handler {
	InvestSucceedHandler(InvestSucceedActivity investSucceedActivity) {
		this.activity=investSucceedActivity;
	}
	final InvestSucceedActivity activity;
	
	@Override
	public void handleMessage(Message msg) {
				// 2.首页，更新投资列表
				if (msg.what == 2) {
					// Only message 2 is handled. After the list is shown, loadData starts the
					// follow-up load.
					activity.adapter = new InvestSucceedAdapter(activity.context, activity.succeedList);
					activity.listView.setAdapter(activity.adapter);
					activity.loadData();
				}
		}
}
