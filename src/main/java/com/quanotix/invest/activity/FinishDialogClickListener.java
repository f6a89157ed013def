/*
 * Dialog button listener that finishes the activity held in BorrowDetailActivity's own activity
 * field, whichever button is pressed.
 */
package com.quanotix.invest.activity;

import android.content.DialogInterface;

class FinishDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	BorrowDetailActivity activity;

	FinishDialogClickListener(BorrowDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.activity.finish();

	}

}
