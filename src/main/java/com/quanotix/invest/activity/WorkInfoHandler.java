/*
 * Shows work-info results on the handler's thread. Code 2 toasts success and closes the screen,
 * and -2 shows a fixed notice. Codes 3 and 0 show obj as a toast when present, and other codes are
 * ignored. WorkInfoSaveTask sends only 2 and 3.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WorkInfoHandler extends Handler {
	final MyAccountPerWorkInfoActivtiy activity;

	WorkInfoHandler(MyAccountPerWorkInfoActivtiy paramMyAccountPerWorkInfoActivtiy) {
		this.activity = paramMyAccountPerWorkInfoActivtiy;
	}

	
	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case -2:
			Toast.makeText(this.activity.context, "未填写工作信息", Toast.LENGTH_SHORT)
					.show();
			return;
		case 2:
			Toast.makeText(this.activity.context, "提交成功", Toast.LENGTH_SHORT)
					.show();
			this.activity.finish();
			return;
		case 3:
			if (paramMessage.obj != null) {
				Toast.makeText(this.activity.context, String.valueOf(paramMessage.obj),
						Toast.LENGTH_SHORT).show();
			}
			return;
		case 0:
			if (paramMessage.obj != null) {
				Toast.makeText(this.activity.context, String.valueOf(paramMessage.obj),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
