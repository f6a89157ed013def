/*
 * Fetches the user's sent station letters and shows them in the outbox pane of a
 * StationLetterAdapter. doInBackground calls loadOutbox off the UI thread; it posts
 * "querySendMsgList.do", parses the page bean and each row into an OutboxInfo, and stores the rows
 * in owner.outboxItems. onPostExecute then runs showOutbox on the UI thread, which switches
 * between the no-letter text and the list, installs a new OutboxAdapter and wires item clicks to a
 * detail pane with close, reply, forward and delete actions. All inputs and results pass through
 * fields of the owner.
 */
package com.quanotix.invest.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.StationLetterActivity;
import com.quanotix.invest.entity.OutboxInfo;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 异步任务：加载站内信发件箱列表 */
class LoadOutboxTask extends AsyncTask<String, Integer, String>{

	/**
	 * The adapter whose fields supply the context and views and receive the parsed data; the task
	 * keeps no state of its own.
	 */
	final StationLetterAdapter owner;

	LoadOutboxTask(StationLetterAdapter owner) {
		super();
		this.owner = owner;
	}

    protected String doInBackground(String... params) {
        // Results go back through owner fields, so the returned value is always null and
        // onPostExecute receives null.
        loadOutbox(params);
        return null;
    }

    protected void onPostExecute(String result) {
        showOutbox(result);
        
    }
    
