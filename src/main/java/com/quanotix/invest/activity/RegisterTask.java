/*
 * Registers the user held by the activity by posting register.do on a worker thread. The outcome
 * goes to the activity's handler: what 0 on error "-1", otherwise what 1 with the server's msg
 * text. Before reporting success it clears the stored account amounts, login flag and remembered
 * name and password, sets id and uid to -1 and sets userName to "". The progress dialog shown in
 * onPreExecute is dismissed in onPostExecute.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册异步任务
 */
class RegisterTask extends AsyncTask<String, Float, String> {

    final RegisterActivity activity;

    RegisterTask(RegisterActivity activity) {
        this.activity = activity;
    }

    protected String registerUser(String... params) {
        // The two static values are filled by SendCodeTask from the verification-code reply, so
        // they hold that reply's randomCode and recivePhone when a code was requested first.
        String json = activity.buildRegisterJson(activity.user.getName(),
                activity.user.getPwdMD5(), activity.user.getCellPhone(), activity.user.getCode(),
                RegisterActivity.tempName, RegisterActivity.tempPhone);
        String url = "register.do";
        String rst = HttpUtils.getActionResult(activity.context, url,
                json);
        Log.i("x", "注册返回结果" + rst);
        try {
            JSONObject jsonObject = new JSONObject(rst);
            if (jsonObject != null) {
                // getString throws when error is absent; the catch then sends no message, so the
                // handler gets nothing and only the dialog closes.
                String str = jsonObject.getString("error");
                Message msg = activity.handler.obtainMessage();
                if ("-1".equals(str)) {
                    //清除个人账户金额信息
                    PrefsUtils.removeKey(activity.context, "keyAccounSum");
                    PrefsUtils.removeKey(activity.context, "keyUsableAmount");
                    
                    PrefsUtils.removeKey(activity.context, "isLogin");
                    PrefsUtils.putInt(activity.context, "id", -1);
                    PrefsUtils.putString(activity.context, "uid", "-1");
                    PrefsUtils.putString(activity.context, "userName", "");
                    PrefsUtils.removeKey(activity.context, "rememberName");
                    PrefsUtils.removeKey(activity.context, "rememberPassword");

                    msg.what = 0;
                    activity.handler.sendMessage(msg);
                } else {
                    msg.what = 1;
                    msg.obj = jsonObject.getString("msg");
                    activity.handler.sendMessage(msg);
                }
            } else {
                if (AppHelper.isNetworkConnected(activity)) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 2;
                    activity.handler.sendMessage(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show(activity.titleTv.getParent());
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
    }

    @Override
    protected String doInBackground(String... params) {
        return registerUser(params);
    }
}
