/*
 * Asks sendSMS.do to send a verification code to the activity's mobile number and reports through
 * the handler: what 3 on error "-1", otherwise what 1 with the server's msg. The reply's
 * randomCode and recivePhone are kept in RegisterActivity's static fields, which RegisterTask
 * sends with the registration. randomCode2 goes into the activity's pendingText.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.quanotix.invest.auth.AuthHelper;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送验证码异步任务
 */
class SendCodeTask extends AsyncTask<String, Float, String> {
    final RegisterActivity activity;

    SendCodeTask(RegisterActivity activity) {
        this.activity = activity;
    }

    protected String requestVerifyCode(String... params) {
        String json = AuthHelper.buildCellPhoneJson(activity.mobile);
        String url = "sendSMS.do";
        String rst = HttpUtils.getActionResult(activity.context, url, json);
        try {
            JSONObject jsonObject = new JSONObject(rst);
            // optString yields "" for a missing error, so a reply without one takes the failure
            // path.
            if ("-1".equals(jsonObject.optString("error"))) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 3;
                activity.handler.sendMessage(msg);
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 1;
                msg.obj = jsonObject.optString("msg");
                activity.handler.sendMessage(msg);
            }
            // Read whatever the error code was. getString throws when randomCode or recivePhone is
            // absent, and the catch then leaves the fields after it unchanged.
            RegisterActivity.tempName = jsonObject.getString("randomCode");
            activity.pendingText = jsonObject.optString("randomCode2");
            RegisterActivity.tempPhone = jsonObject.getString("recivePhone");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RegisterActivity.tempName;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestVerifyCode(params);
    }
}
