/*
 * Holds a page position and, when run, applies the activity's title color update for that
 * position, so the update can be run later.
 */
package com.quanotix.invest.activity;

class InvestDetailScrollRunnable implements Runnable {
	private final int position;

	final InvestDetailActivity activity;

	InvestDetailScrollRunnable(InvestDetailActivity paramInvestDetailActivity,
			int paramInt) {
		this.activity = paramInvestDetailActivity;
		this.position = paramInt;
	}

	public void run() {
		this.activity.updateTitleColor(this.position);
	}
	
}
