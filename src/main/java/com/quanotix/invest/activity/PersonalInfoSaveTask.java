/*
 * Submits the edited personal info to addPerson.do and reports the reply to uiHandler.
 * onPreExecute shows headPopup anchored on the submit button's parent. savePersonalInfo posts and
 * parses in the background, and onSaveFinished closes the popup on the UI thread.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.quanotix.invest.util.HttpUtils;

/**
 * 提交个人资料任务
 *
 */
class PersonalInfoSaveTask extends AsyncTask {
    final MyAccountPersonalInfoActivity activity;

    PersonalInfoSaveTask(MyAccountPersonalInfoActivity activity) {
        super();
        this.activity = activity;
    }

    protected String savePersonalInfo(String... params) {
        Log.i("x", "info" + this.activity.buildSubmitJson());
        String json_submitInfo = this.activity.buildSubmitJson();
        String response = HttpUtils.getActionResult(this.activity.context, "addPerson.do", json_submitInfo);
        Log.i("x", "更新个人信息返回结果：" + response);
        try {
            JSONObject root = new JSONObject(response);
            // A plain JSONObject is used here, so a reply missing "error" or "msg" throws. In that
            // case no message reaches uiHandler and only the stack trace is printed.
            String errorCode = root.getString("error");
            String msg = root.getString("msg");
            Message m = this.activity.uiHandler.obtainMessage();
            // "-1" maps to 5, which PersonalInfoHandler turns into a success toast before closing
            // the activity. Any other code maps to 6, which shows the server's msg.
            if (errorCode.equals("-1")) {
                m.what = 5;
                m.obj = msg;
                this.activity.uiHandler.sendMessage(m);
            } else {
                m.what = 6;
                m.obj = msg;
                this.activity.uiHandler.sendMessage(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onSaveFinished(String result) {
        super.onPostExecute(result);
        this.activity.headPopup.dismiss();
    }
	@Override
	protected Object doInBackground(Object... arg0) {
		return savePersonalInfo((String[]) arg0);
	}
	@Override
	protected void onPostExecute(Object result) {
		onSaveFinished((String) result);
	}
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	this.activity.headPopup.show(this.activity.submitBtn.getParent());
    }

}
