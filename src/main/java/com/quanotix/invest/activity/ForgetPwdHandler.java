/*
 * Shows the outcome of forgot-password requests on the main thread. Code 0 is a successful reset
 * and closes the screen, code 1 shows the server's message from msg.obj, and code 2 confirms the
 * SMS code was sent.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ForgetPwdHandler extends Handler {
	final ForgetPwdActivity activity;

	ForgetPwdHandler(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// 重置成功
		case 0:
			Toast.makeText(activity, "重置成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		// 服务器返回的错误信息
		case 1:
			if (msg.obj != null) {
				Toast.makeText(activity, String.valueOf(msg.obj),
						Toast.LENGTH_SHORT).show();
			}
			break;
		// 成功获取验证码
		case 2:
			Toast.makeText(activity.context, "成功获取验证码", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;

		}

	}
}
