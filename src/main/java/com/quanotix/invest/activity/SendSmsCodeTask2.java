/*
 * Requests an SMS verification code for the activity's cellPhone from sendSMS.do on a background
 * thread. On success it stores the returned codes and the receiving phone on the activity and
 * personInfo, then posts message 0. On any other error code it posts 6 with the server's msg. No
 * onPostExecute is defined, so only uiHandler reports the outcome.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.quanotix.invest.auth.AuthHelper;
import com.quanotix.invest.util.HttpUtils;

/**
 * 发送短信验证码任务
 *
 */
class SendSmsCodeTask2 extends AsyncTask {
    final MyAccountPersonalInfoActivity activity;

    SendSmsCodeTask2(MyAccountPersonalInfoActivity activity) {
        super();
        this.activity = activity;
    }

    protected String sendSmsCode(String... params) {
        String json_cellPhone = AuthHelper.buildCellPhoneJson(this.activity.cellPhone);
        String response = HttpUtils.getActionResult(this.activity.context, "sendSMS.do", json_cellPhone);
        Log.i("x", "得到的值" + response);
        try {
            JSONObject root = new JSONObject(response);
            // A missing or null "error" becomes "", which takes the failure branch; if msg is also
            // absent, optString posts "".
            String errorCode = root.isNull("error") ? "" : root.getString("error");
            if ("-1".equals(errorCode)) {
                this.activity.randomCode = root.getString("randomCode");
                // optString yields "" when randomCode2 is absent. randomCode and recivePhone use
                // getString, so if either is missing the catch is reached before message 0 is
                // sent.
                this.activity.personalHeadOverride = root.optString("randomCode2");
                this.activity.recivePhone = root.getString("recivePhone");
                this.activity.personInfo.setRecivePhone(this.activity.recivePhone);
                System.out.println("sssss=" + this.activity.personInfo.getRecivePhone());
                Message msg = this.activity.uiHandler.obtainMessage();
                msg.what = 0;
                this.activity.uiHandler.sendMessage(msg);
            } else {
                this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(6, root.optString("msg")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
	@Override
	protected Object doInBackground(Object... arg0) {
		return sendSmsCode((String[]) arg0);
	}
}
