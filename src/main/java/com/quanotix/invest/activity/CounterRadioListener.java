/*
 * Keeps the calculator's repayment mode in step with its two radio buttons. Checking the monthly
 * button sets mode 1, and checking the interest button sets mode 2.
 */
package com.quanotix.invest.activity;

import android.widget.CompoundButton;

import com.quanotix.invest.R;

class CounterRadioListener implements CompoundButton.OnCheckedChangeListener {
	final CounterActivity activity;

	CounterRadioListener(CounterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.counter_mon_rdb:
			// Testing the checked state means that the event fired when a button is cleared leaves
			// mode as it was.
			if (activity.monthlyRadio.isChecked()) {
				activity.mode = 1;
			}
			break;
		case R.id.counter_interest_rdb:
			if (activity.interestRadio.isChecked()) {
				activity.mode = 2;
			}
			break;
		}

	}

}
