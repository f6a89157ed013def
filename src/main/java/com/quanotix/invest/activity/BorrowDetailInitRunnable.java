/*
 * Picks the starting pager page from the "is_essential" intent extra: page 3 when it is true, and
 * page 4 when it is false or absent. It then hides the details progress bar. The pager is the
 * static viewPager on BorrowDetailActivity, so that pager must already exist when this runs.
 */
package com.quanotix.invest.activity;

import android.util.Log;
import android.view.View;

import com.quanotix.invest.R;

class BorrowDetailInitRunnable implements Runnable {

	BorrowDetailActivity activity;

	BorrowDetailInitRunnable(BorrowDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.i("BorrowDetailActivity", "onCreate run() viewPager.count = "
				+ BorrowDetailActivity.viewPager.getChildCount());
		boolean isEssential = activity.getIntent().getBooleanExtra(
				"is_essential", false);
		if (isEssential) {
			BorrowDetailActivity.viewPager.setCurrentItem(3);
		} else {
			BorrowDetailActivity.viewPager.setCurrentItem(4);
		}
		View viewById = activity.findViewById(R.id.details_progressBar);
		viewById.setVisibility(View.GONE);
	}

}
