/*
 * Applies the results of background work to the investment confirmation screen on the main thread,
 * keyed by message code. Code 0 binds the loaded detail, 1 shows balances, 3 reports a bid, 4
 * closes with a result, 6 shows the progress bar and 7 opens the borrow detail. All codes except 4
 * and 6 end by hiding the progress bar.
 */
package com.quanotix.invest.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;

class InvestConfirmHandler extends Handler {
	final InvestConfirmActivity activity;

	InvestConfirmHandler(InvestConfirmActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.bindDetail();
			break;

		// 显示加载视图后直接返回
		case 6:
			activity.loadProgressBar.setVisibility(View.VISIBLE);
			return;

		case 4:
			activity.setResult(-1);
			activity.finish();
			return;

		case 3:
			// A null submitBean is shown as a server error. An error of -1 marks a successful bid:
			// balances and detail are reloaded, and code 4 is sent 2500 ms later, the same length
			// as the toast, to close the screen.
			if (activity.submitBean == null) {
				ViewUtil.showToast(activity.context, R.string.intern_serv_err);
			} else if (activity.submitBean.getError() == -1) {
				ViewUtil.showToast(activity.context, "投标成功 ", 2500);
				ViewUtil.loadAccountAsync(activity.context, activity.moneyTv,
						activity.useMoneyTv);
				activity.loadDetail();
				activity.handler.sendEmptyMessageDelayed(4, 2500L);
			} else {
				ViewUtil.showToast(activity.context,
						activity.submitBean.getMsg());
			}
			// The invest button is re-enabled and the tip dialog dismissed on every outcome,
			// including failure.
			activity.investBtn.setEnabled(true);
			if (activity.tipDialog != null) {
				activity.tipDialog.dismiss();
			}
			break;
		case 1:
			// A usable amount of zero or less opens a top-up prompt instead of showing the
			// balances.
			if (CommonUtils
					.parseDoubleSafe(activity.usableAmount) > 0.0) {
				activity.useMoneyTv.setText(activity.usableAmount);
				activity.moneyTv.setText(activity.accountAmount);
			} else {
				ViewUtil.showConfirmDialog(activity.context, "投资", "您的可用金额不足！请充值",
						null);
			}
			break;

		case 7:
			Intent intent2 = new Intent(activity.context, BorrowDetailActivity.class);
			intent2.putExtra("bid", 10);
			activity.context.startActivity(intent2);
			activity.finish();
			break;
		default:
			break;
		}
		activity.loadProgressBar.setVisibility(View.GONE);
	}
}
