/*
 * Posts a debt assignment to addAssignmentDebt.do in the background, built from fields the
 * TransferMsgInputActivity already holds. onPreExecute shows the activity's progress dialog. The
 * request and response handling run in doInBackground. onPostExecute dismisses the dialog whether
 * or not the response parsed. The server's msg text goes to the activity's handler as message 1,
 * and an error value of "-1" also opens CanAssignmentCreditorRight with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.quanotix.invest.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits the debt assignment information.
 */
class AssignmentDebtTask extends AsyncTask<String, Void, String> {
    final TransferMsgInputActivity activity;

    AssignmentDebtTask(TransferMsgInputActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show(activity.confirmBtn.getParent());
    }

    @Override
    protected String doInBackground(String... params) {
        return submitAssignmentDebt(params);
    }

    /**
     * Every value except details is wrapped in literal quote characters, so all fields reach the
     * server as JSON strings; params is not read.
     */
    protected String submitAssignmentDebt(String... params) {
        // The free-text details are quoted so that quotes in them cannot break the request JSON
        String postValue = "{\"investId\":\"" + activity.investId + "\","
                + "\"auctionBasePrice\":\"" + activity.basePrice + "\","
                + "\"borrowId\":\"" + activity.borrowId + "\","
                + "\"details\":" + JSONObject.quote(String.valueOf(activity.describe)) + ","
                + "\"auctionDays\":\"" + activity.auctionDays + "\","
                + "\"auctionMode\":\"" + activity.selectedMode + "\","
                + "\"debtLimit\":\"" + activity.debtLimit + "\","
                + "\"debtSum\":\"" + activity.debtSum + "\" }";
        String valueUrl = "addAssignmentDebt.do";
        String response = HttpUtils.getActionResult(activity.context, valueUrl, postValue);
        Log.i("x", "info" + postValue);
        Log.i("x", valueUrl + "：result==" + response);
        try {
            JSONObject data = new JSONObject(response);
            String msg = data.getString("msg");

            // The msg text is posted as message 1 before the error code is checked, so the handler
            // gets it on success and failure alike; a response that is not JSON throws before this
            // point and sends nothing.
            Message message = activity.handler.obtainMessage();
            message.what = 1;
            message.obj = msg;
            activity.handler.sendMessage(message);

            if (data.getString("error").equals("-1")) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(activity.context, CanAssignmentCreditorRight.class);
                activity.context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always returns null, and onPostExecute does not use the result.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
    }
}
