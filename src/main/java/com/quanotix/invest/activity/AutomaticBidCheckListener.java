/*
 * Keeps the automatic bid activity's four loan-type fields in step with their check boxes. Each
 * box sets its field to a fixed code when checked (net 1, second 2, tian biao 3, institution 5)
 * and to 0 when unchecked. The state is read from the activity's check box, not from the
 * callback's boolean.
 */
package com.quanotix.invest.activity;

import android.widget.CompoundButton;

import com.quanotix.invest.R;

class AutomaticBidCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final AutomaticBidActivity activity;

	AutomaticBidCheckListener(AutomaticBidActivity paramAutomaticBidActivity) {
		this.activity = paramAutomaticBidActivity;
	}

	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		// Ids not listed return through default. The net_borrowing_cbox case is empty, so it
		// leaves the switch and runs the code after it.
		switch (paramCompoundButton.getId()) {
		default:
			return;
		case R.id.institution_guarantee_borrowing_cbox:
			if (!this.activity.institutionCheckBox.isChecked()) {
				this.activity.loanTypeFourth = 0;
				return;
			}
			this.activity.loanTypeFourth = 5;
			return;
		case R.id.second_is_borrowing_cbox:
			if (!this.activity.secondBorrowingCheckBox.isChecked()) {
				this.activity.loanTypeSecond = 0;
				System.out.println("AutomaticBidActivity.enclosing_method()--secondType"
						+ this.activity.loanTypeSecond);
				return;
			}
			this.activity.loanTypeSecond = 2;
			System.out.println("AutomaticBidActivity.enclosing_method()--secondType"
					+ this.activity.loanTypeSecond);
			return;
		case R.id.tian_biao_borrowing_cbox:
			if (!this.activity.tianBiaoCheckBox.isChecked()) {
				this.activity.loanTypeThird = 0;
				System.out.println("AutomaticBidActivity.enclosing_method()--tianbiaoType"
						+ this.activity.loanTypeThird);
				return;
			}
			this.activity.loanTypeThird = 3;
			System.out.println("AutomaticBidActivity.enclosing_method()--tianbiaoType"
					+ this.activity.loanTypeThird);
			return;
		case R.id.net_borrowing_cbox:
		}
		// Reached only for net_borrowing_cbox, since every other case returns inside the switch.
		if (!this.activity.netBorrowingCheckBox.isChecked()) {
			this.activity.loanTypeFirst = 0;
			System.out.println("AutomaticBidActivity.enclosing_method()--netType="
					+ this.activity.loanTypeFirst);
			return;
		}
		this.activity.loanTypeFirst = 1;
		System.out.println("AutomaticBidActivity.enclosing_method()--netType="
				+ this.activity.loanTypeFirst);
	}
}
