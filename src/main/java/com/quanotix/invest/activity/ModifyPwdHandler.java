/*
 * Shows the outcome of a login-password change reported by ModifyPwdTask. Code -1 toasts success
 * and closes the screen, and 1 asks the user to log in first. Code 2 shows the server message in
 * obj if present, and other codes are ignored.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ModifyPwdHandler extends Handler {
	final ModifyLoginPwdAtivity activity;

	ModifyPwdHandler(ModifyLoginPwdAtivity paramModifyLoginPwdAtivity) {
		this.activity = paramModifyLoginPwdAtivity;
	}

	
	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case -1:
			Toast.makeText(this.activity.context, "修改成功", Toast.LENGTH_SHORT)
					.show();
			this.activity.finish();
			return;
		case 1:
			Toast.makeText(this.activity.context, "请先登录", Toast.LENGTH_SHORT)
					.show();
			return;
		case 2:
			if (paramMessage.obj != null) {
				Toast.makeText(this.activity.context, String.valueOf(paramMessage.obj),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
