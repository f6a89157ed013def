/*
 * Handles results sent by the login task, on the handler's thread. Message 0 reloads account data,
 * shows a success toast and closes the login screen. Message 1 shows its obj text as a toast, and
 * other codes are ignored.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanotix.invest.util.ViewUtil;

class LoginMessageHandler extends Handler {
	final LoginActivity activity;

	LoginMessageHandler(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	
	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case 0:
			ViewUtil.loadAccountSync(this.activity.context, null, null);
			Toast.makeText(this.activity.context, "登录成功", Toast.LENGTH_SHORT)
					.show();
			// fromPage must be non-null here; either branch finishes the activity.
			if (this.activity.fromPage.equals("RegisterActivity")) {
				this.activity.finish();
				return;
			}
			this.activity.finish();
			return;
		case 1:
			if (paramMessage.obj != null)
				Toast.makeText(this.activity.context,
						String.valueOf(paramMessage.obj), Toast.LENGTH_SHORT)
						.show();
		}
	}

}
