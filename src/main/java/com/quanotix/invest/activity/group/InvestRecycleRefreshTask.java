/*
 * Ends both the pull-to-refresh and the load-more states of DetailInvestRecycleActivity's list and
 * stamps the refresh time with the current date in locale format; because it touches views, it
 * runs on the main thread.
 */
package com.quanotix.invest.activity.group;

import java.util.Date;

class InvestRecycleRefreshTask implements Runnable {

	@Override
	public void run() {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime("上次更新于："
				+ new Date().toLocaleString());
	}
	
	InvestRecycleRefreshTask(DetailInvestRecycleActivity detailInvestRecycleActivity) {
		activity=detailInvestRecycleActivity;
	}
	final DetailInvestRecycleActivity activity;
}
