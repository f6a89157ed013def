/*
 * Appends a batch of already-parsed transfer items to the activity's dataList, then refreshes the
 * list through the adapter if one has been set.
 */
package com.quanotix.invest.activity.group;

import java.util.ArrayList;

class AppendTransTask implements Runnable {
	final TransActivity activity;
	private final ArrayList listItems;

	AppendTransTask(TransActivity transactivity, ArrayList arraylist) {
		this.activity = transactivity;
		listItems = arraylist;
	}

	@Override
	public void run() {
		activity.dataList.addAll(listItems);//将所有的元素添加到转账的记录里去

		if (activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}
}
