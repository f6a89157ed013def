/*
 * Fetches the account balance on a background thread and hands it to the invest confirm activity.
 * It queues message 6 on the activity's handler and requests queryHome.do with an empty JSON body.
 * It then stores accountSum and usableAmount on the activity and sends message 1.
 */
package com.quanotix.invest.activity;

import android.util.Log;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

class HomeInfoThread extends Thread {
	final InvestConfirmActivity activity;

	HomeInfoThread(InvestConfirmActivity paramInvestConfirmActivity) {
		this.activity = paramInvestConfirmActivity;
	}

	public void run() {
		this.activity.handler.sendEmptyMessageDelayed(6, 10L);
		try {
			String str2 = HttpUtils.getActionResultNoShow(
					this.activity.context, "queryHome.do", "{}");
			SafeJsonObject safeJsonObject = new SafeJsonObject(str2);
			activity.accountAmount = safeJsonObject.getString("accountSum");
			activity.usableAmount = safeJsonObject.getString("usableAmount");
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			Log.i(this.activity.className, String.valueOf(e.getMessage()));
			e.printStackTrace();
			// Each failure raises errorCode and calls refreshBalance again; once errorCode reaches
			// 2, failures are only logged.
			if (this.activity.errorCode < 2) {
				InvestConfirmActivity lInvestConfirmActivity = this.activity;
				lInvestConfirmActivity.errorCode += 1;
				this.activity.refreshBalance();
			}
		}

	}
}
