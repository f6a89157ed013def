/*
 * Starts a reply from the detail pane. It switches the shared static view pager to page 2, fills
 * the receiver with the letter's sender, and sets the title to the reply prefix plus the original
 * title.
 */
package com.quanotix.invest.activity;

import android.view.View;
import android.widget.EditText;

import com.quanotix.invest.R;

class ReplyClickListener implements View.OnClickListener {

	final InboxItemClickListener parent;

	ReplyClickListener(InboxItemClickListener inboxitemclicklistener) {
		parent = inboxitemclicklistener;
	}

	@Override
	public void onClick(View view) {
		StationLetterActivity.viewPager.setCurrentItem(2);
		EditText receiverEdt = (EditText) StationLetterActivity.sendView
				.findViewById(R.id.receiver_edt);
		receiverEdt.setText(parent.task.activity.detailLetter.getSendName());
		EditText titleEdt = (EditText) StationLetterActivity.sendView
				.findViewById(R.id.send_message_title_edt);
		titleEdt.setText("回复："
				+ parent.task.activity.detailLetter.getMailTitle());
	}

}
