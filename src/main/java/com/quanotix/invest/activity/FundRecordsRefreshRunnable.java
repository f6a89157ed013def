package com.quanotix.invest.activity;

class FundRecordsRefreshRunnable implements Runnable {
	final FundRecordsActivity activity;

	FundRecordsRefreshRunnable(FundRecordsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.curPage = 1;
		activity.resetList();
		activity.loadData();
		activity.finishLoading();
	}
}
