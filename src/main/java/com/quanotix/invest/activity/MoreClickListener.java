/*
 * Routes clicks on the More screen's rows to their activities and handles logout. Most rows just
 * start an activity, and feedback is gated by a login check. The exit button clears the stored
 * login and sends the main activity back to its invest tab.
 */
package com.quanotix.invest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quanotix.invest.R;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;

class MoreClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreClickListener(MoreActivity activity2) {
		this.activity = activity2;
	}

	private void exitLogin() {
		// Logout removes the cached balances and login flag, then writes placeholders: id -1, uid
		// "-1" and an empty user name.
		PrefsUtils.removeKey(this.activity.context, "keyAccounSum");
		PrefsUtils.removeKey(this.activity.context, "keyUsableAmount");
		PrefsUtils.removeKey(this.activity.context, "isLogin");
		PrefsUtils.putInt(this.activity.context, "id", -1);
		PrefsUtils.putString(this.activity.context, "uid", "-1");
		PrefsUtils.putString(this.activity.context, "userName", "");
		Toast.makeText(this.activity.context, "成功退出登录", Toast.LENGTH_SHORT).show();
		// Calls the main activity's click handler with investTab, so it switches tabs as if that
		// tab had been tapped.
		activity.mainActivity.onClick(activity.mainActivity.investTab);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_ll_login:
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_in);
			return;
		case R.id.more_ll_instructions:
			activity.startActivity(new Intent(activity,
					CreditExplainActivity.class));
			return;
		case R.id.more_ll_repayment:
			activity.startActivity(new Intent(activity,
					RepaymentMethodActivity.class));
			return;
		case R.id.more_ll_help:
			activity.startActivity(new Intent(activity, HelperActivity.class));
			return;
		case R.id.more_ll_feedback:
			// FeedbackActivity opens only when ViewUtil.requireLogin returns false.
			if (!ViewUtil.requireLogin(activity.context))
				activity.startActivity(new Intent(activity,
						FeedbackActivity.class));
			return;
		case R.id.more_ll_about:
			activity.startActivity(new Intent(activity, AboutActivity.class));
			return;
		case R.id.exit_login_btn:
			exitLogin();
		default:
			return;
		}
	}
}
