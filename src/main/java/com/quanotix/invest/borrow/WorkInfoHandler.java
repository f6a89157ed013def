/*
 * Runs fragment view updates on its Looper's thread: message 1 refreshes the whole form and the
 * province/city labels, message 3 refreshes only those labels, and other codes are ignored.
 */
package com.quanotix.invest.borrow;

import android.os.Handler;
import android.os.Message;

class WorkInfoHandler extends Handler {
	final WorkInfoFragment fragment;

	WorkInfoHandler(WorkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			if (msg.what == 1) {
				this.fragment.showWorkInfo();
				this.fragment.showCityAndProvince();
			} else if (msg.what == 3) {
				this.fragment.showCityAndProvince();
			}
		}
	}
}
