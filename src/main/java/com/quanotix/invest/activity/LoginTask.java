/*
 * Runs the login request as an AsyncTask tied to the login activity. onPreExecute shows the
 * loading dialog. The background step posts login.do, records the result in the activity and
 * shared preferences, and sends message 0 or 1 to the activity's handler. onPostExecute dismisses
 * the dialog, and the background step always returns null.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends AsyncTask {
	final LoginActivity activity;

	LoginTask(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	protected String loginInBackground(String[] paramArrayOfString) {
		String userInfo = this.activity.buildLoginJson(this.activity.user
				.getName(), this.activity.user.getPwdMD5());
		String result = HttpUtils.getActionResult(this.activity.context,
				"login.do", userInfo);
		JSONObject localJSONObject = null;
		Log.i("x", "用户登录返回信息：" + result);
		try {
			// If the reply parses but lacks id or realName, localJSONObject is already set, so the
			// error check below still runs.
			localJSONObject = new JSONObject(result);
			this.activity.userId = localJSONObject.getString("id");
			this.activity.realName = localJSONObject
					.getString("realName");
			Log.i("x", "真实姓名：" + this.activity.realName);

		} catch (Exception localException) {
			Log.w(this.activity.tag,
					"doInBackground() ex = " + localException.getMessage());
			localException.printStackTrace();
		}
		if (localJSONObject != null) {
			try {
				// A missing error field becomes "", which counts as failure; only error "-1" is
				// success.
				String errorCode = localJSONObject.isNull("error") ? ""
						: localJSONObject.getString("error");
				Message message = this.activity.handler.obtainMessage();
				// A reply without msg throws here before any message is sent, so the handler
				// receives nothing.
				String msg = localJSONObject.getString("msg");
				if ("-1".equals(errorCode)) {
					// Example: id "42" stores int 42 under "id" and the string "42" under "uid",
					// next to the login flag, user name and real name.
					PrefsUtils.putInt(this.activity.context, "id",
							CommonUtils.parseIntSafe(this.activity.userId));
					PrefsUtils.putString(this.activity.context, "uid",
							this.activity.userId);
					PrefsUtils.putBoolean(this.activity.context, "isLogin",
							true);
					PrefsUtils.putString(this.activity.context, "userName",
							this.activity.user.getName());
					PrefsUtils.putString(this.activity.context, "realname",
							this.activity.realName);
					this.activity.user.setUserId(this.activity.userId);
					message.what = 0;
					this.activity.handler.sendMessage(message);
				} else {
					message.what = 1;
					message.obj = msg;
					this.activity.handler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The cast needs execute to have been given a String[]; the array's contents are never
		// read.
		return loginInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		dismissProgress((String) result);
	}
	
	protected void dismissProgress(String paramString) {
		super.onPostExecute(paramString);
		this.activity.loadingDialog.dismiss();
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.loadingDialog.show(this.activity.loginButton.getParent());
	}

}
