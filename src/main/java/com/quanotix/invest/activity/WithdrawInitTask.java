/*
 * Loads the withdrawal screen's data from queryWithdraw.do into WidthDrawActivity fields in
 * doInBackground. onPostExecute dismisses the loading dialog and writes the fields to the text
 * views. A non-null result is an error text that is toasted instead. Error "4" becomes handler
 * message 2, and a full load posts message 0 so the handler clears the inputs.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quanotix.invest.util.HttpUtils;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads withdrawal info and initializes related fields.
 */
class WithdrawInitTask extends AsyncTask<String, Integer, String> {
    final WidthDrawActivity activity;

    WithdrawInitTask(WidthDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show(activity.context);
    }

    @Override
    protected String doInBackground(String... params) {
        return loadWithdrawInfo(params);
    }

    protected String loadWithdrawInfo(String... params) {
        String valueUrl = "queryWithdraw.do";
        String response = HttpUtils.getActionResult(activity.context, valueUrl, "{}");
        Log.i("x", "提现初始化返回值:" + response);
        try {
            JSONObject data = new JSONObject(response);
            String error = data.getString("error");
            // Returns null, so onPostExecute still fills the views from the activity's current
            // fields.
            if (error.equals("4")) {
                activity.handler.sendEmptyMessage(2);
                return null;
            }
            String msg = data.getString("msg");
            // realName is stored in canUseMoney, and bindingPhone in frozenMoney, which
            // SmsCodeTask and WithdrawSubmitTask read as the phone number.
            activity.canUseMoney = data.getString("realName");
            activity.frozenMoney = data.getString("bindingPhone");
            activity.frozenMoneyValue = Double.parseDouble(data.getString("usableSum"));
            activity.maxWithdrawAmount = Double.parseDouble(data.getString("freezeSum"));
            // Example: usableSum "100.5" and freezeSum "20" give canUseMoneyValue 120.5.
            activity.canUseMoneyValue = activity.frozenMoneyValue + activity.maxWithdrawAmount;
            activity.accountAmount = data.getString("max_withdraw");
            JSONArray cardArray = data.getJSONArray("bankList");
            // Each card overwrites the last, so the final bankList entry is used; an empty list
            // keeps earlier values.
            for (int i = 0; i < cardArray.length(); i++) {
                JSONObject cardJson = cardArray.getJSONObject(i);
                activity.bank = cardJson.getString("bankName");
                activity.cardNo = cardJson.getString("cardNo");
                activity.bankCode = cardJson.getString("id");
            }
            Message message = activity.handler.obtainMessage();
            message.what = 0;
            message.obj = msg;
            activity.handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            // Fields assigned before the failing read keep their new values, but the views are not
            // updated.
            return "提现信息加载失败";
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // No grouping, optional fraction digits and a literal trailing space: 120.5 shows as
        // "120.5 元" and 100.0 as "100 元".
        DecimalFormat df = new DecimalFormat("############.########### ");
        activity.loadingDialog.dismiss();
        if (result != null) {
            Toast.makeText(activity.context, result, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.maxWithdrawTv.setText(activity.accountAmount != null ? activity.accountAmount + "元" : "0元。");
        activity.realNameTv.setText(activity.canUseMoney == null ? "" : activity.canUseMoney);
        activity.userPhoneTv.setText(activity.frozenMoney == null ? "" : activity.frozenMoney);
        activity.canUseMoneyTv.setText(df.format(activity.frozenMoneyValue) + "元");
        activity.frozenMoneyTv.setText(df.format(activity.maxWithdrawAmount) + "元");
        activity.accountAmountTv.setText(df.format(activity.canUseMoneyValue) + "元");
        activity.bankTv.setText(activity.bank);
        activity.cardNoTv.setText(activity.cardNo);
    }
}
