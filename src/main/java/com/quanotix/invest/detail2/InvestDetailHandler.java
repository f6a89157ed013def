/*
 * Runs UI updates for InvestDetailFragment: what 1 turns a follow result into a toast, arg1 -1
 * counting as success and arg2 2 as already followed, and what 3 shows headBitmap.
 */
package com.quanotix.invest.detail2;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.util.ViewUtil;

class InvestDetailHandler extends Handler {
	final InvestDetailFragment fragment;

	InvestDetailHandler(InvestDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (msg.arg1 == -1) {
				if (msg.arg2 == 2) {
					ViewUtil.showToast(fragment.ctx, "你已关注此人");
				} else {
					ViewUtil.showToast(fragment.ctx, "关注此人成功");
				}

			} else {
				ViewUtil.showToast(fragment.ctx, "关注此人失败");
			}

		} else if (msg.what == 3) {
			fragment.initiatorImageView.setImageBitmap(fragment.headBitmap);
		}

	}
}
