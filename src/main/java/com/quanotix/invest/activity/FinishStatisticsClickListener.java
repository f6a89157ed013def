/*
 * Click listener that closes BorrowStatisticsActivity, whatever view was tapped.
 */
package com.quanotix.invest.activity;

import android.view.View;

class FinishStatisticsClickListener implements android.view.View.OnClickListener{

	BorrowStatisticsActivity activity;

	FinishStatisticsClickListener(BorrowStatisticsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
