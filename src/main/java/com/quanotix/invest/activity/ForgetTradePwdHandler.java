/*
 * Reports the trade-password reset result. Code 1 shows a success toast through the application
 * context and closes the screen; code 4 shows the server message from msg.obj as a long toast.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ForgetTradePwdHandler extends Handler {
	final ForgetTradePwdActivity activity;

	ForgetTradePwdHandler(ForgetTradePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(activity.appContext, "修改成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;

		case 4:
			if (msg.obj != null) {
				Toast.makeText(activity.context, String.valueOf(msg.obj),
						Toast.LENGTH_LONG).show();
			}
			break;

		}
	}
}
