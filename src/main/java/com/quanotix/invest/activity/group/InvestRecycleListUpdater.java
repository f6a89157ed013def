/*
 * Runs on the main thread after InvestRecycleDetailLoader has parsed a page; it adds that page's
 * rows to the activity's items and rebinds the list.
 */
package com.quanotix.invest.activity.group;

import com.quanotix.invest.adapter.InvestRecycleDetAdapter;
import com.quanotix.invest.entity.InvestRecycleDetBean;

class InvestRecycleListUpdater implements Runnable {

	@Override
	public void run() {
		// Rows are appended rather than replacing items, so each load adds to what earlier loads
		// put there, and a new adapter wraps the whole list.
		loader.activity.items.addAll(list);
		loader.activity.adapter = new InvestRecycleDetAdapter(loader.activity.context, loader.activity.items);
		loader.activity.listView.setAdapter(loader.activity.adapter);
		loader.activity.hideLoading();
		if (loader.activity.adapter != null) {
			loader.activity.adapter.notifyDataSetChanged();
		}
	}

	InvestRecycleListUpdater(InvestRecycleDetailLoader investRecycleDetailLoader, java.util.ArrayList<InvestRecycleDetBean> list) {
		loader = investRecycleDetailLoader;
		this.list=list;
	}
	
	private final java.util.ArrayList<InvestRecycleDetBean> list;
	final InvestRecycleDetailLoader loader;

}
