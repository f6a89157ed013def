/*
 * Logs when the name field has no focus.
 */
package com.quanotix.invest.borrow;

import android.util.Log;
import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
	FocusChangeListener(BorrowPersonInfo borrowPersonInfo) {
		owner = borrowPersonInfo;
	}

	final BorrowPersonInfo owner;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Tests et_name rather than v or hasFocus, so a focus change on any attached view logs
		// while et_name lacks focus.
		if (!owner.et_name.hasFocus()) {
			Log.i("BorrowPersonInfo.load().new OnFocusChangeListener() {...}",
					"onFocusChange() 失焦 ");
		}
	}
}
