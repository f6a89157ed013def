/*
 * Loads repayment rows on a background thread for DetailBorrowSuccAlreadActivity. It posts the
 * bean's id as borrowId to queryPayingDetails.do and walks the page array inside pageBean. With
 * the success type label, each entry becomes a BorrowSuccDetBean in listItems; otherwise it
 * becomes a BorrowAlreadRepayDetBean in periodList. Both branches send the same request and copy
 * the same nine keys. The result reaches activity.handler as code 0 or 2.
 */
package com.quanotix.invest.activity.group;

import android.util.Log;

import com.quanotix.invest.entity.BorrowAlreadRepayDetBean;
import com.quanotix.invest.entity.BorrowSuccDetBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//成功 已经 
class SuccAlreadLoadThread extends Thread {
	final DetailBorrowSuccAlreadActivity activity;//借款成功已经完成的详情的Activity

	SuccAlreadLoadThread(
			DetailBorrowSuccAlreadActivity detailborrowsuccalreadactivity) {
		this.activity = detailborrowsuccalreadactivity;
	}

	@Override
	public void run() {
		try {
			BorrowSuccDetBean succDetBean;//借款成功的借款详情实体
			BorrowAlreadRepayDetBean alreadRepayDetBean;//已经完成的和已经还款的实体
			// The body is single-quoted. For example, id 17 gives {'borrowId':'17'}.
			String params = (new StringBuilder("{'borrowId':'")).append(
					activity.bean.getId()).append("'}").toString();
			if (activity.type.equals("\u6210\u529F\u7684\u501F\u6B3E"))//成功的借款
			{
				String result = HttpUtils.getActionResult(activity.context,"queryPayingDetails.do", params);
				// A fresh list is assigned before parsing, so a failure partway leaves the rows
				// parsed so far in listItems.
				activity.listItems = new ArrayList();
				SafeJsonObject json = new SafeJsonObject(result);
				SafeJsonObject pageBeanJson = new SafeJsonObject(json.getString("pageBean"));
				JSONArray jsonArray = pageBeanJson.getJSONArray("page");
				for (int i = 0; i < jsonArray.length(); i++) {
					SafeJsonObject item = new SafeJsonObject(jsonArray.getString(i));
					// Only the first two entries are printed through printJson, which keeps the
					// log short for long schedules.
					if (i < 2)
						CommonUtils.printJson((JSONObject) item,
								"DetailBorrowSuccAlreadActivity");
					succDetBean = new BorrowSuccDetBean();
					succDetBean.setForPI(item.getString("forPI"));
					succDetBean.setIsLate(item.getString("isLate"));
					succDetBean.setLateDay(item.getString("lateDay"));
					// The JSON key id is stored through setPayId here, but through setId in the
					// other branch.
					succDetBean.setPayId(item.getString("id"));
					succDetBean.setRealRepayDate(item
							.getString("realRepayDate"));
					succDetBean.setRepayDate(item.getString("repayDate"));
					succDetBean.setRepayPeriod(item.getString("repayPeriod"));
					succDetBean.setRepayStatus(item.getString("repayStatus"));
					succDetBean.setHasPI(item.getString("hasPI"));
					activity.listItems.add(succDetBean);//将借款详情的信息加入到List里面
				}
				// Code 0 means at least one row was parsed, 2 means none. A JSONException also
				// sends 2.
				if (CommonUtils.isNotEmptyList(activity.listItems))
				{
					activity.handler.sendEmptyMessage(0);
				}
				else {
					activity.handler.sendEmptyMessage(2);
				}
			} else {
				//借款 已经还款的
				String result = HttpUtils.getActionResult(activity.context,
						"queryPayingDetails.do", params);
				// As in the success branch, the list is replaced first, and rows added before a
				// JSONException remain.
				activity.periodList = new ArrayList();
				SafeJsonObject json = new SafeJsonObject(result);
				SafeJsonObject pageBeanJson = new SafeJsonObject(json.getString("pageBean"));
				JSONArray jsonarray = pageBeanJson.getJSONArray("page");
				for (int i = 0; i < jsonarray.length(); i++) {
					SafeJsonObject item = new SafeJsonObject(
							jsonarray.getString(i));
					alreadRepayDetBean = new BorrowAlreadRepayDetBean();
					alreadRepayDetBean.setForPI(item.getString("forPI"));
					alreadRepayDetBean.setId(item.getString("id"));
					alreadRepayDetBean.setIsLate(item.getString("isLate"));
					alreadRepayDetBean.setLateDay(item.getString("lateDay"));
					alreadRepayDetBean.setHasPI(item.getString("hasPI"));
					alreadRepayDetBean.setRealRepayDate(item
							.getString("realRepayDate"));
					alreadRepayDetBean.setRepayDate(item
							.getString("repayDate"));
					alreadRepayDetBean.setRepayPeriod(item
							.getString("repayPeriod"));
					alreadRepayDetBean.setRepayStatus(item
							.getString("repayStatus"));
					activity.periodList.add(alreadRepayDetBean);
				}
				if (CommonUtils.isNotEmptyList(activity.periodList))
					activity.handler.sendEmptyMessage(0);
				else
					activity.handler.sendEmptyMessage(2);
			}
		} catch (JSONException jsonexception) {
			Log.w("DetailBorrowSuccAlreadActivity", (new StringBuilder(
					"loadData() ex = ")).append(jsonexception.getMessage())
					.toString());
			jsonexception.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
