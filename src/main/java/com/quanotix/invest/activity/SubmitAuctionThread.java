/*
 * Submits an auction bid for the current debt on a worker thread. It stores the server's reply in
 * submitBean and sends message 1 so that TransConfirmHandler reports the outcome.
 */
package com.quanotix.invest.activity;

import android.util.Log;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.ViewUtil;

class SubmitAuctionThread extends Thread {

	final TransConfirmActivity activity;

	SubmitAuctionThread(TransConfirmActivity transconfirmactivity) {
		activity = transconfirmactivity;
	}

	@Override
	public void run() {
		// isBidding stays true for the whole blocking request and is cleared only after the
		// handler message has been queued.
		activity.isBidding = true;
		String params = "{'debtId':'" + activity.debtId + "','auctionPrice':'" + ViewUtil.getAmount(activity.bidEdit) + "','pwd':'"
				+ activity.encryptedPassword + "'}";
		Log.d("TransConfirmActivity.submit().new Thread() {...}", "run() info debtId =" + activity.debtId);
		activity.submitBean = HttpUtils.getSubmitBean(activity.context,
				"addAuctingDebt.do", params);

		activity.handler.sendEmptyMessage(1);
		activity.isBidding = false;
	}
}
