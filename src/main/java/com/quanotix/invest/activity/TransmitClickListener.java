/*
 * Starts forwarding the open letter. It switches the shared view pager to page 2, copies the
 * loaded mail content into the send form's body, and sets the title to the forward prefix plus the
 * original title. The receiver field is left as it was.
 */
package com.quanotix.invest.activity;

import android.view.View;
import android.widget.EditText;

import com.quanotix.invest.R;

class TransmitClickListener implements View.OnClickListener {

	final InboxItemClickListener parent;

	TransmitClickListener(InboxItemClickListener inboxitemclicklistener) {
		parent = inboxitemclicklistener;
	}

	@Override
	public void onClick(View view) {
		StationLetterActivity.viewPager.setCurrentItem(2);
		EditText titleEdt = (EditText) StationLetterActivity.sendView
				.findViewById(R.id.send_message_title_edt);
		EditText contentEdt = (EditText) StationLetterActivity.sendView
				.findViewById(R.id.send_message_content_edt);
		contentEdt.setText(parent.task.activity.mailContent);
		titleEdt.setText("转发："
				+ parent.task.activity.detailLetter.getMailTitle());
	}

}
