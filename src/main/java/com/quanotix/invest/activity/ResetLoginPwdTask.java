/*
 * Submits the login password reset in the background and reports through the activity handler:
 * code 0 on success, code 1 with the server message otherwise. The body comes from the activity's
 * buildRequestJson, using the codes and receiving phone that SendSmsCodeTask stored. The loading
 * dialog is shown before the request and dismissed after it.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ResetLoginPwdTask extends AsyncTask<String, Void, String> {
	final ForgetPwdActivity activity;

	ResetLoginPwdTask(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... paramVarArgs) {
		// A non-empty randomCode2 from the SMS response overwrites verificationCode before the
		// request is built.
		if (!CommonUtils.isEmptyString(activity.randomCode2)) {
			activity.verificationCode = activity.randomCode2;
		}
		try {
			String json = activity.buildRequestJson(activity.requestBody, activity.verificationCode,
					activity.randomCode, activity.receivePhone, activity.phone);
			String result = HttpUtils.getActionResult(activity.context, "resetLoginPwd.do", json);
			Log.i("x", "重置密码得到的值" + result);
			JSONObject ob;
			ob = new JSONObject(result);
			// error must be present here; if it is missing, the JSONException is caught and no
			// message is sent.
			String error = ob.getString("error");
			Message msg = activity.handler.obtainMessage();
			if ("-1".equals(error)) {

				msg.what = 0;
				activity.handler.sendMessage(msg);
			} else {
				String info = ob.getString("msg");
				msg.what = 1;
				msg.obj = info;
				activity.handler.sendMessage(msg);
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
		activity.loadingDialog.show(activity.newPwdEdit.getParent());

	}
}
