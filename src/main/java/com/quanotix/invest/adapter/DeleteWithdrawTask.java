/*
 * Cancels the withdrawal chosen in WithdrawRecordAdapter. In the background it posts the adapter's
 * withdrawId to deleteWithdraw.do, and on error code -1 it marks the adapter's selected record as
 * cancelled. onPostExecute then refreshes the list on the UI thread.
 */
package com.quanotix.invest.adapter;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步任务类，取消提现
 */
class DeleteWithdrawTask extends AsyncTask{

	final WithdrawRecordAdapter adapter;

	DeleteWithdrawTask(WithdrawRecordAdapter a) {
		adapter = a;
	}

	protected String deleteWithdraw(String... params) {
		String paramJSON = "{"+"'withDrawId':'"+adapter.withdrawId+"'}";
		String result = HttpUtils.getActionResult(adapter.context, "deleteWithdraw.do", paramJSON);
		Log.i("x", "删除提现记录结果："+result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Only error -1 changes the record; other codes and replies that fail to parse leave
			// it untouched.
			if ("-1".equals(jsonObject.getString("error"))) {
				adapter.selectedRecord.setStatus("取消");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void refreshAdapter(String result) {
		super.onPostExecute(result);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because callers pass new String[0], so the varargs array is itself a
		// String[].
		return deleteWithdraw((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		refreshAdapter((String)result);
	}

}
