/*
 * Fetches repayment totals for the activity's userId and shows them in four text fields. The
 * request body asks for blank title and date filters. It is sent as the info form field and is
 * also passed to AuthHelper.buildAuthJson to build the auth field, and both are posted with
 * HttpUtils.doPost to homeBorrowBackAcount.do under ApiUrls.appUrl. doInBackground stores the four
 * amounts on the activity, and onPostExecute dismisses the wait dialog and writes them out with a
 * currency sign.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.auth.AuthHelper;
import com.quanotix.invest.config.ApiUrls;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads back-account statistics and updates the corresponding text fields.
 */
class BackAccountStatisticsTask extends AsyncTask<String, Void, String> {
    final BackAccountStatisticsActivity activity;

    BackAccountStatisticsTask(BackAccountStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.waitDialog.show(activity.context);
    }

    @Override
    protected String doInBackground(String... params) {
        return loadStatistics(params);
    }

    protected String loadStatistics(String... params) {
        String postValue = "{\"uid\":\"" + activity.userId + "\","
                + "\"publishTimeStart\":\"\","
                + "\"title\":\"\","
                + "\"publishTimeEnd\":\"\"}";
        String authJson = AuthHelper.buildAuthJson(activity.context, postValue);
        String url = ApiUrls.appUrl + "homeBorrowBackAcount.do";
        String[] htkeys = new String[]{"auth", "info"};
        String[] values = new String[]{authJson, postValue};
        String response = HttpUtils.doPost(htkeys, values, url);
        Log.i("x", "查询回账统计信息返回结果：" + response);
        try {
            JSONObject data = new JSONObject(response);
            // A missing or null error counts as an empty code, so only an explicit "-1" fills the
            // amounts; any other code leaves the four fields as they were.
            String errorCode = data.isNull("error") ? "" : data.getString("error");
            if ("-1".equals(errorCode)) {
                activity.oneMonthAmount = data.getString("allForPIOneMonth");
                activity.threeMonthAmount = data.getString("allForPIThreeMonth");
                activity.oneYearAmount = data.getString("allForPIYear");
                activity.allAmount = data.getString("allForPI");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.waitDialog.dismiss();
        // These run even when loading failed, in which case each field shows whatever the activity
        // held before, prefixed with the sign.
        activity.oneMonthText.setText("￥" + activity.oneMonthAmount);
        activity.threeMonthText.setText("￥" + activity.threeMonthAmount);
        activity.oneYearText.setText("￥" + activity.oneYearAmount);
        activity.allText.setText("￥" + activity.allAmount);
    }
}
