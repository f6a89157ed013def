/*
 * Submits feedback in the background. onPreExecute shows the loading dialog, and submitFeedback
 * posts the text as JSON to the feedback action and reads the error field. onPostExecute then
 * dismisses the dialog and toasts any returned message. Success is reported through the activity's
 * handler as message 1, while a response that cannot be parsed returns a failure text for the
 * toast.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 提交意见反馈
 */
class FeedbackTask extends AsyncTask {
	final FeedbackActivity activity;

	FeedbackTask(FeedbackActivity activity) {
		this.activity = activity;
	}

	protected String submitFeedback(String... arg0) {
		// JSONObject.quote escapes quotes and control characters, so any typed text gives a valid
		// JSON string.
		String json = "{\"content\":" + JSONObject.quote(activity.feedbackText)
				+ "}";
		String result = HttpUtils.getActionResult(activity.context,
				"addFeedback.do", json);
		Log.i("x", "意见反馈得到的值" + result);
		String error = "";
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A missing or null error field becomes an empty string, which counts neither as
			// success nor as failure, so no message is shown.
			error = jsonObject.isNull("error") ? "" : jsonObject
					.getString("error");
			if ("-1".equals(error)) {// "-1"表示提交成功
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				activity.handler.sendMessage(msg);
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
			return "提交失败";
		}
		// Returns null unless the response cannot be parsed; otherwise the outcome is reported through the handler.
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();
		if (result != null) {
			Toast.makeText(activity.context, result.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show(activity.contentEdit.getParent());
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast succeeds because execute is called with a String array, as
		// FeedbackClickListener does.
		return submitFeedback((String[]) params);
	}

}
