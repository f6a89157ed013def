/*
 * Submits a withdrawal to addWithdraw.do. It combines the amount, the bank id and the Md5Digest
 * hash of the trade password from WidthDrawActivity with the SMS values that SmsCodeTask stored
 * earlier. The reply becomes handler message 1003, with the parsed error code in arg1 and msg as
 * obj; WithdrawHandler shows it and resets the screen on success.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.Md5Digest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits the withdrawal request.
 */
class WithdrawSubmitTask extends AsyncTask<String, Integer, String> {
    final WidthDrawActivity activity;

    WithdrawSubmitTask(WidthDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return submitWithdraw(params);
    }

    protected String submitWithdraw(String... params) {
        String password = new Md5Digest().hash(activity.tradePasswordInput);
        // When SmsCodeTask stored a non-empty randomCode2, it replaces the typed code, so the
        // request sends that server-supplied value instead.
        if (!CommonUtils.isEmptyString(activity.lastResponse)) {
            activity.mobileCodeInput = activity.lastResponse;
        }
        String param = "{\"dealpwd\":\"" + password + "\","
                + "\"code\":\"" + activity.mobileCodeInput + "\","
                + "\"randomCode\":\"" + activity.realName + "\","
                + "\"money\":\"" + activity.withdrawAmountInput + "\","
                + "\"bankId\":\"" + activity.bankCode + "\","
                + "\"cellPhone\":\"" + activity.frozenMoney + "\","
                + "\"recivePhone\":\"" + activity.phone + "\"}";
        String result = HttpUtils.getActionResult(activity.context, "addWithdraw.do", param);
        Log.i("x", "添加提现返回值:" + result);
        try {
            JSONObject data = new JSONObject(result);
            String errorCode = data.isNull("error") ? "" : data.getString("error");
            // A missing error becomes an empty string before parseIntSafe, while a missing msg
            // throws and no message is sent.
            int code = CommonUtils.parseIntSafe(errorCode);
            String msg = data.getString("msg");
            activity.handler.sendMessage(activity.handler.obtainMessage(1003, code, 0, msg));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
