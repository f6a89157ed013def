/*
 * Posted by scheduleRefreshDone after each load. It stops the list's refresh and load-more states
 * and sets the refresh label to a fixed prefix plus the current local time.
 */
package com.quanotix.invest.activity.group;

import java.util.Date;

//刷新结果的任务
class ListRefreshTask implements Runnable {
	final ManageTransBaseActivity activity;

	ListRefreshTask(ManageTransBaseActivity managetransbaseactivity) {
		this.activity = managetransbaseactivity;
	}

	@Override
	public void run() {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime("\u4E0A\u6B21\u66F4\u65B0\u4E8E\uFF1A"
				+ (new Date()).toLocaleString());
	}
}
