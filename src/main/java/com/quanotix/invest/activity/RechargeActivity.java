/*
 * Shows the recharge screen's title bar, with a back button that closes the activity. onCreate
 * sets the layout, binds the title views, reads the stored "uid" preference into userId (an empty
 * string if it is absent), and then registers the back-button listener.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.invest.util.PrefsUtils;

public class RechargeActivity extends Activity implements View.OnClickListener {

	private TextView titleView;
	private Button backButton;
	private Context context = this;

	private String userId;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_tv);
		backButton = (Button) findViewById(R.id.title_back_btn);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText("充值");
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	private void loadUserId() {
		// Falls back to "" when no uid is stored, so userId is never null after onCreate.
		userId = PrefsUtils.getString(context, "uid", "");
	}

	@Override
	public void onClick(View v) {
		// Only the back button is wired to this listener; every other id falls to the default case
		// and does nothing.
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_recharge);
		initViews();
		loadUserId();
		bindListeners();
	}
}
