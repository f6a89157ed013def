/*
 * Submits an investment on a worker thread. It builds the request from the amount, borrow id,
 * password input and hasPwd flag, stores the server's bean on the activity and sends code 3 for
 * the handler to report.
 */
package com.quanotix.invest.activity;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;

import org.json.JSONObject;

class InvestSubmitThread extends Thread {
	final InvestConfirmActivity activity;

	InvestSubmitThread(InvestConfirmActivity activity) {
		this.activity = activity;
	}

	public void run() {
		String borrowId = activity.borrowId;
		String encryptPwd = "";
		encryptPwd = ViewUtil.getInputText(activity.passwordEdt);

		// 用户输入的值经转义后写入
		String read_new = " {"
				+ "\"amount\":"
				+ JSONObject.quote(ViewUtil.getInputText(activity.amountEdt).trim())
				+ ", \"id\":\""
				+ borrowId
				+ "\" "
				+ ", \"investPWD\":"
				+ JSONObject.quote(encryptPwd)
				+ " "
				+ ", \"hasPwd\":\""
				+ activity.isPwd + "\"";
		read_new = read_new + "}";

		activity.submitBean = HttpUtils.getSubmitBean(activity.context,
				"financeInvest.do", read_new);
		// Code 3 is sent even when submitBean is null; the handler shows that case as a server
		// error.
		activity.handler.sendEmptyMessage(3);
	}
}
