/*
 * Fetches one inbox letter from queryMsgDetail.do, using the activity's selectedIds as the id. On
 * the worker thread it stores the title, names and body in activity fields, then writes those
 * fields into the detail layout's text views on the UI thread. The fields are the only hand-off
 * between the two steps; the result string is always null.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**查询站内收件箱读信详情异步任务*/
class LoadMessageDetailTask extends AsyncTask<String, Float, String> {

    final StationLetterActivity activity;

    LoadMessageDetailTask(StationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return loadMessageDetail(params);
    }

    protected String loadMessageDetail(String... params) {
        String json = "{\"id\":\"" + activity.selectedIds + "\"}";
        String url = "queryMsgDetail.do";
        String rst = HttpUtils.getActionResult(activity.context, url, json);
        Log.i("x", "查询站内收件箱详情返回结果:" + rst);
        // Cleared first, so a query that fails shows no fields of an earlier letter.
        activity.letterTitle = "";
        activity.letterSender = "";
        activity.letterContent = "";
        activity.mailContent = "";
        try {
            JSONObject jsonObject = new JSONObject(rst);
            // Each getString throws when its key is missing, so a reply lacking a later key keeps
            // the earlier keys' values and leaves the rest empty.
            activity.letterTitle = jsonObject.getString("mailTitle");
            activity.letterSender = jsonObject.getString("reviceName");
            // The sendName value goes into letterContent, which showMessageDetail puts in the
            // addressor view. reviceName goes into letterSender, shown in the recipients view.
            activity.letterContent = jsonObject.getString("sendName");
            activity.mailContent = jsonObject.getString("mailContent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        showMessageDetail(result);// 刷新界面
    }

    protected void showMessageDetail(String result) {
        super.onPostExecute(result);
        // 为控件设置对应的内容
        ((TextView)activity.inboxDetailLayout.findViewById(R.id.text_tv1)).setText(activity.letterTitle);
        ((TextView)activity.inboxDetailLayout.findViewById(R.id.addressor_tv)).setText(activity.letterContent);
        ((TextView)activity.inboxDetailLayout.findViewById(R.id.recipients_tv)).setText(activity.letterSender);
        ((TextView)activity.inboxDetailLayout.findViewById(R.id.mails_content_tv)).setText(activity.mailContent);
    }
}
