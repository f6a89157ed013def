/*
 * Loads up to two bank cards from queryBank.do and fills the BankCardManagement1Activity's card
 * views. doInBackground copies each card's fields into the activity and keeps the card objects and
 * their status codes in this task. Back on the UI thread, onPostExecute picks a layout based on
 * which of the two card objects were set. Server errors "-2" and "1" are forwarded to the
 * activity's handler as messages of the same value.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.quanotix.invest.R;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queries the bank card information from the server and updates the UI.
 */
class BankCardQueryTask extends AsyncTask<String, Integer, String> {
    final BankCardManagement1Activity activity;

    /**
     * Set only when the list holds an entry at that index; onPostExecute treats null as no card in
     * that slot.
     */
    private JSONObject firstCardJson;
    private JSONObject secondCardJson;

    /**
     * Read from cardStatus, 0 when absent; onPostExecute maps 1, 2 and 3 to label texts and leaves
     * the label unchanged for any other value.
     */
    private int firstCardStatus;
    private int secondCardStatus;

    /**
     * True only when a JSONException occurs before the lists array has been read, such as when the
     * response is not JSON.
     */
    private boolean queryFailed;

    BankCardQueryTask(BankCardManagement1Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.waitDialog.show(activity.context);
    }

    @Override
    protected String doInBackground(String... params) {
        return queryBankCards(params);
    }

    protected String queryBankCards(String... params) {
        String valueUrl = "queryBank.do";
        String response = HttpUtils.getActionResult(activity.context, valueUrl, "{}");
        Log.i("x", "获取银行卡信息返回结果：" + response);
        // Marks that the lists array was read, so an exception after this point is not counted as
        // a failed query.
        boolean listReceived = false;
        try {
            JSONObject data = new JSONObject(response);
            String errorCode = data.isNull("error") ? "" : data.getString("error");
            if ("-1".equals(errorCode)) {
                JSONArray cardArray = data.getJSONArray("lists");
                listReceived = true;

                // Reading index 0 of an empty array throws; listReceived is already true, so
                // queryFailed stays false and both card objects stay null, which onPostExecute
                // shows as the no-card layout.
                firstCardJson = cardArray.getJSONObject(0);
                activity.realName = firstCardJson.isNull("cardUserName") ? "" : firstCardJson
                        .getString("cardUserName");
                activity.firstOpenBank = firstCardJson.isNull("bankName") ? ""
                        : firstCardJson.getString("bankName");
                activity.firstCardNo = firstCardJson.isNull("cardNo") ? ""
                        : firstCardJson.getString("cardNo");
                activity.firstSubBank = firstCardJson.isNull("branchBankName") ? ""
                        : firstCardJson.getString("branchBankName");
                activity.firstBankId = firstCardJson.isNull("id") ? ""
                        : firstCardJson.getString("id");
                firstCardStatus = firstCardJson.isNull("cardStatus") ? 0
                        : firstCardJson.getInt("cardStatus");

                // A one-card list throws here and skips the rest: firstCardJson is set and
                // secondCardJson stays null, so onPostExecute shows the single-card layout with
                // the second layout hidden.
                secondCardJson = cardArray.getJSONObject(1);
                Log.i("x", "第二张银行卡信息：" + secondCardJson);
                activity.bankCardHolder = secondCardJson.isNull("cardUserName") ? ""
                        : secondCardJson.getString("cardUserName");
                activity.secondOpenBank = secondCardJson.isNull("bankName") ? ""
                        : secondCardJson.getString("bankName");
                activity.secondCardNo = secondCardJson.isNull("cardNo") ? ""
                        : secondCardJson.getString("cardNo");
                activity.secondSubBank = secondCardJson.isNull("branchBankName") ? ""
                        : secondCardJson.getString("branchBankName");
                activity.secondBankId = secondCardJson.isNull("id") ? ""
                        : secondCardJson.getString("id");
                secondCardStatus = secondCardJson.isNull("cardStatus") ? 0
                        : secondCardJson.getInt("cardStatus");
            } else if ("-2".equals(errorCode)) {
                // For "-2" and "1" both card objects stay null, so onPostExecute also shows the
                // no-card layout after the handler's toast.
                Message message = activity.handler.obtainMessage();
                message.what = -2;
                activity.handler.sendMessage(message);
            } else if ("1".equals(errorCode)) {
                Message message = activity.handler.obtainMessage();
                message.what = 1;
                activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception also marks a short list, so only a failure before lists was obtained
            // counts as a failed query.
            queryFailed = !listReceived;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.waitDialog.dismiss();
        // Returning here leaves the layout untouched, so views from an earlier load remain.
        if (queryFailed) {
            Toast.makeText(activity.context, "获取银行卡信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // No card shows only the add button, one card keeps the add button and hides the second
        // layout, and two cards fill both; a lone second card cannot occur because it is read only
        // after the first.
        if (firstCardJson == null && secondCardJson == null) {
            Toast.makeText(activity.context, "未填写银行卡信息", Toast.LENGTH_SHORT).show();
            activity.firstBankLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.add_bank_card_btn).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.switch_bank_card_btn).setVisibility(View.GONE);
            activity.secondBankLayout.setVisibility(View.GONE);
        } else if (firstCardJson != null && secondCardJson == null) {
            activity.findViewById(R.id.add_bank_card_btn).setVisibility(View.VISIBLE);
            activity.secondBankLayout.setVisibility(View.GONE);
            activity.firstRealNameText.setText(activity.realName);
            activity.firstCardNameText.setText(activity.firstOpenBank);
            activity.firstBranchText.setText(activity.firstSubBank);
            activity.firstCardNoText.setText(activity.firstCardNo);
            if (firstCardStatus == 1) {
                activity.firstExamineText.setText("已绑定");
            } else if (firstCardStatus == 2) {
                activity.firstExamineText.setText("申请中");
            } else if (firstCardStatus == 3) {
                activity.firstExamineText.setText("失败");
            }
        } else if (firstCardJson != null && secondCardJson != null) {
            activity.firstRealNameText.setText(activity.realName);
            // Only the two-card layout recenters the first holder name.
            activity.firstRealNameText.setGravity(Gravity.CENTER);
            activity.firstCardNameText.setText(activity.firstOpenBank);
            activity.firstBranchText.setText(activity.firstSubBank);
            activity.firstCardNoText.setText(activity.firstCardNo);
            activity.secondRealNameText.setText(activity.bankCardHolder);
            activity.secondCardNameText.setText(activity.secondOpenBank);
            activity.secondBranchText.setText(activity.secondSubBank);
            activity.secondCardNoText.setText(activity.secondCardNo);
            if (firstCardStatus == 1) {
                activity.firstExamineText.setText("已绑定");
            } else if (firstCardStatus == 2) {
                activity.firstExamineText.setText("申请中");
            } else if (firstCardStatus == 3) {
                activity.firstExamineText.setText("失败");
            }
            if (secondCardStatus == 1) {
                activity.secondExamineText.setText("已绑定");
            } else if (secondCardStatus == 2) {
                activity.secondExamineText.setText("申请中");
            } else if (secondCardStatus == 3) {
                activity.secondExamineText.setText("失败");
            }
        }
    }
}
