/*
 * Loads one debt's details on a worker thread for TransConfirmActivity. It posts the debt id,
 * wraps the reply in a SafeJsonObject and builds a TransDetailBean on the activity. It then sends
 * message 0, which TransConfirmHandler answers by calling fillData.
 */
package com.quanotix.invest.activity;

import com.quanotix.invest.entity.TransDetailBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

class LoadDebtDetailThread extends Thread {

	final TransConfirmActivity activity;

	LoadDebtDetailThread(TransConfirmActivity transconfirmactivity) {
		activity = transconfirmactivity;
	}

	@Override
	public void run() {
		// If another load is still in progress, this run does nothing; the flag is cleared on both
		// the success path and the failure path.
		if (!activity.isInitialized) {
			activity.isInitialized = true;
			try {
				String params = "{'id':'" + activity.debtId + "'}";
				String url = "queryDebtDetail.do";
				String result = HttpUtils.getActionResult(
						activity.context, url, params);
				SafeJsonObject jsonObj = new SafeJsonObject(result);
				CommonUtils.printJson(jsonObj, activity.tag);
				activity.detailBean = new TransDetailBean();
				activity.detailBean.initData(jsonObj);
				if (activity.detailBean != null) {
					activity.handler.sendEmptyMessage(0);
				}
				activity.isInitialized = false;
			} catch (Exception ex) {
				activity.isInitialized = false;
				ex.printStackTrace();
			}
		}
	}
}
