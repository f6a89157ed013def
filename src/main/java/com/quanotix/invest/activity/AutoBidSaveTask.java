/*
 * Sends the activity's user id and bid status to automaticBidSet.do on a background thread and
 * only logs the server reply. doInBackground delegates to saveAutoBidSettings, which always
 * returns null. onPostExecute passes that null to handleResult, which does nothing beyond the base
 * AsyncTask hook.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.util.HttpUtils;

class AutoBidSaveTask extends AsyncTask {
    final AutomaticBidActivity activity;

    AutoBidSaveTask(AutomaticBidActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Any params passed to execute are ignored; both values come from the activity's fields.
     */
    protected String saveAutoBidSettings(String... params) {
        StringBuilder json_bidStatus = new StringBuilder();
        json_bidStatus.append("{").append("\"uid\":\"").append(this.activity.userId).append("\",").append("\"bidStatus\":\"").append(this.activity.bidStatus).append("\"").append("}");
        Log.i("x", "自动投标设置状态返回结果：" + HttpUtils.getActionResult(this.activity.context, "automaticBidSet.do", json_bidStatus.toString()));
        return null;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
    }
	@Override
	protected Object doInBackground(Object... arg0) {
		return saveAutoBidSettings();
	}
	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

}
