/*
 * Restarts the fund record list from page 1: it clears the stored records, loads again, then
 * signals that loading finished.
 */
package com.quanotix.invest.activity;

class FundRecordsRefreshRunnable implements Runnable {
	final FundRecordsActivity activity;

	FundRecordsRefreshRunnable(FundRecordsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.pageIndex = 1;
		activity.clearRecords();
		activity.loadRecords();
		activity.onLoadFinished();
	}
}
