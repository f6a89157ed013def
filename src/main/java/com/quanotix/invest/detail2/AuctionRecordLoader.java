/*
 * Fetches a debt's auction record head and list over HTTP on its own thread, stores them in the
 * fragment and signals its handler with what 0 once head is set and what 10 once records is final.
 */
package com.quanotix.invest.detail2;

import android.util.Log;

import com.quanotix.invest.entity.AuctionRecordHead;
import com.quanotix.invest.entity.AuctionRecordItem;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AuctionRecordLoader extends Thread {
	final AuctionRecordFragment fragment;

	AuctionRecordLoader(AuctionRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		if (fragment.loaded || CommonUtils.isNotEmptyList(fragment.records)) {
			return;
		}

		// Set before the request so a second start, or another initView, sees a load in progress
		// and returns.
		fragment.loaded = true;
		fragment.showLoading();

		String jsonReq = "{'id':'" + fragment.activity.debtId + "'}";
		String resp = HttpUtils.getActionResult(fragment.ctx,
				"queryAcutionRecordInfo.do", jsonReq);

		try {
			JSONObject jsobj = new JSONObject(resp);
			
			fragment.head = new AuctionRecordHead();
			fragment.head.setAuctionDays(jsobj.getString("auctionDays"));
			fragment.head.setAuctionHighPrice(jsobj.getString("auctionHighPrice"));
			fragment.head.setPublishTime(jsobj.getString("publishTime"));
			fragment.head.setRemainDays(jsobj.getString("remainDays"));

			// Sent before the list is parsed, so the header can show even when list parsing then
			// fails; a failure in the head fields skips it.
			fragment.handler.sendEmptyMessage(0);
			
			JSONArray jssArr = jsobj.getJSONArray("list");

			// A JSONException inside the loop drops the partial list and still posts what 10.
			fragment.records = new ArrayList();

			for (int i = 0; i < jssArr.length(); i++) {

				jsobj = jssArr.getJSONObject(i);
				AuctionRecordItem bean = new AuctionRecordItem();
				bean.setAuctionPrice(jsobj.getString("auctionPrice"));
				bean.setAuctionTime(jsobj.getString("auctionTime"));
				bean.setId(jsobj.getString("id"));
				bean.setDebtId(jsobj.getString("debtId"));
				bean.setUsername(jsobj.getString("username"));

				fragment.records.add(bean);
			}
			fragment.handler.sendEmptyMessage(10);
		} catch (JSONException ex) {
			Log.w(fragment.tag, "AsyncLoadData() ex = " + ex.getMessage());
			// Any parse failure ends with an empty list, so the handler shows the no-data view.
			fragment.records = new ArrayList();
			fragment.handler.sendEmptyMessage(10);
			
			ex.printStackTrace();
		}
		
		// Cleared after both outcomes, so only a non-empty records list blocks later loads.
		fragment.loaded = false;
		fragment.hideLoading();
	}
}
