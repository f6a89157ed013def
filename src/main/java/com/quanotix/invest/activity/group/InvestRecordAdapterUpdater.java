/*
 * Rebuilds InvestRecycleActivity's adapter from recycleList, hides the loading view and attaches
 * the adapter to the list; because it touches views, it must run on the main thread.
 */
package com.quanotix.invest.activity.group;

import com.quanotix.invest.adapter.InvestRecycleAdapter;

class InvestRecordAdapterUpdater implements Runnable {
	InvestRecordAdapterUpdater(final InvestRecycleActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {

		
		activity.adapter = new InvestRecycleAdapter(activity.context, activity.recycleList);
		activity.hideLoading();
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		activity.listView.setAdapter(activity.adapter);
	}
	
	final InvestRecycleActivity activity;
}
