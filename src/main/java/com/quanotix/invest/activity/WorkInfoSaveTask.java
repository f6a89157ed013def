/*
 * Saves the work info form as an AsyncTask, showing the dialog before and dismissing it after. In
 * the background the activity builds the JSON body, which is posted to addWork.do. The reply
 * becomes handler message 2 on success or 3 otherwise, with msg as obj.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WorkInfoSaveTask extends AsyncTask {
    final MyAccountPerWorkInfoActivtiy activity;

    WorkInfoSaveTask(MyAccountPerWorkInfoActivtiy activity) {
        this.activity = activity;
    }

    protected String addWorkInBackground(String[] paramArrayOfString) {
        JSONObject localJSONObject;
        String str = this.activity.buildWorkInfoJson();
        String result = HttpUtils.getActionResult(this.activity.context,
                "addWork.do", str);
        Log.i("x", "更新工作信息返回结果：" + str);
        try {
            localJSONObject = new JSONObject(result);

            // Missing error or msg fields become "", so any reply that parses sends exactly one
            // message.
            String errorCode = localJSONObject.isNull("error") ? ""
                    : localJSONObject.getString("error");
            String msg = localJSONObject.isNull("msg") ? "" : localJSONObject
                    .getString("msg");
            Message message = activity.handler.obtainMessage();
            // Only "-1" counts as success; for example, {"error":"5","msg":"x"} sends what 3 with
            // obj "x".
            if (errorCode.equals("-1")) {
                message.what = 2;
                message.obj = msg;
                activity.handler.sendMessage(message);
            } else {
                message.what = 3;
                message.obj = msg;
                activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    protected void dismissProgress(String result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
    }
    
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show(activity.submitButton.getParent());
    }

	@Override
	protected Object doInBackground(Object[] params) {
		// Needs a String[] passed to execute; its contents are never read.
		return addWorkInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		dismissProgress((String) result);
	}

}
