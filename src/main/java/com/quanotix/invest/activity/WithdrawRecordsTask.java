/*
 * Fetches the withdrawal history from queryWithdrawList.do with blank month and amount filters.
 * Each page entry becomes a WithDrawRecords with formatted times and a status label.
 * doInBackground builds a new list on the activity only when error is "-1". onPostExecute then
 * either sets an adapter on that list or shows no_record_tv.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.quanotix.invest.R;
import com.quanotix.invest.entity.WithDrawRecords;
import com.quanotix.invest.adapter.WithdrawRecordAdapter;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads withdrawal records.
 */
class WithdrawRecordsTask extends AsyncTask<String, Integer, String> {
    final WidthDrawRecordsActivity activity;

    WithdrawRecordsTask(WidthDrawRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return loadRecords(params);
    }

    protected String loadRecords(String... params) {
        String postValue = "{\"months\":\"\",\"money\":\"\"}";
        String valueUrl = "queryWithdrawList.do";
        String response = HttpUtils.getActionResult(activity.context, valueUrl, postValue);
        Log.i("x", "提现记录返回值:" + response);
        try {
            JSONObject data = new JSONObject(response);
            String errorCode = data.isNull("error") ? "" : data.getString("error");
            if ("-1".equals(errorCode)) {
                JSONObject json = data.getJSONObject("pageBean");
                JSONArray array = json.getJSONArray("page");
                // A fresh list replaces any earlier one; if an entry fails to parse, the entries
                // before it stay in the list and are shown.
                activity.records = new ArrayList<WithDrawRecords>();
                for (int i = 0; i < array.length(); i++) {
                    WithDrawRecords record = new WithDrawRecords();
                    JSONObject dataJson = array.getJSONObject(i);
                    record.setCellPhone(dataJson.getString("cellPhone"));
                    record.setAcount(dataJson.getString("acount"));
                    record.setWidthdrawMoney(dataJson.getDouble("sum"));
                    record.setPoundage(dataJson.getDouble("poundage"));
                    // These calls change the default time zone for the whole process on every
                    // entry, so this formatter and any created later in the app use Asia/Shanghai.
                    System.setProperty("user.timezone", "Asia/Shanghai");
                    TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
                    TimeZone.setDefault(tz);
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    JSONObject applydateJson = dataJson.getJSONObject("applyTime");
                    Log.i("x", "applydateJson=" + applydateJson);
                    // time holds epoch milliseconds as a string; for example "0" formats as
                    // "1970-01-01 08:00:00", since Asia/Shanghai is eight hours ahead of UTC.
                    long long_applyTime = Long.valueOf(applydateJson
                            .getString("time"));
                    Log.i("x", "long_applyTime=" + long_applyTime);
                    String applyTime_Temp = formatter.format(new Date(
                            long_applyTime));
                    record.setApplyTime(applyTime_Temp);
                    String status = dataJson.getString("status");
                    record.setId(dataJson.getString("id"));
                    // Statuses 1 and 3 get a dashed check time and need no checkTime object; any
                    // other status must carry one or parsing stops at that entry.
                    if (status.equals("1") || status.equals("3")) {
                        record.setCheckTime("-----------");
                    } else {
                        SimpleDateFormat formatter1 = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss");
                        JSONObject checkdateJson = dataJson
                                .getJSONObject("checkTime");
                        Log.i("x", "checkdateJson=" + checkdateJson);
                        long long_checkTime = Long.valueOf(checkdateJson
                                .getString("time"));
                        String checkTime_Temp = formatter1.format(new Date(
                                long_checkTime));
                        record.setCheckTime(checkTime_Temp);
                    }
                    // Statuses outside 1 to 5 leave the record's status unset.
                    if ("1".equals(status)) {
                        record.setStatus("审核中");
                    } else if ("2".equals(status)) {
                        record.setStatus("已提现");
                    } else if ("3".equals(status)) {
                        record.setStatus("取消");
                    } else if ("4".equals(status)) {
                        record.setStatus("转账中");
                    } else if ("5".equals(status)) {
                        record.setStatus("失败");
                    }
                    activity.records.add(record);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // When error was not "-1", records keeps its previous value, so an earlier list may be
        // shown again.
        if (CommonUtils.isNotEmptyList(activity.records)) {
            WithdrawRecordAdapter adapter = new WithdrawRecordAdapter(activity.context,
                    activity.records);
            activity.recordsListView.setAdapter(adapter);
        } else {
            activity.findViewById(R.id.no_record_tv).setVisibility(View.VISIBLE);
        }
    }
}
