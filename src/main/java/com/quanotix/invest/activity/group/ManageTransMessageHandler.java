/*
 * Runs on the handler's thread and acts on codes from setViewResult and LoadTransThread. Code 0
 * refreshes the adapter, 1 shows the empty view, 3 and 4 toggle pull-up loading, and 5 shows a
 * no-match toast naming searchTitle.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.util.ViewUtil;

//消息处理
class ManageTransMessageHandler extends Handler {
	final ManageTransBaseActivity activity;

	ManageTransMessageHandler(ManageTransBaseActivity managetransbaseactivity) {
		this.activity = managetransbaseactivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.adapter.notifyDataSetChanged();
			break;
		// Code 1 returns before hideNoData, so the empty view stays visible. Every other code,
		// including 2 and unknown codes, hides it.
		case 1:
			activity.showNoData();
			return;
		case 3:
			activity.listView.setPullLoadEnable(false);
			break;
		case 4:
			activity.listView.setPullLoadEnable(true);
			break;
		case 5:
			ViewUtil.showToast(activity.context,
					(new StringBuilder("\u6CA1\u6709 \u201C")).append(activity.searchTitle)
							.append("\u201D \u8BB0\u5F55").toString());//没有
			break;
		default:
			break;
		}
		activity.hideNoData();
	}
}
