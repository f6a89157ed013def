/*
 * Ends the info list's pull-to-refresh and load-more states, then sets its refresh label to a
 * fixed prefix plus the current local date and time.
 */
package com.quanotix.invest.activity.group;

import java.util.Date;

//刷新任务
class HeaderRefreshTask implements Runnable {
	final ManageInfoBaseActivity activity;

	HeaderRefreshTask(ManageInfoBaseActivity manageinfobaseactivity) {
		this.activity = manageinfobaseactivity;
	}

	@Override
	public void run() {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime("\u4E0A\u6B21\u66F4\u65B0\u4E8E\uFF1A"
				+ (new Date()).toLocaleString());
	}
}
