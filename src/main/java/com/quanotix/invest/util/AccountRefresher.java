/*
 * Background thread that ViewUtil.loadAccountAsync starts without waiting. It fetches
 * queryHome.do, keeps accountSum and usableAmount in fields for AccountRefreshHandler, caches both
 * in preferences and sends message 0. Any exception, including a missing key, sends message 1
 * instead.
 */
package com.quanotix.invest.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import org.json.JSONObject;

class AccountRefresher extends Thread {
    String usableAmount;
    String accountSum;
    private final Context context;

	private Handler handler;

    AccountRefresher(Context context, TextView accountSum, TextView accountAvail) {
		this.context = context;
		handler = new AccountRefreshHandler(this, accountSum, accountAvail);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		try {
			String data = HttpUtils.getActionResultNoShow(context,
					"queryHome.do", "{}");
			JSONObject jsonObject = new JSONObject(data);
			accountSum = jsonObject.getString("accountSum");
			usableAmount = jsonObject.getString("usableAmount"); 
			
			// Unlike AccountLoader, this caches the values on every successful fetch, before the
			// views are told to update.
			PrefsUtils.putString(context, "keyAccounSum", accountSum);
			PrefsUtils.putString(context, "keyUsableAmount", usableAmount);
			
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			handler.sendEmptyMessage(1);
			Log.w(ViewUtil.TAG, ViewUtil.TAG + "setAccount() ex = " + e.getMessage());
			e.printStackTrace();
		}

	}

}
