package com.quanotix.invest.activity;

import com.quanotix.invest.util.CommonUtils;

class FundRecordsLoadMoreRunnable implements Runnable {
	final FundRecordsActivity activity;

	FundRecordsLoadMoreRunnable(FundRecordsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		int currentPage = CommonUtils.toInt(activity.totalPageNum);
		if (activity.curPage < currentPage) {
			activity.curPage = activity.curPage + 1;
			activity.loadData();
			activity.finishLoading();
		} else {
			activity.recordListView.stopLoadMore();
		}
	}
}
