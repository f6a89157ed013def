/*
 * Ends only the pull-to-refresh state of the detail list and leaves load-more untouched.
 */
package com.quanotix.invest.activity.group;

class InvestRecycleStopRefreshTask implements Runnable {

	@Override
	public void run() {
			activity.listView.stopRefresh();
		
	}

	InvestRecycleStopRefreshTask(final DetailInvestRecycleActivity activityRef)
	{
		activity=activityRef;
	}
	
	final DetailInvestRecycleActivity activity;
}
