package com.quanotix.invest.adapter;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one letter's detail from queryMsgDetail.do and fills the outbox detail views.
 */
class QueryMsgDetailTask extends AsyncTask<String, Void, String> {

	QueryMsgDetailTask(StationLetterAdapter stationLetterAdapter) {
		super();
		adapter = stationLetterAdapter;
	}

	protected String queryDetail(String ...params) {
		// Sends whatever adapter.deleteIds currently holds as the single id.
		String formData = (new StringBuilder("{\"id\":\"")).append(adapter.deleteIds).append("\"}").toString();
		
		String detailResult = HttpUtils.getActionResult(adapter.context, "queryMsgDetail.do", formData);
		Log.i("x", (new StringBuilder("查询站内信详情返回结果:")).append(detailResult).toString());

		// Cleared first, so a query that fails shows no fields of an earlier letter.
		adapter.mailTitle = "";
		adapter.receiverName = "";
		adapter.sendName = "";
		adapter.mailContent = "";
		try {
			String result;
			JSONObject root = new JSONObject(detailResult);
			result = root.isNull("error") ? "" : root.getString("error");
			// getString throws if a key is missing. Fields assigned before that point stay updated
			// and later ones stay empty.
			if ("-1".equals(result)) {
				adapter.mailTitle = root.getString("mailTitle");
				// The response key is reviceName, matched exactly.
				adapter.receiverName = root.getString("reviceName");
				adapter.sendName = root.getString("sendName");
				adapter.mailContent = root.getString("mailContent");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Runs on the UI thread. If the query did not succeed, the views show empty fields.
	 */
	protected void showDetail(String s) {
		super.onPostExecute(s);
		
		
		((TextView)adapter.outboxDetailLayout.findViewById(R.id.text_tv1)).setText(adapter.mailTitle);
		((TextView)adapter.outboxDetailLayout.findViewById(R.id.addressor_tv)).setText(adapter.sendName);
		((TextView)adapter.outboxDetailLayout.findViewById(R.id.recipients_tv)).setText(adapter.receiverName);
		((TextView)adapter.outboxDetailLayout.findViewById(R.id.mails_content_tv)).setText(adapter.mailContent);
	}

	@Override
	protected String doInBackground(String... params) {
		return queryDetail(params);
	}
	

	@Override
	protected void onPostExecute(String string) {
		showDetail(string);
	}
	
	
	final StationLetterAdapter adapter;

}
