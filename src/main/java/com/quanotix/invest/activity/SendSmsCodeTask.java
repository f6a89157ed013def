/*
 * Requests an SMS verification code for the entered phone number and keeps the server's codes and
 * receiving phone on the activity for the later reset. Success sends code 2 to the handler; other
 * error values send code 1 with the server message.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.auth.AuthHelper;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendSmsCodeTask extends AsyncTask<String, Void, String> {
	final ForgetPwdActivity activity;

	SendSmsCodeTask(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		String json = AuthHelper.buildCellPhoneJson(activity.phone);
		String result = HttpUtils.getActionResult(activity.context, "sendSMS.do", json);
		JSONObject ob;
		try {
			ob = new JSONObject(result);
			String error = ob.getString("error");
			if ("-1".equals(error)) {
				activity.randomCode = ob.getString("randomCode");
				// randomCode2 is optional and becomes an empty string when absent.
				// ResetLoginPwdTask uses it only when it is non-empty.
				activity.randomCode2 = ob.optString("randomCode2");
				activity.receivePhone = ob.getString("recivePhone");
				Log.i("x", "接受手机：" + activity.receivePhone);

				Message msg = activity.handler.obtainMessage();
				msg.what = 2;
				activity.handler.sendMessage(msg);
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				msg.obj = ob.optString("msg");
				activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Returns randomCode, which keeps its earlier value when the request fails.
		return activity.randomCode;
	}
}
