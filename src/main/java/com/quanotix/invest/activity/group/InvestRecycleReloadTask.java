/*
 * Calls the activity's refreshDelayed, so that call can be posted to a handler.
 */
package com.quanotix.invest.activity.group;

class InvestRecycleReloadTask implements Runnable {

	@Override
	public void run() {
			activity.refreshDelayed();
	}
	
	InvestRecycleReloadTask(
			final DetailInvestRecycleActivity detailInvestRecycleActivity) {
		activity=detailInvestRecycleActivity;
	}

	final DetailInvestRecycleActivity activity;
}
