/*
 * Posted by refreshListView to stop both refresh and load-more on the list and to show the current
 * time, in locale format, as the last update.
 */
package com.quanotix.invest.activity.group;

import java.util.Date;

class ListBaseRefreshTask implements Runnable {

		ListBaseRefreshTask(InvestListBaseActivity activityRef) {
			activity = activityRef;
		}

		final InvestListBaseActivity activity;

		@Override
		public void run() {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			activity.listView.setRefreshTime("最近更新于：" + new Date().toLocaleString());
		}

	}
