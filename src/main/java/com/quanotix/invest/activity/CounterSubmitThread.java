/*
 * Runs the loan calculator request off the calling thread. It reads amount, annual rate and term
 * from the activity's inputs, adds the current mode, and posts them to the finance tools action.
 * It then fills the activity's rateOptions with one bean per entry in the response's lists array,
 * and finally sends message 0 to the activity's handler so the screen can show whatever
 * rateOptions holds.
 */
package com.quanotix.invest.activity;

import com.quanotix.invest.entity.CountResultBean;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.ViewUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CounterSubmitThread extends Thread {
	final CounterActivity activity;

	CounterSubmitThread(CounterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Each run starts a fresh list, so a failed request leaves no previous results.
			activity.rateOptions = new ArrayList<CountResultBean>();
			// Every value, mode included, is sent as a quoted string with single-quoted keys.
			String json = "{'borrowSum':'"
					+ ViewUtil.getInputText(activity.amountEdit)
					+ "','yearRate':'"
					+ ViewUtil.getInputText(activity.annualRateEdit)
					+ "', 'borrowTime':'"
					+ ViewUtil.getInputText(activity.deadlineEdit)
					+ "','repayWay':'" + activity.mode + "'}";
			String result = HttpUtils.getActionResult(activity.context,
					"frontfinanceTools.do", json);
			JSONObject jObject = new JSONObject(result);
			JSONArray jsonArray = jObject.getJSONArray("lists");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jbean = jsonArray.getJSONObject(i);
				CountResultBean bean = new CountResultBean();

				bean.setAllPay(jbean.getString("allPay"));
				bean.setMon(jbean.getString("mon"));
				bean.setMonForA(jbean.getString("monForA"));
				bean.setMonForRate(jbean.getString("monForRate"));
				bean.setMonForRateA(jbean.getString("monForRateA"));
				bean.setRateARemain(jbean.getString("rateARemain"));
				bean.setMonRate(jbean.getString("monRate"));
				// Each bean records the mode that was current when the response was parsed.
				bean.setRepayId(activity.mode);
				activity.rateOptions.add(bean);
			}

		} catch (Exception e) {
			System.err.println("CounterActivity.submit(). " + e.getMessage());
			e.printStackTrace();
		} finally {
			// This runs in finally, so the handler hears back after success, a network error or a
			// JSON error alike. After a failure, rateOptions may be empty or only partly filled.
			activity.handler.sendEmptyMessage(0);
		}
	}

}
