/*
 * Sends the selected letter ids and markType to the server in the background. On a -1 reply it
 * updates the read label of every letter the adapter has checked and then clears that selection.
 * onPostExecute refreshes the list.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.entity.InboxInfo;
import com.quanotix.invest.util.HttpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 标记站内信为已读或未读线程
class MarkMsgReadTask extends AsyncTask<String, Integer, String> {

	private String errorCode;

	final StationLetterActivity activity;

	MarkMsgReadTask(StationLetterActivity stationletteractivity) {
		activity = stationletteractivity;
	}

	protected String updateReadStatus(String... params) {
		// markType 1 sets the checked letters to unread and 3 sets them to read, matching the
		// mailStatus codes QueryInboxTask decodes. Any other value still sends the request but
		// changes nothing locally.
		String strParams = "{\"ids\":\"" + activity.selectedIds + "\",\"type\":\"" + activity.markType + "\"}";
		String result = HttpUtils.getActionResult(
				activity.context, "updateMsgReadStatus.do", strParams);
		Log.i("x", "标记站内信为已读或未读返回结果：" + result);
		try {
			JSONObject object = new JSONObject(result);
			errorCode = object.getString("error");
			if ("-1".equals(errorCode)) {
				// 设置选定站内信的读取状态
				if (activity.markType == 1) {
					// The checked letters are changed on the background thread, and the adapter
					// only learns of the change when onPostExecute calls notifyDataSetChanged.
					for (InboxInfo inbox : (List<InboxInfo>) activity.inboxAdapter.checkedInboxes) {

						inbox.setMailStatus("未读");
					}
					activity.inboxAdapter.checkedInboxes.clear();
				} else if (activity.markType == 3) {
					for (InboxInfo inbox : (List<InboxInfo>) activity.inboxAdapter.checkedInboxes) {
						inbox.setMailStatus("已读");
					}
					activity.inboxAdapter.checkedInboxes.clear();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void notifyAdapterChanged(String result) {
		super.onPostExecute(result);
		// 通知数据改变
		activity.inboxAdapter.notifyDataSetChanged();
	}

	@Override
	protected String doInBackground(String... params) {
		return updateReadStatus(params);
	}

	@Override
	protected void onPostExecute(String result) {
		notifyAdapterChanged(result);
	}

}
