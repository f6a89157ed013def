package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.BorrowRepaidAdapter;
import com.quanotix.invest.adapter.BorrowSucceedAdapter;

//还款的消息的Handler
class RepayListHandler extends Handler {
	final BorrowSuccAlreadRepayActivity activity;

	RepayListHandler(BorrowSuccAlreadRepayActivity borrowsuccalreadrepayactivity) {
		this.activity = borrowsuccalreadrepayactivity;
	}

	/**
	 * Only code 2 swaps in an adapter picked by successMode. loadData runs for every message,
	 * since the if has no braces.
	 */
	@Override
	public void handleMessage(Message message) {
		if (message.what == 2)
			if (activity.successMode) {
				activity.adapter = new BorrowSucceedAdapter(activity.context, activity.items);
				activity.listView.setAdapter(activity.adapter);
				activity.listView.setTag("\u6210\u529F\u7684\u501F\u6B3E");
			} else {
				activity.adapter = new BorrowRepaidAdapter(activity.context, activity.items);
				activity.listView.setAdapter(activity.adapter);
				activity.listView.setTag("\u5DF2\u8FD8\u501F\u6B3E");
			}
		activity.loadData();
	}
}
