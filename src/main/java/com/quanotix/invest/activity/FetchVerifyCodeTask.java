/*
 * Requests an SMS code for activity.mobile by posting an auth block and a phone block to
 * sendSMS.do. When the error is "-1" it stores randomCode, randomCode2 and recivePhone on the
 * activity, copies recivePhone into personInfo, and sends message 2.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.auth.AuthHelper;
import com.quanotix.invest.config.ApiUrls;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FetchVerifyCodeTask extends AsyncTask{

	BankCardManagementActivity activity;

	FetchVerifyCodeTask(BankCardManagementActivity activity) {
		this.activity=activity;
	}

	protected String fetchVerifyCode(String... params){
		String info = AuthHelper.buildCellPhoneJson(activity.mobile);
		String authinfo = AuthHelper.buildAuthJson(activity.context, info);
		Log.i("x", "info  "+info);
		String temResult =HttpUtils.doPost(new String[]{"auth","info"}, new String[]{authinfo,info}, ApiUrls.appUrl+"sendSMS.do");
		try {
			JSONObject jsonObject=new JSONObject(temResult);
			String error=jsonObject.getString("error");
			if ("-1".equals(error)) {
				// randomCode is later sent by the add and update tasks as "randomCode".
				// randomCode2, read with optString so that a missing key gives "", becomes userId.
				activity.responseCode=jsonObject.getString("randomCode");
				activity.userId=jsonObject.optString("randomCode2");
				activity.receivePhone=jsonObject.getString("recivePhone");
				activity.personInfo.setRecivePhone(activity.receivePhone);
				activity.handler.sendEmptyMessage(2);		//成功获取验证码
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns responseCode whether or not this call succeeded, so a failed call yields
		// whatever an earlier run left there.
		return activity.responseCode;
	}


	@Override
	protected Object doInBackground(Object... dArgs) {
		return fetchVerifyCode();
	}

}
