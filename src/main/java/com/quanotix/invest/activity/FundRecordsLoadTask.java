/*
 * Fetches one page of fund records for the activity's day range and page index, then shows the
 * account totals and the record list. doInBackground reads the totals and totalPageNum and
 * converts each entry into a FundRecord with formatted amounts and a Shanghai-time timestamp. It
 * posts the batch to the activity handler through FundRecordsAppendRunnable, so the shared records
 * list is changed on the handler's thread. onPostExecute shows the three totals and builds a
 * FundRecordAdapter if records exist; otherwise it hides the list and shows a toast. A null result
 * means success and "error" means a parse failure.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quanotix.invest.adapter.FundRecordAdapter;
import com.quanotix.invest.entity.FundRecord;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FundRecordsLoadTask extends AsyncTask<String, Void, String> {
	final FundRecordsActivity activity;
	/**
	 * The pattern has no required digits and ends in a literal space, so amounts appear without
	 * grouping or padded zeros and with a space after them. For example, 1200.5 becomes "1200.5 "
	 * and 1200.0 becomes "1200 ".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("############.########### ");// 格式化
	/**
	 * Filled in doInBackground and shown in onPostExecute. They stay 0 when error is not "-1".
	 */
	double totalSum, usableSum, freezeSum;

	FundRecordsLoadTask(FundRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... parameter) {
		String data = "{\"days\":\"" + activity.dayOffset + "\",\"curPage\":\""
				+ activity.pageIndex + "\"}";
		String[] params = new String[] { "auth", "info" };
		String result = HttpUtils.getActionResult(activity.context, "queryFundsRecodeList.do",
				data);
		Log.i("x", "查询资金记录返回结果：" + result);
		Log.i("x", "info" + data);
		try {
			JSONObject json;
			json = new JSONObject(result);
			String error = json.isNull("error") ? "" : json.getString("error");
			if ("-1".equals(error)) {
				PageBean pageBean = new PageBean();
				JSONObject jsonObj = json.getJSONObject("pageBean");
				// The totals come from the top level of the response, not from pageBean.
				usableSum = json.getDouble("usableSum");
				freezeSum = json.getDouble("freezeSum");
				totalSum = json.getDouble("sum");
				Log.i("x", "资金总额===" + totalSum);
				JSONArray array = jsonObj.getJSONArray("page");
				Log.i("x", "array==pageSize" + array);
				// Stored on the activity, where FundRecordsLoadMoreRunnable compares it with
				// pageIndex to decide whether another page exists.
				activity.totalPageNum = jsonObj.getString("totalPageNum");
				Log.i("x", "totalPageNum===" + activity.totalPageNum);
				ArrayList<FundRecord> data2 = new ArrayList<FundRecord>();
				for (int i = 0; i < array.length(); i++) {
					FundRecord fundRecord = new FundRecord();
					JSONObject object = array.getJSONObject(i);
					fundRecord.setFundMode(object.getString("fundMode"));
					Log.i("x", "资金类型===" + object.getString("fundMode"));
					fundRecord.setHandleSum(decimalFormat.format(object
							.getDouble("handleSum")));
					Log.i("x",
							"可用资金==="
									+ decimalFormat.format(object
											.getDouble("handleSum")));
					fundRecord.setUableSum(decimalFormat.format(object
							.getDouble("usableSum")));
					Log.i("x",
							"可用资金==="
									+ decimalFormat.format(object
											.getDouble("usableSum")));
					fundRecord.setFreezeSum(decimalFormat.format(object
							.getDouble("freezeSum")));
					Log.i("x", "冻结金额==="
							+ decimalFormat.format(object
									.getDouble("freezeSum")));
					fundRecord.setForPaySum(decimalFormat.format((object
							.getDouble("dueinSum"))));
					Log.i("x", "待收金额==="
							+ decimalFormat.format(object.getDouble("dueinSum")));
					// The account sum is kept as the raw server string instead of being passed
					// through decimalFormat like the other amounts.
					fundRecord.setAccountSum(object.getString("sum"));
					JSONObject recordTime = object.getJSONObject("recordTime");
					// recordTime.time holds epoch milliseconds as text.
					long time = Long
							.parseLong(recordTime.getString("time"));
					Log.i("x", "记录时间：" + recordTime.getString("time"));
					// 中国时区
					System.setProperty("user.timezone", "Asia/Shanghai");
					TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
					TimeZone.setDefault(tz);
					SimpleDateFormat d = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String date = d.format(new Date(time));
					fundRecord.setRecordTime(date);
					fundRecord.setOppName(object.getString("username"));
					data2.add(fundRecord);
				}
				// An empty page posts nothing. postAtFrontOfQueue places the append ahead of any
				// messages already waiting on the handler.
				if (data2.size() > 0) {
					activity.handler.postAtFrontOfQueue(new FundRecordsAppendRunnable(this,data2));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return "error";
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();
		if (result != null) {
			Toast.makeText(activity.context, "数据加载失败", Toast.LENGTH_LONG)
					.show();
			return;
		}
		activity.accountSumTv.setText(decimalFormat.format(totalSum) + "元");// 总额
		activity.useableSumTv.setText(decimalFormat.format(usableSum) + "元");// 可用
		activity.freezeSumTv.setText(decimalFormat.format(freezeSum) + "元");// 冻结
		// Each successful load builds a new adapter over the whole records list. An empty list
		// sets the list view to INVISIBLE, which keeps its layout space, and shows a toast saying
		// there are no more records.
		if (CommonUtils.isNotEmptyList(activity.records)) {

			activity.findViewById(R.id.fund_record_lv).setVisibility(View.VISIBLE);
			activity.adapter = new FundRecordAdapter(activity.context, activity.records);
			activity.listView.setAdapter(activity.adapter);
		} else {

			activity.findViewById(R.id.fund_record_lv).setVisibility(View.INVISIBLE);
			Toast.makeText(activity.context, "没有更多的记录", Toast.LENGTH_LONG)
					.show();

		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show(activity.context);
	}

}
