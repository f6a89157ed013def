/*
 * Background thread that fetches the home account data from queryHome.do with an empty JSON body
 * and keeps accountSum and usableAmount in fields that AccountLoadHandler reads. It then sends
 * that handler message 0, or message 1 on any failure. The handler is created in the constructor,
 * so it belongs to the constructing thread's looper; ViewUtil.loadAccountSync starts this thread
 * and joins it.
 */
package com.quanotix.invest.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import org.json.JSONObject;

class AccountLoader extends Thread {
    String usableAmount;
    String accountSum;
    private final Context context;

    private Handler handler;

	AccountLoader(Context context, TextView tv_accouSum, TextView tv_usable) {
        this.context = context;
        handler = new AccountLoadHandler(this, tv_accouSum, tv_usable);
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
			// Both values are cached in preferences only when one is empty or usableAmount is not
			// positive, for example "0"; either way message 0 follows.
			if (!CommonUtils.isEmptyString(accountSum)
					&& !CommonUtils.isEmptyString(usableAmount)
					&& CommonUtils.parseDoubleSafe(usableAmount) > 0) {
				handler.sendEmptyMessage(0);

			} else {
				PrefsUtils.putString(context, "keyAccounSum", accountSum);
				PrefsUtils.putString(context, "keyUsableAmount", usableAmount);
				handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			// Missing keys make getString throw, so they end up here too and the views are
			// cleared.
			handler.sendEmptyMessage(1);
			Log.w("ViewUtil", "setAccount() ex = " + e.getMessage());
			e.printStackTrace();
		}

	}

}
