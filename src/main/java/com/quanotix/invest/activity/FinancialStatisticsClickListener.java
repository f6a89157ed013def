/*
 * Click handler that closes the financial statistics screen by finishing its activity, whatever
 * view was clicked.
 */
package com.quanotix.invest.activity;

import android.view.View;

class FinancialStatisticsClickListener implements View.OnClickListener {
	final FinancialStatisticsActivity activity;

	FinancialStatisticsClickListener(FinancialStatisticsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
