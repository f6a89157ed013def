/*
 * Closes the helper screen when the title bar's back button is clicked. Clicks on any other view
 * are ignored.
 */
package com.quanotix.invest.activity;

import android.view.View;

class HelperBackClickListener implements View.OnClickListener {
	final HelperActivity activity;

	HelperBackClickListener(HelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			activity.finish();
			break;
		}
	}
}
