/*
 * Sends a station letter, built from the activity's receiver, title and content, to sendMsg.do and
 * keeps the reply's error code. On the UI thread it shows a success or failure toast. Only on
 * error "-1" are the title, content and code inputs cleared; on failure the text stays for another
 * try. The loading dialog stays up for the whole call.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送站内信异步任务
 */
class SendMessageTask extends AsyncTask<String, Float, String> {
    /**
     * Stays null when the reply can't be parsed or lacks error, which showSendResult treats as a
     * failure.
     */
    String error;

    final SendStationMessageActivity activity;

    SendMessageTask(SendStationMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return sendStationMessage(params);
    }

    /**
     * JSONObject.quote wraps each value in double quotes and escapes characters such as quotes and
     * backslashes, e.g. the title a"b is sent as "a\"b".
     */
    protected String sendStationMessage(String... params) {
        // 用户输入的内容需转义后再拼入JSON
        String json = "{"
                + "\"receiver\":"
                + JSONObject.quote(activity.receiverName)
                + ","
                + "\"title\":"
                + JSONObject.quote(activity.title)
                + ","
                + "\"content\":"
                + JSONObject.quote(activity.content)
                + "}";
        String url = "sendMsg.do";
        String rst = HttpUtils.getActionResult(activity.context, url, json);
        try {
            JSONObject jsonObject = new JSONObject(rst);
            error = jsonObject.getString("error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show(activity.senderTv.getParent());
    }

    @Override
    protected void onPostExecute(String result) {
        showSendResult(result);

    }

    protected void showSendResult(String result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        // Any code other than "-1", including null, counts as a failure.
        final boolean success = "-1".equals(error);
        if (success) {
            Toast.makeText(activity.context, "发送成功", Toast.LENGTH_SHORT).show();
            activity.titleEdt.setText("");
            activity.contentEdt.setText("");
            activity.codeEdt.setText("");
        } else {
            Toast.makeText(activity.context, "发送失败", Toast.LENGTH_SHORT).show();
        }
    }

}
