/*
 * Loads the detail of one borrow on a worker thread, fills a new InvestDetailBean on the activity
 * and sends code 0 to the handler on success. Code 6 is queued first, to show the progress bar.
 */
package com.quanotix.invest.activity;

import com.quanotix.invest.entity.InvestDetailBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONException;

class InvestDetailLoadThread extends Thread {
	final InvestConfirmActivity activity;

	InvestDetailLoadThread(InvestConfirmActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		activity.handler.sendEmptyMessageDelayed(6, 10L);
		// With no borrowId on the activity, the one saved in preferences is used, or an empty
		// string if none is saved.
		if (CommonUtils.isEmptyString(activity.borrowId)) {
			activity.borrowId = PrefsUtils.getString(activity.context,
					"borrowId", "");
		}
		activity.detail = new InvestDetailBean();
		String data = "{'borrowId':'" + activity.borrowId + "'}";
		String result = HttpUtils.getActionResultNoShow(activity.context,
				"queryBorrowDetail.do", data);
		try {
			SafeJsonObject json = new SafeJsonObject(result);
			CommonUtils.fillBeanFromJson(json, activity.detail);

			activity.hasDetail = true;// 已成功加载
			activity.handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			// On a parse failure, loading is retried through loadDetail up to two more times,
			// counted by retryCount.
			if (activity.retryCount < 2) {
				activity.retryCount++;
				activity.loadDetail();
			}
			System.err.println("InvestConfirmActivity.initData()异常 = "
					+ e.getMessage());
			e.printStackTrace();
		}
	}
}
