/*
 * Handles message 1, which FeedbackTask posts to the activity's handler after a successful
 * submission, by clearing the input box and showing a success toast; other codes are ignored.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FeedbackHandler extends Handler {
	final FeedbackActivity activity;

	FeedbackHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1://提示成功，并清空输入
			activity.contentEdit.setText("");
			Toast.makeText(activity.context, "提交成功", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
