/*
 * Loads the user's investment statistics off the main thread and shows them on the statistics
 * screen. onPreExecute shows the loading dialog. doInBackground posts the user id to
 * financeStatisInit.do and copies nine fields of financeStatisMap into string fields of the
 * activity. onPostExecute dismisses the dialog and writes those fields into their views, putting a
 * yuan sign before the six money amounts. The result string is null on success and holds the
 * exception text when the response cannot be parsed.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FinancialStatisticsLoadTask extends AsyncTask<String, Void, String> {
	final FinancialStatisticsActivity activity;

	FinancialStatisticsLoadTask(FinancialStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... param) {
		String json = "";
		// The request body is the bare uid string, not a JSON object.
		json = activity.uid;
		String result = HttpUtils.getActionResult(activity.context, "financeStatisInit.do", json);
		Log.i("x", "查询理财统计信息返回结果：" + result);
		JSONObject ob1;
		try {
			ob1 = new JSONObject(result);
			// financeStatisMap is read before the error check, so a response without it fails as a
			// parse error whatever its error value.
			JSONObject ob = ob1.getJSONObject("financeStatisMap");
			String error = ob1.isNull("error") ? "" : ob1.getString("error");
			// An error of "-1" marks success. Any other value leaves the fields as they were and
			// still returns null, so onPostExecute shows the old values.
			if ("-1".equals(error)) {
				Message msg = activity.handler.obtainMessage();
				msg.what = -1;
				activity.handler.sendMessage(msg);
				activity.havetoEarnInterest = ob.getString("earnInterest");
				activity.totalRewardIncome = ob.getString("rewardIncome");
				activity.havetoMakePayment = ob.getString("hasFI");
				activity.totalAmountBorrowed = ob.getString("investAmount");
				activity.havePrincipalInterest = ob.getString("hasPI");
				activity.toReceivePrincipalInterest = ob.getString("forPI");
				activity.totalBorrowNumber = ob.getString("investCount");
				activity.alreadyBackBorrowNumber = ob.getString("hasCount");
				activity.toReceiveLoanNumber = ob.getString("forCount");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return e.toString();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();
		// A non-null result means the JSON could not be parsed, so only a toast is shown and the
		// views keep their text.
		if (result != null) {
			Toast.makeText(activity.context, "查询理财统计信息失败", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.haveToEarnInterestView.setText("￥" + activity.havetoEarnInterest);
		activity.totalRewardIncomeView.setText("￥" + activity.totalRewardIncome);
		activity.haveToMakePaymentView.setText("￥" + activity.havetoMakePayment);
		activity.totalAmountBorrowedView.setText("￥" + activity.totalAmountBorrowed);
		activity.havePrincipalInterestView.setText("￥" + activity.havePrincipalInterest);
		activity.toReceivePrincipalInterestView.setText("￥" + activity.toReceivePrincipalInterest);
		activity.totalBorrowNumberView.setText(activity.totalBorrowNumber);
		activity.alreadyBackBorrowNumberView.setText(activity.alreadyBackBorrowNumber);
		activity.toReceiveLoanNumberView.setText(activity.toReceiveLoanNumber);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show(activity.context);
	}
}
