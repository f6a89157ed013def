/*
 * Runs on the activity's handler thread, appending one fetched page of fund records to the
 * activity's list and refreshing the adapter if one exists.
 */
package com.quanotix.invest.activity;

import java.util.ArrayList;

class FundRecordsAppendRunnable implements Runnable {
	final FundRecordsLoadTask task;
	private final ArrayList records;

	FundRecordsAppendRunnable(FundRecordsLoadTask task, ArrayList records) {
		this.task = task;
		this.records = records;
	}

	public void run() {
		task.activity.records.addAll(records);
		if (task.activity.adapter != null)
			task.activity.adapter.notifyDataSetChanged();
	}
}
