/*
 * Handles the feedback screen's two title buttons. The left one closes the screen. The right one
 * copies the typed text into the activity's feedbackText and, only if that text is not empty,
 * starts a FeedbackTask to submit it.
 */
package com.quanotix.invest.activity;

import android.view.View;
import android.widget.Toast;

import com.quanotix.invest.R;
import com.quanotix.invest.util.CommonUtils;

class FeedbackClickListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn://finish
			activity.finish();
			break;

		case R.id.top_right_btn://点击提交，看是否输入信息，有信息就发送feedback
			// The text is kept on the activity because FeedbackTask reads feedbackText from there,
			// not from its arguments.
			activity.feedbackText = activity.contentEdit.getText().toString();

			if (CommonUtils.isEmptyString(activity.feedbackText)) {
				Toast.makeText(activity.context, "请输入您要反馈的内容",
						Toast.LENGTH_SHORT).show();
			} else {
				new FeedbackTask(activity).execute(new String[0]);
			}
			break;

		default:
			break;
		}
	}

}
