/*
 * Deletes the outbox letters whose ids StationLetterAdapter.deleteIds holds. The background step
 * posts the ids to deleteMsg.do and keeps the server's error code in result. The UI-thread step
 * then drops the matching OutboxInfo items from outboxItems and refreshes the outbox views. An
 * error code of "4" posts message 2 to the adapter's handler, and "-1" leads to removal and
 * message 1. deleteIds must be set before execute, as OutboxPanelListener does.
 */
package com.quanotix.invest.adapter;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.entity.OutboxInfo;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOutboxTask extends AsyncTask<String, Void, String> {

	DeleteOutboxTask(StationLetterAdapter stationLetterAdapter) {
		super();
		adapter = stationLetterAdapter;
	}

	protected String deleteOutbox(String... params) {
		
		// The whole comma-joined string goes as one value, e.g. {"ids":"12,15"}.
		String formData = (new StringBuilder("{\"ids\":\"")).append(adapter.deleteIds).append("\"}").toString();

		String deleteResult = HttpUtils.getActionResult(adapter.context, "deleteMsg.do", formData);
		Log.i("x", "id:" + adapter.deleteIds);
		Log.i("x", (new StringBuilder("发件箱删除站内信返回结果：")).append(deleteResult).toString());
		
		try {
			JSONObject root = new JSONObject(deleteResult);
			// A null or absent error leaves result empty, which matches neither "4" nor "-1"; a
			// reply that is not JSON skips this assignment and leaves result null.
			result = root.isNull("error") ? "" : root.getString("error");
			if ("4".equals(result)) {
				adapter.handler.sendEmptyMessage(2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onDeleteFinished(String s) {
		super.onPostExecute(s);
		if ("-1".equals(result)) {
			// several ids are comma separated, a single id has no comma
			if (adapter.deleteIds.indexOf(",") > 0) {
				// For "12,15" each id removes the first item with that id and then breaks out, so
				// indices shifted by remove are not walked again.
				String[] deleteIds = adapter.deleteIds.split(",");
				String[] ids = deleteIds;
				int idCount = ids.length;
				for (int n = 0; n < idCount; n++) {
					String deleteId = ids[n];
					for (int i = 0; i < adapter.outboxItems.size(); i++) {
						OutboxInfo temp = (OutboxInfo) adapter.outboxItems.get(i);
						if (temp.getId().equals(deleteId)) {
							adapter.outboxItems.remove(i);
							System.out
									.println((new StringBuilder(
											"StationLetterAdapter.OutboxDeleteLetterAsyncTask.doInBackground().deleteId="))
											.append(i).toString());
							break;
						}
					}

				}

			} else {
				for (int i = 0; i < adapter.outboxItems.size(); i++) {
					OutboxInfo temp = (OutboxInfo) adapter.outboxItems.get(i);
					if (adapter.deleteIds.equals(temp.getId())) {
						adapter.outboxItems.remove(i);
						// The letter on show goes too, when it is the one deleted from its detail view.
						if (adapter.outboxDetailLayout.getVisibility() == 0) {
							adapter.outboxItems.remove(adapter.selectedOutbox);
						}
					}
				}

			}
			adapter.handler.sendEmptyMessage(1);
		}
		adapter.outboxAdapter.checkedIds.clear();
		if ("-1".equals(result)) {
			adapter.outboxDetailLayout.setVisibility(8);
			adapter.outboxInfoLayout.setVisibility(0);
			adapter.outboxAdapter.notifyDataSetChanged();
			adapter.outboxCheckBox.setChecked(false);
		}	
	}

	@Override
	protected String doInBackground(String... params) {
		return deleteOutbox(params);
	}
	

	@Override
	protected void onPostExecute(String string) {
		onDeleteFinished(string);
	}
	
	String result;
	final StationLetterAdapter adapter;

}
