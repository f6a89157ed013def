/*
 * Turns status codes posted to the automatic bid screen's handler into toasts: code 1 asks the
 * user to log in first, code -1 reports success and closes the screen.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AutomaticBidHandler extends Handler {
	final AutomaticBidActivity activity;

	AutomaticBidHandler(AutomaticBidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other code is ignored.
		switch (msg.what) {
		case 1:
			Toast.makeText(activity.context, "请先登录", Toast.LENGTH_SHORT).show();
			break;
		case -1:
			Toast.makeText(activity.context, "操作成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		}
	}

}
