/*
 * Fetches the repayment records for the borrow id stored in preferences, on a background thread,
 * and stores them on RepayRecordView. It then signals the view's handler to show them. A loaded
 * flag guarded by the view's lock stops a second loader from fetching while one is already
 * running.
 */
package com.quanotix.invest.detail;

import android.util.Log;

import com.quanotix.invest.entity.RepayRecordBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class RepayRecordLoader extends Thread
{

	final RepayRecordView repayRecordView;

	RepayRecordLoader(RepayRecordView repayrecordview)
	{
		super();
		repayRecordView = repayrecordview;
	}

	@Override
	public void run()
	{
		// The check and the set happen under one lock, so a loader started while another is
		// running returns here before showing any loading state.
		synchronized(repayRecordView){
			if(repayRecordView.loaded){
				return;
			}
			repayRecordView.loaded = true;
		}
		repayRecordView.showLoading();
		try
		{
			String borrowId = PrefsUtils.getString(repayRecordView.context, "borrowId", "null");
			String params = "{'borrowId':'" + borrowId + "'}";
			String json = HttpUtils.getActionResult(repayRecordView.context, "queryRepayRecord.do", params);
			
			SafeJsonObject safejsonobject = new SafeJsonObject(json);
			JSONArray jsonarray = safejsonobject.getJSONArray("repayList");
			repayRecordView.records = new ArrayList();
			for (int i = 0; i < jsonarray.length(); i++) {
				SafeJsonObject jO = new SafeJsonObject(jsonarray.getString(i));
				
				RepayRecordBean tmp = new RepayRecordBean();
				tmp.setLateFI(jO.getString("lateFI"));
				
				// 日期可能是带 time 字段的对象，也可能是字符串
				JSONObject _repayDate = jO.optJSONObject("repayDate");
				// optJSONObject returns null when repayDate is a plain string, and that selects
				// the else branch.
				if (_repayDate != null){
					tmp.setRepayDate(CommonUtils.formatDate(_repayDate.optString("time")));
				}else {
					tmp.setRepayDate(jO.getString("repayDate"));
				}
				
				tmp.setRepayPeriod(jO.getString("repayPeriod"));
				tmp.setRepayStatus(jO.getString("repayStatus"));
				tmp.setStillPI(jO.getString("stillPI"));
				repayRecordView.records.add(tmp);
			}
		}
		catch(Exception e)
		{
			 // Any exception lands here, not only JSON errors; the records parsed so far remain,
			 // and the flag is still cleared below.
			 Log.w(repayRecordView.tag, "run() ex = " + e.getMessage());
			e.printStackTrace();
		}
        synchronized(repayRecordView){
            repayRecordView.loaded = false;
        }
        // The value 10 has no meaning for RepayRecordHandler, which ignores what.
        repayRecordView.handler.sendEmptyMessage(10);
        repayRecordView.hideLoading();
	}
}
