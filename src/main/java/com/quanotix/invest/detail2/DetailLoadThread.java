/*
 * Loads the detail of the debt whose id the fragment's activity holds, on a background thread, and
 * stores it in the fragment's detail bean. The fragment's isLoaded flag marks a request in flight,
 * so a second thread started meanwhile does nothing. The flag is cleared after both success and
 * failure, so a later thread can retry. Loading is hidden after every attempted request.
 */
package com.quanotix.invest.detail2;

import com.quanotix.invest.entity.TransDetailBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONObject;

/**
 * 加载债权详情线程
 */
 class DetailLoadThread extends Thread {
	 /**
	  * The fragment whose isLoaded flag, detail bean and handler this thread reads and writes.
	  */
	 final TransDetailFragment fragment;// 债权详情fragment
	 DetailLoadThread(TransDetailFragment fragment) {
		 this.fragment=fragment;
	}
	/**
	 * Fetches the debt detail off the UI thread. Once the bean is filled, it posts message 1 to
	 * handler.
	 */
	@Override
	public void run() {
		if (!fragment.isLoaded) {
			fragment.isLoaded = true;
			try {
				// The request body is a one-field JSON object that carries the debt id as a
				// string.
				String data = "{\"id\":\"" + fragment.activity.debtId + "\"}";
				String rs = HttpUtils.getActionResult(fragment.ctx, "queryDebtDetail.do", data);
				SafeJsonObject jo = new SafeJsonObject(rs);
				new JSONObject(rs);
				CommonUtils.printJson((JSONObject) jo, fragment.tag);
				fragment. detail = new TransDetailBean();
				fragment.detail.initData(jo);
				if (fragment.detail != null) {
					fragment.handler.sendEmptyMessage(1);
				}
				fragment.isLoaded = false;


			} catch (Exception ex) {
				fragment.isLoaded = false;
				System.out.println("TransDetails.loadData() ex = " + ex.getMessage());
				ex.printStackTrace();
			}
			// Reached only when this thread made the request, including after a caught exception.
			fragment.hideLoading();
		}

	}
}