    /** 请求发件箱列表并填充到 outboxItems */
	private String loadOutbox(String... params) {
		String sendMsgListUrl = "querySendMsgList.do";
		// The request body is an empty JSON object.
		String params2 = "{}";
		String json2 = HttpUtils.getActionResult(owner.context, sendMsgListUrl,
				params2);

		Log.i("x", "查询站内信发件箱返回结果：" + json2);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json2);
			String error = jsonObject.getString("error");
			// Only an error value of "-1" is handled; any other value leaves pageBean and
			// outboxItems as they were and shows no message.
			if ("-1".equals(error)) {
				JSONObject pageBeanObject = jsonObject
						.getJSONObject("pageBean"); // pageBean
				// pageBean is replaced before the rows are parsed, so a failure in a row still
				// leaves the new paging data in place.
				owner.pageBean = new PageBean();
				owner.pageBean.initData(pageBeanObject);

				CommonUtils.printJson(pageBeanObject, owner.simpleName);

				JSONArray pageArray = pageBeanObject.getJSONArray("page"); // page
				// The rows are collected in a new list that replaces the old one only after every
				// row has parsed. If a JSONException hits a row, outboxItems keeps the old list.
				ArrayList<OutboxInfo> loadedItems = new ArrayList<OutboxInfo>();
				for (int i = 0; i < pageArray.length(); i++) {
					JSONObject inboxObearray = pageArray.getJSONObject(i);
					// selectedOutbox serves as the scratch object for each row, so after the loop
					// it points at the last row parsed.
					owner.selectedOutbox = new OutboxInfo();
					owner.selectedOutbox.setId(inboxObearray.getString("id"));
					owner.selectedOutbox.setSendName(inboxObearray
							.getString("sendName"));
					owner.selectedOutbox.setMailTitle(inboxObearray
							.getString("mailTitle"));
					owner.selectedOutbox.setReceiverNamer(inboxObearray
							.getString("reviceName"));

					JSONObject sendTimeObject = inboxObearray
							.getJSONObject("sendTime");
					String sendTimestamp = sendTimeObject.getString("time");
					// The time string is read as epoch milliseconds; for example "60000" is one
					// minute past the epoch, and the format below renders it in the device's
					// default time zone.
					long sendTimestamp2 = Long.valueOf(sendTimestamp);

					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String strDate = sdf.format(new Date(sendTimestamp2));
					owner.selectedOutbox.setSendTime(strDate);

					String mailStatus = inboxObearray.getString("mailStatus");
					// Status "1" maps to 未读 and "3" to 已读; any other value leaves mailStatus unset
					// on that OutboxInfo.
					if ("1".equals(mailStatus)) {
						owner.selectedOutbox.setMailStatus("未读");
					} else if ("3".equals(mailStatus)) {
						owner.selectedOutbox.setMailStatus("已读");
					}

					loadedItems.add(owner.selectedOutbox);
				}
				owner.outboxItems = loadedItems;

			}
		} catch (JSONException e) {
			((Activity) owner.context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(owner.context, "加载发件箱失败", Toast.LENGTH_SHORT).show();
				}
			});
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * Runs on the UI thread after loadOutbox has finished; the result argument is not used.
	 */
	protected void showOutbox(String result) {
		super.onPostExecute(result);
		// A list that was never loaded or came back empty shows the placeholder text and hides the
		// list container.
		if (null == owner.outboxItems || owner.outboxItems.size() == 0) {
			owner.outboxLayout.findViewById(R.id.outbox_no_letter_tv).setVisibility(
					View.VISIBLE);
			owner.outboxInfoLayout.setVisibility(View.GONE);
		} else {
			owner.outboxLayout.findViewById(R.id.outbox_no_letter_tv).setVisibility(
					View.GONE);
			owner.outboxInfoLayout.setVisibility(View.VISIBLE);

			// A new adapter bound to the current list is built on every load, and the notify call
			// below applies to that new adapter.
			owner.outboxAdapter = new OutboxAdapter(owner.context, owner.outboxItems,
					owner.outboxLayout);
			owner.outboxList.setAdapter(owner.outboxAdapter);

			owner.outboxAdapter.notifyDataSetChanged();
			// Captured here so clicks index into the list this adapter shows, even if a later load
			// replaces owner.outboxItems.
			final java.util.List<?> shownItems = owner.outboxItems;
			owner.outboxList
					.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View itemView, final int position, long id) {
							// The clicked row's id and object are stored on the owner before
							// QueryMsgDetailTask starts.
							owner.deleteIds = ((OutboxInfo) shownItems.get(position)).getId();
							owner.selectedOutbox = (OutboxInfo) shownItems.get(position);
							owner.outboxLayout.findViewById(
									R.id.outbox_info_layout)
									.setVisibility(View.GONE);
							owner.outboxDetailLayout
									.setVisibility(View.VISIBLE);

							// The detail pane is already visible at this point, before
							// QueryMsgDetailTask has finished.
							new QueryMsgDetailTask(owner).execute();

							// These listeners are set again on every item click;
							// setOnClickListener replaces the earlier one, so each button keeps a
							// single handler.
							ImageView closeDetailImg = (ImageView) owner.outboxDetailLayout
									.findViewById(R.id.close_detail_img);
							closeDetailImg
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											owner.outboxLayout
													.findViewById(
															R.id.outbox_info_layout)
													.setVisibility(
															View.VISIBLE);
											owner.outboxDetailLayout
													.setVisibility(View.GONE);
										}
									});

							TextView replyTv = (TextView) owner.outboxDetailLayout
									.findViewById(R.id.outbox_reply_tv);
							TextView transmitTv = (TextView) owner.outboxDetailLayout
									.findViewById(R.id.outbox_transmit_tv);
							TextView deleteTv = (TextView) owner.outboxDetailLayout
									.findViewById(R.id.outbox_delete_tv);

							replyTv
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Switches the letter pager to index 2, looks
											// receiverEdit up again from activityView, and fills
											// the receiver, an empty body and a 回复： title from
											// owner fields as they are at click time.
											StationLetterActivity.viewPager
													.setCurrentItem(2);
											owner.receiverEdit = (EditText) owner.activityView
													.findViewById(R.id.receiver_edt);
											owner.receiverEdit
													.setText(owner.receiverName);
											owner.contentEdit
													.setText("");
											owner.titleEdit.setText("回复："
													+ owner.mailTitle);
										}
									});

							transmitTv
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											StationLetterActivity.viewPager
													.setCurrentItem(2);
											// Forwarding clears the receiver, copies mailContent
											// into the body and reuses the receiverEdit reference
											// the owner already holds.
											owner.receiverEdit.setText("");
											owner.contentEdit
													.setText(owner.mailContent);
											owner.titleEdit.setText("转发："
													+ owner.mailTitle);
										}
									});
							deleteTv
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// DeleteOutboxTask starts only after the confirm
											// button is pressed and is given just the owner; the
											// cancel button only dismisses the dialog.
											new AlertDialog.Builder(
													owner.context)
													.setTitle(
															"删除该条站内信？")
													.setPositiveButton(
															"确定",
															new DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	new DeleteOutboxTask(owner)
																			.execute();

																}
															})
													.setNegativeButton(
															"取消",
															new DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	dialog
																			.dismiss();
																}
															})
													.create().show();
										}
									});

						}
					});

		}
	}
}
