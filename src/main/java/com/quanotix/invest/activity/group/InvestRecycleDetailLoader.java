/*
 * Loads the repayment rows for one investment record on a background thread for
 * DetailInvestRecycleActivity. run requests homeBorrowForpayDetail.do and turns each entry of the
 * reply's listMap array into an InvestRecycleDetBean. It then posts InvestRecycleListUpdater at
 * the front of handler12's queue, so the rows are added on the main thread. Any failure sends
 * message 1 to handler12 instead, and refreshDelayed is called in both cases.
 */
package com.quanotix.invest.activity.group;

import com.quanotix.invest.entity.InvestRecycleDetBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONArray;

class InvestRecycleDetailLoader extends Thread {
	InvestRecycleDetailLoader(final DetailInvestRecycleActivity detailInvestRecycleActivity) {
		this.activity=detailInvestRecycleActivity;
	}
	final DetailInvestRecycleActivity activity;
	@Override
	public void run() {
			
			try {
				// While a search is active, the queryParams set by the search are sent as they
				// are; otherwise they are rebuilt from recordId, e.g. {'id':'7'}.
				if (!this.activity.searching) {
					this.activity.queryParams = "{'id':'" + this.activity.recordId + "'}";
				}
				String resultStr = HttpUtils.getActionResult(this.activity.context,
						"homeBorrowForpayDetail.do", this.activity.queryParams);
				@SuppressWarnings("deprecation")
				JSONArray jsonArray = new SafeJsonObject(resultStr)
						.getJSONArray("listMap");
				java.util.ArrayList<InvestRecycleDetBean> list = new java.util.ArrayList<InvestRecycleDetBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					// 单条投资记录
					@SuppressWarnings("deprecation")
					InvestRecycleDetBean item = new InvestRecycleDetBean();
					@SuppressWarnings("deprecation")
					SafeJsonObject jsonObject = new SafeJsonObject(jsonArray
							.getString(i));
					// 添加 borrowTitle,forFI,forpayInterest,forpayPrincipal,isWebRepay
					// ,lateDay,manage,principalBalance,repayDate,repayPeriod,username
					if (i < 2) {
						// Only the first two entries are printed.
						CommonUtils.printJson(jsonObject, DetailInvestRecycleActivity.TAG);
					}

					item.setBorrowTitle(jsonObject.getString("borrowTitle"));
					item.setEarn(jsonObject.getString("earn"));
					item.setForFI(jsonObject.getString("forFI"));
					item.setForpayInterest(jsonObject.getString("forpayInterest"));
					item.setForpayPrincipal(jsonObject.getString("forpayPrincipal"));
					item.setIsLate(jsonObject.getString("isLate"));
					item.setIsWebRepay(jsonObject.getString("isWebRepay"));
					item.setLateDay(jsonObject.getString("lateDay"));
					item.setManage(jsonObject.getString("manage"));
					item.setPrincipalBalance(jsonObject.getString("principalBalance"));
					item.setRepayDate(jsonObject.getString("repayDate"));
					item.setRepayPeriod(jsonObject.getString("repayPeriod"));
					item.setUsername(jsonObject.getString("username"));

					list.add(item);
				}
				// 解析完毕
				if (list.size() > 0) {
					// An empty listMap posts nothing, so items and the adapter stay as they were.
					activity.handler12.postAtFrontOfQueue(new InvestRecycleListUpdater(this, list));
				}

			} catch (Exception e) {
				// Any exception ends the loop, including a network or parse error; rows parsed so
				// far are dropped, and message 1 hides the loading view.
				activity.handler12.sendEmptyMessage(1);// 服务器忙
				System.err.println(DetailInvestRecycleActivity.TAG + e.getMessage());
				e.printStackTrace();
			}
			// This runs after success and after failure alike.
			activity.refreshDelayed();
		}
}
