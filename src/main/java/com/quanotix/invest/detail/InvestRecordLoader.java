/*
 * Fetches the investment records for the borrow id stored in preferences, on a background thread,
 * and stores them on InvestRecordView. The header fields are parsed first and announced with
 * message 0. Then the investList array is turned into items and message 1 is sent. The view's
 * loaded flag, guarded by locking the view, stops a second loader from fetching while one is
 * already running.
 */
package com.quanotix.invest.detail;

import android.util.Log;

import com.quanotix.invest.entity.InvestRecordHead;
import com.quanotix.invest.entity.InvestRecordItem;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class InvestRecordLoader extends Thread
{

	final InvestRecordView investRecordView;

	InvestRecordLoader(InvestRecordView investrecordview)
	{
		super();
		investRecordView = investrecordview;
	}

	@Override
	public void run()
	{
		boolean running;
		// Reads and sets loaded in one locked step, so a second loader started meanwhile sees true
		// and its run() does nothing.
		synchronized(investRecordView)
		{
			running = investRecordView.loaded;
			investRecordView.loaded = true;
		}
		if(!running)
		{
            investRecordView.showLoading();
			String borrowId = PrefsUtils.getString(investRecordView.context, "borrowId", "null");
			String params = "{'borrowId':'" + borrowId + "'}";
			String json = HttpUtils.getActionResult(investRecordView.context, "queryInvestRecord.do", params);
			
			try
			{
				SafeJsonObject safejsonobject = new SafeJsonObject(json);
				investRecordView.investHead = new InvestRecordHead();
				investRecordView.investHead.setInvestAmount(safejsonobject.getString("investAmount"));
				investRecordView.investHead.setRemainTime(safejsonobject.getString("remainTime"));
				investRecordView.investHead.setHasInvestAmount(safejsonobject.getString("hasInvestAmount"));
				// Sent before the list is parsed so the header can appear while items are still
				// being built; if parsing the header throws, this message is never sent.
				investRecordView.handler.sendEmptyMessage(0);
				JSONArray jsonarray = safejsonobject.getJSONArray("investList");
				// A new list replaces any earlier one; if an entry throws partway through, the
				// entries already added stay in it.
				investRecordView.investRecords = new ArrayList();
				for(int i = 0; i < jsonarray.length(); i++)
				{
					SafeJsonObject itemJson = new SafeJsonObject(jsonarray.getString(i));
					InvestRecordItem investrecorditem = new InvestRecordItem();
					investrecorditem.setCreditedStatus(itemJson.getString("creditedStatus"));
					investrecorditem.setInvestAmount(itemJson.getString("investAmount"));
					investrecorditem.setInvestTime(itemJson.getString("investTime"));
					investrecorditem.setUsername(itemJson.getString("username"));
					investRecordView.investRecords.add(investrecorditem);
				}

			}
			catch(JSONException jsonexception)
			{
				Log.w(investRecordView.tag, (new StringBuilder()).append("AsyncLoadData() ex = ").append(jsonexception.getMessage()).toString());
				jsonexception.printStackTrace();
			}
			// Sent even after a JSONException, so the handler still chooses between showing the
			// list and showing the no-data view.
			investRecordView.handler.sendEmptyMessage(1);
            synchronized(investRecordView)
            {
                investRecordView.loaded = false;
            }
            investRecordView.hideLoading();
		}
	}
}
