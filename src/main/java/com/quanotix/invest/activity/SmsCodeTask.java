/*
 * Requests an SMS code for the phone number held in the activity's frozenMoney field by posting
 * AuthHelper's cell-phone JSON to sendSMS.do. On error "-1" it stores randomCode in realName,
 * randomCode2 in lastResponse and recivePhone in phone, all of which WithdrawSubmitTask later
 * sends back, then posts message 1. Otherwise it posts message 1003 carrying the server's msg,
 * which WithdrawHandler shows as a toast.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.auth.AuthHelper;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests an SMS verification code for the withdrawal phone number.
 */
class SmsCodeTask extends AsyncTask<String, Integer, String> {
    final WidthDrawActivity activity;

    SmsCodeTask(WidthDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestSmsCode(params);
    }

    /**
     * Sends the request for an SMS verification code.
     */
    protected String requestSmsCode(String... params) {
        String phone = activity.frozenMoney;
        String sendValue = AuthHelper.buildCellPhoneJson(phone);
        Log.i("x", "info  " + sendValue);
        String valueUrl = "sendSMS.do";
        String response = HttpUtils.getActionResult(activity.context, valueUrl, sendValue);
        Log.i("x", "得到的值" + response);
        try {
            JSONObject data = new JSONObject(response);
            String errorCode = data.isNull("error") ? "" : data.getString("error");
            if ("-1".equals(errorCode)) {
                activity.realName = data.getString("randomCode");
                // optString gives an empty string when randomCode2 is absent, and
                // WithdrawSubmitTask uses lastResponse only when it is not empty.
                activity.lastResponse = data.optString("randomCode2");
                activity.phone = data.getString("recivePhone");
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(1003, data.optString("msg")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
