/*
 * Resets the trade password in the background by sending the new password and the phone number,
 * both JSON-quoted, to resetDealPwd.do. Success sends code 1 to the activity handler, and any
 * other error value sends code 4 with the server message. The loading dialog is shown before the
 * request and dismissed after it. A parse failure sends no message.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ResetDealPwdTask extends AsyncTask<String, Void, String> {
	final ForgetTradePwdActivity activity;

	ResetDealPwdTask(ForgetTradePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... paramVarArgs) {

		String json = "{\"newPwd\":" + JSONObject.quote(activity.tradePwd) + ",\"cellPhone\":"
				+ JSONObject.quote(activity.phone) + "}";

		String result = HttpUtils.getActionResult(activity.context, "resetDealPwd.do", json);
		Log.i("x", "忘记交易密码返回值:" + result);
		JSONObject ob;
		try {
			ob = new JSONObject(result);
			String error = ob.isNull("error") ? "" : ob.getString("error");
			// msg is read before the error check, so a response without it counts as a parse
			// failure even when it reports success.
			String msg = ob.getString("msg");
			Message message = activity.handler.obtainMessage();

			if ("-1".equals(error)) {

				message.what = 1;
				activity.handler.sendMessage(message);
			} else {
				message.what = 4;
				message.obj = msg;
				activity.handler.sendMessage(message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show(activity.submitButton.getParent());

	}

}
