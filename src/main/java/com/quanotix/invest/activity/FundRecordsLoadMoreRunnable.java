/*
 * Loads the next page of fund records while pages remain; otherwise it stops the list's load-more
 * indicator.
 */
package com.quanotix.invest.activity;

import com.quanotix.invest.util.CommonUtils;

class FundRecordsLoadMoreRunnable implements Runnable {
	final FundRecordsActivity activity;

	FundRecordsLoadMoreRunnable(FundRecordsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// totalPageNum arrives as a string. For example, pageIndex 2 with "3" loads page 3, while
		// pageIndex 3 with "3" stops.
		int currentPage = CommonUtils.parseIntSafe(activity.totalPageNum);
		if (activity.pageIndex < currentPage) {
			activity.pageIndex = activity.pageIndex + 1;
			activity.loadRecords();
			activity.onLoadFinished();
		} else {
			activity.listView.stopLoadMore();
		}
	}
}
