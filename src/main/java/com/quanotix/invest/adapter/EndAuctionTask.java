/*
 * Ends one auction on the server and updates AuctionListAdapter afterwards. The auction is fixed
 * when the task is built. The background step posts its debtId to auctingDebtEnd.do, sends the
 * reply's msg to the adapter's handler for a toast, and records whether error was -1.
 * onPostExecute then removes that auction from the adapter's list when it was, and refreshes the
 * view.
 */
package com.quanotix.invest.adapter;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.entity.AuctionInfo;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步任务类，结束竞拍
 */
class EndAuctionTask extends AsyncTask {

	final AuctionListAdapter adapter;

	/** The auction to end, taken on the UI thread when the task is made. */
	private final AuctionInfo auction;

	/**
	 * Set only in the background step and read in onPostExecute; it stays false for any code other
	 * than -1, and also when the reply or its msg field fails to parse.
	 */
	private boolean ended;

	EndAuctionTask(AuctionListAdapter a) {
		adapter = a;
		auction = a.selectedAuction;
	}

	protected String endAuction(String... params) {
		PrefsUtils.getString(adapter.context, "uid", "");
		String paramJSON = "{"+"'debtId':'"+auction.getDebtId()+"'}";
		String result = HttpUtils.getActionResult(adapter.context, "auctingDebtEnd.do", paramJSON);
		Log.i("x", "获取结束竞拍返回结果："+result);
		int code;
		String msg;
		try {
			JSONObject jsonObj = new JSONObject(result);
			code = CommonUtils.parseIntSafe(jsonObj.getString("error"));
			msg = jsonObj.getString("msg");
			//向主线程发送消息
			adapter.handler.sendMessage(adapter.handler.obtainMessage(1, code,2, msg));
			// Only error -1 removes the auction. It is removed in onPostExecute, which then
			// notifies the adapter.
			if (code == -1) {
				//将竞拍移除并更新界面
				ended = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void refreshAdapter(String result) {
		super.onPostExecute(result);
		if (ended) {
			// List.remove drops the first element equal to the captured auction; doing it on the
			// UI thread just before the notify keeps getCount in step with the data.
			adapter.auctions.remove(auction);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because the caller passes new String[0], so the varargs array is itself a
		// String[].
		return endAuction((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		refreshAdapter((String)result);
	}

}
