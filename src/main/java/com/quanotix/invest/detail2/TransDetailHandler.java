/*
 * Applies results to TransDetailFragment on its looper: what 1 fills the page, what 0 shows
 * headBitmap, and what 2 toasts a follow result.
 */
package com.quanotix.invest.detail2;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.util.ViewUtil;

class TransDetailHandler extends Handler {
	final TransDetailFragment fragment;

	TransDetailHandler(TransDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.fillData();
		} else if (msg.what == 0) {
			fragment.personImageView.setImageBitmap(fragment.headBitmap);
		} else if (msg.what == 2) {

			if (msg.arg1 == -1) {

				if (msg.arg2 == 2) {
					ViewUtil.showToast(fragment.ctx, "你已关注此人");
				} else {
					ViewUtil.showToast(fragment.ctx, "关注此人成功");
				}

			} else {
				// On failure the toast text is msg.obj, shown as null when no object was attached.
				ViewUtil.showToast(fragment.ctx, String.valueOf(msg.obj));
			}

		}
	}
}
