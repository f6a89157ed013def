/*
 * Handles the send-letter page: bindViews stores the page's edit fields in StationLetterAdapter
 * and listens to the refresh-code image and the submit button. Refresh draws a new verification
 * code. Submit copies the trimmed inputs into the adapter, validates them and starts
 * SendLetterTask.
 */
package com.quanotix.invest.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.AppHelper;

class SendLetterClickListener implements View.OnClickListener {
	final StationLetterAdapter adapter;

	SendLetterClickListener(StationLetterAdapter stationLetterAdapter) {
		adapter = stationLetterAdapter;
	}

	final void bindViews(View view) {
		adapter.receiverEdit = (EditText) view.findViewById(R.id.receiver_edt);
		adapter.titleEdit = (EditText) view.findViewById(R.id.send_message_title_edt);
		adapter.contentEdit = (EditText) view
				.findViewById(R.id.send_message_content_edt);
		adapter.codeEdit = (EditText) view.findViewById(R.id.receive_code_edt);
		adapter.inboxStatusText = (TextView) view
				.findViewById(R.id.inbox_read_status_tv);
		view.findViewById(R.id.fresh_code_img).setOnClickListener(this);
		view.findViewById(R.id.submit_send_message_btn)
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fresh_code_img:
			adapter.verifyCode = AppHelper.generateRandomCode();
			// verifyCodeText is set by StationLetterAdapter before this listener is bound.
			adapter.verifyCodeText.setText(adapter.verifyCode);
			break;

		case R.id.submit_send_message_btn:
			// The inputs go into shared adapter fields; QueryMsgDetailTask also writes
			// receiverName and mailTitle.
			adapter.receiverName = adapter.receiverEdit.getText().toString()
					.trim();
			adapter.mailTitle = adapter.titleEdit.getText().toString().trim();
			adapter.contentText = adapter.contentEdit.getText().toString()
					.trim();
			String code = adapter.codeEdit.getText().toString().trim();
			// Validation compares against the current code before it is renewed below, so this
			// order of steps matters.
			if (adapter.validateInput(adapter.receiverName, adapter.mailTitle,
					adapter.contentText, code)) {
				new SendLetterTask(adapter).execute(new String[0]);
			}
			// the code is renewed after every submit attempt
			adapter.verifyCode = AppHelper.generateRandomCode();
			adapter.verifyCodeText.setText(adapter.verifyCode);
			break;
		}
	}
}
