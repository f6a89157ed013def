/*
 * Turns worker-thread message codes into UI updates on the handler's Looper thread. Code 3 reloads
 * the form, 4 shows the head image, 0 and 1 report a head upload, and 2 reports a submit.
 */
package com.quanotix.invest.borrow;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.util.ViewUtil;

class PersonInfoHandler extends Handler {
	
	PersonInfoHandler(BorrowPersonInfo borrowPersonInfo){
		owner = borrowPersonInfo;
	}
	
	final BorrowPersonInfo owner;
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			owner.reload();
			owner.fillForm();
		} else if (msg.what == 4) {
			owner.headImg.setImageBitmap(owner.headBitmap);
		} else if (msg.what == 0) {
			ViewUtil.showToast(owner.context, "头像缓存成功");
		} else if (msg.what == 1) {
			if (msg.obj != null) {
				ViewUtil.showToast(owner.context, "头像缓存失败:" + msg.obj,
						3000);
			} else {
				ViewUtil.showToast(owner.context, "头像缓存失败");
			}
		} else if (msg.what == 2) {
			// An arg1 of -1 means success, and any other value shows obj as the toast. The submit
			// button is re-enabled either way.
			if (msg.arg1 == -1) {
				ViewUtil.showToast(owner.context, "提交个人信息成功");
				owner.activity.visibility = -1;
				owner.activity.unusedTitle = null;
			} else {
				ViewUtil.showToast(owner.context, String.valueOf(msg.obj));
			}
			owner.submitView.setEnabled(true);
		}
		// Runs for every message, so the photo popup closes even after unrelated ones.
		if (owner.photoPopup != null)
			owner.photoPopup.dismiss();
	}
}
