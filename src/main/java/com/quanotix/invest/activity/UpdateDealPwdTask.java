/*
 * Sets the trade password in the background. submitUpdate hashes the new password with
 * AppConstants.token and posts it, then reports -1 for success or -2 with the server text to the
 * activity handler. The loading dialog stays up for the whole request.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.Md5Digest;

import org.json.JSONException;
import org.json.JSONObject;

// 修改交易密码线程
class UpdateDealPwdTask extends AsyncTask<String, Integer, String> {

	final TradePwdSetActivity activity;

	UpdateDealPwdTask(TradePwdSetActivity tradepwdsetactivity) {
		activity = tradepwdsetactivity;
	}

	@Override
	protected String doInBackground(String... params) {
		return submitUpdate(params);
	}

	@Override
	protected void onPostExecute(String result) {
		afterUpdate(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show(activity.submitBtn.getParent());
	}

	protected String submitUpdate(String... params) {
		// The token is appended to the password before hashing, and the old-password field always
		// carries the hash of the fixed string "-2".
		activity.checkCode = new Md5Digest().hash(activity.tradePwd + AppConstants.token);
		activity.unusedCode = new Md5Digest().hash("-2");
		String strParams = "{\"newPwd\":\"" + activity.checkCode + "\"," + "\"oldPwd\":\"" + activity.unusedCode + "\"" + "}";
		String result = HttpUtils.getActionResult(
				activity.context, "updateDealPwd.do", strParams);
		Log.i("x", "修改交易密码返回结果：" + result);
		try {
			JSONObject object = new JSONObject(result);
			String errorCode = object.isNull("error") ? "" : object
					.getString("error");
			// getString throws when msg is missing, so in that case no message is sent and only
			// the dialog is dismissed.
			String msg = object.getString("msg");

			Message message = activity.handler.obtainMessage();
			if ("-1".equals(errorCode)) {
				message.what = -1;
				activity.handler.sendMessage(message);
			} else {
				message.what = -2;
				message.obj = msg;
				activity.handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void afterUpdate(String result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();
	}
}
