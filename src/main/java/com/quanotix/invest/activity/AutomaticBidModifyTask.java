/*
 * Saves the automatic bidding settings: the activity's buildBidJson output is stored in
 * extraParams, posted to automaticBidModify.do, and the response's error code becomes a handler
 * message. An error of "-1" posts message -1 and "1" posts message 1; any other code, or a
 * response that fails to parse, posts nothing. No dialog is shown or dismissed here.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates the automatic bidding settings.
 */
class AutomaticBidModifyTask extends AsyncTask<String, Integer, String> {
    final AutomaticBidActivity activity;

    AutomaticBidModifyTask(AutomaticBidActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return submitModify(params);
    }

    protected String submitModify(String... params) {
        // The JSON is rebuilt on each run, so the request carries the settings as they stand when
        // the task starts.
        activity.extraParams = activity.buildBidJson();
        String url = "automaticBidModify.do";
        String result = HttpUtils.getActionResult(activity.context, url, activity.extraParams);
        Log.i("x", "修改自动投标设置返回结果：" + result);
        try {
            JSONObject data = new JSONObject(result);
            String errorCode = data.getString("error");
            if ("-1".equals(errorCode)) {
                Message message = activity.handler.obtainMessage();
                message.what = -1;
                activity.handler.sendMessage(message);
            } else if ("1".equals(errorCode)) {
                Message message = activity.handler.obtainMessage();
                message.what = 1;
                activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
