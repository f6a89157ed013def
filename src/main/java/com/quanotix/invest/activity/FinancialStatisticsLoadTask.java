package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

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
		json = activity.requestJson;
		String result = HttpUtils.getActionResult(activity.context, "financeStatisInit.do", json);
		Log.i("x", "查询理财统计信息返回结果：" + result);
		JSONObject ob1;
		try {
			ob1 = new JSONObject(result);
			JSONObject ob = ob1.getJSONObject("financeStatisMap");
			String error = ob1.isNull("error") ? "" : ob1.getString("error");
			if ("-1".equals(error)) {
				Message msg = activity.handler.obtainMessage();
				msg.what = -1;
				activity.handler.sendMessage(msg);
				activity.earnInterest = ob.getString("earnInterest");
				activity.rewardIncome = ob.getString("rewardIncome");
				activity.hasFI = ob.getString("hasFI");
				activity.investAmount = ob.getString("investAmount");
				activity.hasPI = ob.getString("hasPI");
				activity.forPI = ob.getString("forPI");
				activity.investCount = ob.getString("investCount");
				activity.hasCount = ob.getString("hasCount");
				activity.forCount = ob.getString("forCount");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismissLoading();
		activity.earnInterestTv.setText("￥" + activity.earnInterest);
		activity.rewardIncomeTv.setText("￥" + activity.rewardIncome);
		activity.hasFITv.setText("￥" + activity.hasFI);
		activity.investAmountTv.setText("￥" + activity.investAmount);
		activity.hasPITv.setText("￥" + activity.hasPI);
		activity.forPITv.setText("￥" + activity.forPI);
		activity.investCountTv.setText(activity.investCount);
		activity.hasCountTv.setText(activity.hasCount);
		activity.forCountTv.setText(activity.forCount);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.showLoading(activity.context);
	}
}
