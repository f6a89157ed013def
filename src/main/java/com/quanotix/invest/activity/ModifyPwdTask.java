/*
 * Submits a login-password change as an AsyncTask. It shows the dialog, hashes both passwords and
 * posts them to updateLoginPwd.do. The reply's error code becomes a handler message: "-1" to -1,
 * "1" to 1, and "4" to 2 with msg as obj. Other codes send nothing, and onPostExecute closes the
 * dialog.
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

class ModifyPwdTask extends AsyncTask {
	final ModifyLoginPwdAtivity activity;

	ModifyPwdTask(ModifyLoginPwdAtivity paramModifyLoginPwdAtivity) {
		this.activity = paramModifyLoginPwdAtivity;
	}

	
	protected String updatePwdInBackground(String[] paramArrayOfString) {
		// Each password is hashed with AppConstants.token appended, and both hashes are also kept
		// on the activity.
		this.activity.newPwdMd5 = new Md5Digest()
				.hash(this.activity.newPwd + AppConstants.token);
		this.activity.oldPwdMd5 = new Md5Digest()
				.hash(this.activity.oldPwd + AppConstants.token);
		// The body is assembled by hand as {"newPwd":"<hash>","oldPwd":"<hash>"}.
		String str1 = "{" + "\"newPwd\":" + "\"" + this.activity.newPwdMd5 + "\""
				+ "," + "\"oldPwd\":" + "\"" + this.activity.oldPwdMd5 + "\"" + "}";
		String str2 = HttpUtils.getActionResult(this.activity.context,
				"updateLoginPwd.do", str1);
		Log.i("x", "修改登录密码返回结果：" + str2);
		try {
			JSONObject localJSONObject = new JSONObject(str2);
			String str4;
			if (localJSONObject.isNull("error")) {
				str4 = "";
			} else {
				str4 = localJSONObject.getString("error");
			}
			Message message = this.activity.handler.obtainMessage();
			// Read before the branch, so a reply without msg throws and sends no message, even on
			// success.
			String str5 = localJSONObject.getString("msg");
			if ("-1".equals(str4)) {
				message.what = -1;
				this.activity.handler.sendMessage(message);
			} else if ("1".equals(str4)) {
				message.what = 1;
				this.activity.handler.sendMessage(message);
			} else if ("4".equals(str4)) {
				message.what = 2;
				message.obj = str5;
				this.activity.handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected void dismissProgress(String paramString) {
		super.onPostExecute(paramString);
		this.activity.loadingDialog.dismiss();
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.loadingDialog.show(this.activity.submitButton.getParent());
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Needs a String[] passed to execute; the array itself is never read.
		return updatePwdInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		dismissProgress((String) result);
	}

}
