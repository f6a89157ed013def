/*
 * Fetches the user's automatic-bid settings in the background and fills the AutomaticBidActivity
 * form with them. loadSettings posts an empty JSON body, parses the reply and copies each value
 * into activity fields. showSettings later reads the same fields on the UI thread to set
 * checkboxes and text fields. It dismisses the wait dialog from onPreExecute on both the failure
 * and success paths.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONObject;

// 加载自动投标线程
class LoadAutoBidTask extends AsyncTask<String, Integer, String> {

	final AutomaticBidActivity activity;

	/**
	 * Returned by loadSettings only when parsing throws; any other result, including null for a
	 * non -1 error code, lets showSettings fill the form.
	 */
	private static final String LOAD_FAILED = "LOAD_FAILED";

	LoadAutoBidTask(AutomaticBidActivity automaticbidactivity) {
		activity = automaticbidactivity;
	}

	@Override
	protected String doInBackground(String... params) {
		return loadSettings(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showSettings(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.waitDialog.show(activity.context);
	}

	protected String loadSettings(String... params) {
		String strParams = "{}";
		String result = HttpUtils.getActionResult(
				activity.context, "automaticBidInit.do", strParams);
		Log.i("x", "查询自动投标设置返回结果：" + result);
		try {
			JSONObject object = new JSONObject(result);
			// A missing or null error key becomes an empty string, which matches no code, so no
			// fields are assigned and null is returned.
			String errorCode = object.isNull("error") ? ""
					: object.getString("error");
			if ("-1".equals(errorCode)) {
				JSONObject objBidMap = object.getJSONObject("automaticBidMap");
				activity.bidParams = objBidMap.getString("bidAmount");
				// borrowWay is read by position, so fewer than four entries throw an index
				// exception, which is caught below as a load failure. For example, "1,2,3,5" sets
				// the four fields to 1, 2, 3 and 5, the values showSettings checks for.
				String[] loanTypes = objBidMap.getString("borrowWay").split(",");
				activity.loanTypeFirst = CommonUtils.parseIntSafe(loanTypes[0]
						.toString());
				activity.loanTypeSecond = CommonUtils
						.parseIntSafe(loanTypes[1].toString());
				activity.loanTypeThird = CommonUtils.parseIntSafe(loanTypes[2]
						.toString());
				activity.loanTypeFourth = CommonUtils.parseIntSafe(loanTypes[3]
						.toString());
				Log.i("x", "净值借款：" + activity.loanTypeFirst);
				Log.i("x", "秒还借款：" + activity.loanTypeSecond);
				Log.i("x", "天标借款：" + activity.loanTypeThird);
				Log.i("x", "担保借款：" + activity.loanTypeFourth);
				activity.bidStatus = objBidMap.getInt("bidStatus");
				activity.creditLevel = objBidMap.getInt("creditEnd");
				activity.extraSettings = objBidMap.getString("rateEnd");
				activity.deadlineEnd = objBidMap.getInt("deadlineEnd");
				activity.bidSettings = objBidMap.getString("remandAmount");
			}
		} catch (Exception e) {
			Log.e("x", "查询自动投标设置解析失败", e);
			return LOAD_FAILED;
		}
		return null;
	}

	protected void showSettings(String result) {
		super.onPostExecute(result);
		activity.waitDialog.dismiss();
		if (LOAD_FAILED.equals(result)) {
			Toast.makeText(activity, "加载自动投标设置失败", Toast.LENGTH_SHORT).show();
			return;
		}

		// 设置借款类型
		if (activity.loanTypeFirst == 1) {
			activity.netBorrowingCheckBox.setChecked(true);
		}
		if (activity.loanTypeSecond == 2) {
			activity.secondBorrowingCheckBox.setChecked(true);
		}
		if (activity.loanTypeThird == 3) {
			activity.tianBiaoCheckBox.setChecked(true);
		}
		if (activity.loanTypeFourth == 5) {
			activity.institutionCheckBox.setChecked(true);
		}

		// 设置借款期限
		Log.i("x", "借款期限：" + activity.deadlineEnd);
		// Negative values stand for day terms and positive values for month terms; for example,
		// -15 shows 15 days and 18 shows 18 months. Any value not listed leaves the text
		// unchanged.
		if (activity.deadlineEnd == -1) {
			activity.loanLimitEdt.setText("1天");
		} else if (activity.deadlineEnd == -15) {
			activity.loanLimitEdt.setText("15天");
		} else if (activity.deadlineEnd == -25) {
			activity.loanLimitEdt.setText("25天");
		} else if (activity.deadlineEnd == 1) {
			activity.loanLimitEdt.setText("1个月");
		} else if (activity.deadlineEnd == 2) {
			activity.loanLimitEdt.setText("2个月");
		} else if (activity.deadlineEnd == 3) {
			activity.loanLimitEdt.setText("3个月");
		} else if (activity.deadlineEnd == 4) {
			activity.loanLimitEdt.setText("4个月");
		} else if (activity.deadlineEnd == 5) {
			activity.loanLimitEdt.setText("5个月");
		} else if (activity.deadlineEnd == 6) {
			activity.loanLimitEdt.setText("6个月");
		} else if (activity.deadlineEnd == 7) {
			activity.loanLimitEdt.setText("7个月");
		} else if (activity.deadlineEnd == 8) {
			activity.loanLimitEdt.setText("8个月");
		} else if (activity.deadlineEnd == 9) {
			activity.loanLimitEdt.setText("9个月");
		} else if (activity.deadlineEnd == 10) {
			activity.loanLimitEdt.setText("10个月");
		} else if (activity.deadlineEnd == 11) {
			activity.loanLimitEdt.setText("11个月");
		} else if (activity.deadlineEnd == 12) {
			activity.loanLimitEdt.setText("12个月");
		} else if (activity.deadlineEnd == 18) {
			activity.loanLimitEdt.setText("18个月");
		} else if (activity.deadlineEnd == 24) {
			activity.loanLimitEdt.setText("24个月");
		} else if (activity.deadlineEnd == 30) {
			activity.loanLimitEdt.setText("30个月");
		} else if (activity.deadlineEnd == 36) {
			activity.loanLimitEdt.setText("36个月");
		}

		// The rateEnd, bidAmount and remandAmount strings are shown exactly as the server returned
		// them.
		activity.interestEdt.setText(activity.extraSettings);

		activity.bidAmountEdt.setText(activity.bidParams);
		activity.retentionAmountEdt.setText(activity.bidSettings);

		// 显示等级
		if (activity.creditLevel == 1) {
			activity.creditRankEdt.setText("HR");
		} else if (activity.creditLevel == 2) {
			activity.creditRankEdt.setText("E");
		} else if (activity.creditLevel == 3) {
			activity.creditRankEdt.setText("D");
		} else if (activity.creditLevel == 4) {
			activity.creditRankEdt.setText("C");
		} else if (activity.creditLevel == 5) {
			activity.creditRankEdt.setText("B");
		} else if (activity.creditLevel == 6) {
			activity.creditRankEdt.setText("A");
		} else if (activity.creditLevel == 7) {
			activity.creditRankEdt.setText("AA");
		}
	}
}
