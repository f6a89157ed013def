/*
 * Fetches the bid description for the borrowId stored in preferences from queryBorrowInfo.do on a
 * worker thread, stores it in the fragment's borrowInfo, then signals handler22 so DescribeHandler
 * applies it.
 */
package com.quanotix.invest.detail;

import android.util.Log;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.SafeJsonObject;

class DescribeLoadThread extends Thread {
	final InvestDescribeFragment owner;
		
	DescribeLoadThread(InvestDescribeFragment obj){
		super();
		this.owner = obj;
	}
	
	@Override
	public void run() {
		// The loading flag skips the fetch while another run is active, and it is cleared before
		// the message is sent.
		if (!owner.loading) {
			owner.showLoading();
			owner.loading = true;
			//得到借款对象的id。
			String id = PrefsUtils.getString(owner.context, "borrowId", "null");
			
			String canshu = "{'borrowId':'" + id + "'}";
			String fildJson = HttpUtils.getActionResult(owner.context,
					"queryBorrowInfo.do", canshu);
			try {
				SafeJsonObject jsonObject= new SafeJsonObject(fildJson);

				owner.borrowInfo = jsonObject.getString("borrowInfo");
			} catch (Exception e) {
				Log.w(owner.tag, "loadBidDescrib() ex = " + e.getMessage());
				e.printStackTrace();
			}
			// 隐藏加载条。
			owner.hideLoading();
			owner.loading = false;
			owner.handler22.sendEmptyMessage(0);
			
		}
	}
}
