/*
 * Opens a tapped inbox row. It stores the chosen letter and its id on the activity, swaps the list
 * for the detail pane and starts loading the letter's body. It then wires the detail pane's close,
 * reply, forward and delete buttons. Each wired listener holds this instance and reaches the
 * activity through task.activity.
 */
package com.quanotix.invest.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.R;
import com.quanotix.invest.entity.InboxInfo;

class InboxItemClickListener implements AdapterView.OnItemClickListener {

	final QueryInboxTask task;

	InboxItemClickListener(QueryInboxTask queryinboxtask) {
		task = queryinboxtask;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {

		task.activity.detailLetter = (InboxInfo) task.activity.letters.get(position);
		// Only this one id is stored in selectedIds, and MarkMsgReadTask sends that field as its
		// ids parameter.
		task.activity.selectedIds = ((InboxInfo) task.activity.letters.get(position)).getId();
		task.activity.inboxInfoLayout.setVisibility(View.GONE);
		task.activity.inboxDetailLayout.setVisibility(View.VISIBLE);
		new LoadMessageDetailTask(task.activity).execute();

		// Each row tap replaces the previous listeners on these detail views with new ones.
		ImageView closeTv = (ImageView) task.activity.inboxDetailLayout.findViewById(R.id.close_detail_img);
		closeTv.setOnClickListener(new CloseDetailListener(this));
		TextView replyTv = (TextView) task.activity.inboxDetailLayout.findViewById(R.id.inbox_reply_tv);
		TextView transmitTv = (TextView) task.activity.inboxDetailLayout.findViewById(R.id.inbox_transmit_tv);
		TextView deleteTv = (TextView) task.activity.inboxDetailLayout.findViewById(R.id.inbox_delete_tv);
		replyTv.setOnClickListener(new ReplyClickListener(this));
		transmitTv.setOnClickListener(new TransmitClickListener(this));
		deleteTv.setOnClickListener(new DeleteClickListener(this));

	}
}
