/*
 * Shows the result of a trade-password update on the UI thread. Message -1 shows a success toast
 * and closes the activity, -2 shows the server text carried in obj, and any other code is ignored.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 处理各类型消息
class TradePwdSetHandler extends Handler {

	final TradePwdSetActivity activity;

	TradePwdSetHandler(TradePwdSetActivity tradepwdsetactivity) {
		activity = tradepwdsetactivity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case -1:
			Toast.makeText(activity.context, "设置成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case -2:
			if (msg.obj != null) {
				Toast.makeText(activity.context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}
}
