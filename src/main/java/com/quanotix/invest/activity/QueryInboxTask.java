/*
 * Loads one inbox page in the background and shows it in StationLetterActivity. queryInbox posts
 * activity.currentPage, then copies the returned page numbers and a freshly built list of
 * InboxInfo letters into activity fields. showInboxResult then reads those fields on the UI thread
 * to build a new adapter, the page labels and the row click listener. Error codes 1 and 2 are
 * instead forwarded to the activity handler as the message's what value.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.quanotix.invest.R;
import com.quanotix.invest.adapter.InboxAdapter;
import com.quanotix.invest.entity.InboxInfo;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 查询收件箱线程
class QueryInboxTask extends AsyncTask<Integer, Integer, String> {
	final StationLetterActivity activity;

	QueryInboxTask(StationLetterActivity stationletteractivity) {
		activity = stationletteractivity;
	}

	protected String queryInbox(Integer... params) {
		String strParams = "{\"curPage\":\"" + activity.currentPage + "\"" + "}";
		String result = HttpUtils.getActionResult(
				activity.context, "queryReviceMsgList.do", strParams);
		Log.i("x", "查询站内信收件箱返回结果：" + result);
		try {
			JSONObject object = new JSONObject(result);
			String error = object.getString("error");

			// This message is sent only for error codes 1 and 2.
			Message message = activity.handler.obtainMessage();
			if ("-1".equals(error)) {
				JSONObject objPageBean = object.getJSONObject("pageBean");
				new PageBean().initData(objPageBean);

				// 获取页数信息
				activity.currentPage = objPageBean.getInt("pageNum");
				activity.pageSize = objPageBean.getInt("pageSize");
				activity.totalPages = objPageBean.getInt("totalPageNum");
				Log.i("x", "currentPage===" + activity.currentPage);
				Log.i("x", "pageSize===" + activity.pageSize);
				Log.i("x", "totalPageNum===" + activity.totalPages);

				JSONArray array = objPageBean.getJSONArray("page");
				// The list is replaced, not appended to, so only the latest page is kept; an empty
				// page array gives an empty list, which showInboxResult treats as no letters.
				activity.letters = new ArrayList<InboxInfo>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object2 = array.getJSONObject(i);
					activity.currentLetter = new InboxInfo();
					activity.currentLetter.setId(object2.getString("id"));
					activity.currentLetter.setSendName(object2.getString("sendName"));
					activity.currentLetter.setMailTitle(CommonUtils.stripHtmlTags(object2.getString("mailTitle")));
					JSONObject sendTimeObj = object2.getJSONObject("sendTime");
					// sendTime.time is read as epoch milliseconds, as the Date constructor
					// expects, and formatted in the device's default time zone.
					long sendTimeRes = Long.valueOf(sendTimeObj.getString("time"));
					String timeData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sendTimeRes));

					activity.currentLetter.setSendTime(timeData);

					String mailStatus = object2.getString("mailStatus");
					// Status 1 becomes the unread label and 3 the read label; any other code
					// leaves the status unset.
					if ("1".equals(mailStatus)) {
						activity.currentLetter.setMailStatus("未读");
					} else if ("3".equals(mailStatus)) {
						activity.currentLetter.setMailStatus("已读");
					}
					activity.letters.add(activity.currentLetter);
				}
			} else if ("1".equals(error)) {
				message.what = 1;
				activity.handler.sendMessage(message);
			} else if ("2".equals(error)) {
				message.what = 2;
				activity.handler.sendMessage(message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showInboxResult(String result) {
		super.onPostExecute(result);

		activity.progressHelper.dismiss();
		// A null or empty list shows the no-letter text and hides the list layout.
		if (activity.letters == null || activity.letters.size() == 0) {
			activity.inboxView.findViewById(R.id.inbox_no_letter_tv).setVisibility(View.VISIBLE);
			activity.inboxInfoLayout.setVisibility(View.GONE);
		} else {
			activity.inboxInfoLayout.setVisibility(View.VISIBLE);
			activity.inboxInfoLayout.findViewById(R.id.second_linearlout2).setVisibility(View.VISIBLE);
			activity.inboxInfoLayout.findViewById(R.id.updown_layout).setVisibility(View.VISIBLE);
			activity.inboxAdapter = new InboxAdapter(activity.context, activity.letters, activity.inboxLayout);

			activity.inboxListView.setAdapter(activity.inboxAdapter);

			activity.inboxAdapter.notifyDataSetChanged();
			// For page 2 of 5, the labels read "2/" and "5".
			activity.currentPageTv.setText(activity.currentPage + "/");
			activity.totalPageTv.setText(activity.totalPages + "");
			activity.inboxListView.setOnItemClickListener(new InboxItemClickListener(this));
		}
	}

	@Override
	protected String doInBackground(Integer... params) {
		return queryInbox(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showInboxResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// If showing the progress helper fails, the error is only logged, so the query still runs.
		try {
			activity.progressHelper.show(activity.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
