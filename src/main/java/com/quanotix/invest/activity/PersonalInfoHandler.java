/*
 * Turns the status codes posted by the personal-info tasks and the avatar upload thread into
 * toasts and view updates. It runs on the looper of the thread that built it. Codes 0 and 6 come
 * from the SMS task, 2 from the profile load, 5 and 6 from the save, and 10 and 11 from the avatar
 * upload.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanotix.invest.util.ViewUtil;

class PersonalInfoHandler extends Handler {

	final MyAccountPersonalInfoActivity activity;

	PersonalInfoHandler(MyAccountPersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -2:
			Toast.makeText(this.activity.context, "未填写个人信息", 0).show();
			break;
		case 0:
			Toast.makeText(this.activity.context, "成功获取验证码", 0).show();
			break;
		case 1:
			Toast.makeText(this.activity.context, "请先登录", 0).show();
			break;
		case 2:
			// headBitmap must already be set by the load task before code 2 is sent.
			this.activity.headImage.setImageBitmap(this.activity.headBitmap);
			break;
		case 5:
			Toast.makeText(this.activity.context, "提交成功", 0).show();
			this.activity.finish();
			break;
		case 6:
			if (msg.obj != null) {
				Toast.makeText(this.activity.context,
						String.valueOf(msg.obj), 0).show();
			}
			break;
		case 10:
			ViewUtil.showToast(this.activity.context, "头像缓存成功");
			if (this.activity.headPopup != null) {
				this.activity.headPopup.dismiss();
			}
			break;
		case 11:
			if (msg.obj != null) {
				// With a server message the failure toast shows that text for 3000 ms; in both
				// branches the avatar popup is closed if present.
				ViewUtil.showToast(this.activity.context, "头像缓存失败:" + msg.obj,
						3000);
				if (this.activity.headPopup != null) {
					this.activity.headPopup.dismiss();
				}
			} else {
				ViewUtil.showToast(this.activity.context, "头像缓存失败");
				if (this.activity.headPopup != null) {
					this.activity.headPopup.dismiss();
				}
			}
			break;
		}
	}
}
