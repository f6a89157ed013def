/*
 * Shows the credit explanation layout with a visible title and a back button. The back button's
 * behavior comes from CreditExplainClickListener, which is given this activity.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 信用说明
 * 
 */
public class CreditExplainActivity extends Activity {
	private Button backButton;
	private TextView titleView;
	View.OnClickListener backListener = new CreditExplainClickListener(
			this);

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_tv);
		backButton = (Button) findViewById(R.id.title_back_btn);

		titleView.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
	}

	private void setupViews() {
		titleView.setText("信用说明");
		backButton.setOnClickListener(backListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_creditnote);

		// setupViews uses the widgets that initViews finds, so it must run second.
		initViews();
		setupViews();
	}
}
