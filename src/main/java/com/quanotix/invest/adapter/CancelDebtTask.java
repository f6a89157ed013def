/*
 * Sends a revoke request for the adapter's current debtId to "cancelApplyDebt.do" off the UI
 * thread and shows the server's msg in a toast. When the reply's error field is "-1" and the
 * context is a CanAssignmentCreditorRight screen, that screen is refreshed.
 */
package com.quanotix.invest.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.activity.CanAssignmentCreditorRight;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CancelDebtTask extends AsyncTask {
	String errorCode;
	final CreditorRightAdapter adapter;

	CancelDebtTask(CreditorRightAdapter adapter) {
		this.adapter = adapter;
	}

	protected String cancelDebt(String[] parm) {
		String params;
		// debtId is read when the task runs, so it holds the value last set by the adapter's
		// onClick.
		params = "{'debtId':'" + adapter.debtId + "'}";
		String json = HttpUtils.getActionResult(adapter.context, "cancelApplyDebt.do", params);

		Log.i("x", "撤销转让的债权返回结果：" + json);
		try {
			JSONObject jsonObject = new JSONObject(json);
			// A missing or null error field becomes an empty string, which never equals "-1".
			errorCode = jsonObject.isNull("error") ? "" : jsonObject.getString("error");

			String msg = jsonObject.getString("msg");
			if ("-1".equals(errorCode)) {
				Activity activity = (Activity) adapter.context;
				if (activity instanceof CanAssignmentCreditorRight) {
					// 刷新页面
					((CanAssignmentCreditorRight) activity).onRefresh();
				}
			}
			((Activity) adapter.context).runOnUiThread(new ToastRunnable(this, msg));
		} catch (JSONException e) {
			// A JSON failure, including a missing msg field, skips both the refresh and the toast.
			e.printStackTrace();
		}
		return params;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return cancelDebt((String[]) params);
	}
}
