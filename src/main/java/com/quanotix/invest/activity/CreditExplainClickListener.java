/*
 * Closes the credit explanation screen when its title back button is tapped; clicks on any other
 * view are ignored.
 */
package com.quanotix.invest.activity;

import android.view.View;

import com.quanotix.invest.R;

class CreditExplainClickListener implements View.OnClickListener {
	final CreditExplainActivity activity;

	CreditExplainClickListener(CreditExplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_back_btn:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
