/*
 * Handles the two messages sent by TransConfirmActivity's worker threads: 0 fills the loaded debt
 * details into the view and 1 reports a bid result.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.R;
import com.quanotix.invest.util.ViewUtil;

class TransConfirmHandler extends Handler {

	final TransConfirmActivity activity;

	TransConfirmHandler(TransConfirmActivity transconfirmactivity) {
		activity = transconfirmactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.fillData();
		} else if (msg.what == 1)
		{
			// A null submitBean shows the generic server-error text, while error -1 reloads the
			// details so they reflect the new bid.
			if (activity.submitBean == null) {
				ViewUtil.showToast(activity.context, R.string.intern_serv_err);
			} else {
				if (activity.submitBean.getError() == -1) {// 竞拍成功
					ViewUtil.showToast(activity.context, "竞拍成功 ");
					activity.loadDetail();
				} else {// 执行失败
					ViewUtil.showToast(activity.context, activity.submitBean.getMsg());
				}
			}
			// Both branches re-enable the clicked button and dismiss the loading dialog, so
			// another bid can be placed after any outcome.
			activity.clickedView.setEnabled(true);
			activity.loadingDialog.dismiss();
		}
	}
}
