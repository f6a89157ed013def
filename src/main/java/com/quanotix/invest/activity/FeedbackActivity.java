/*
 * Feedback form screen with a text box and top bar buttons labelled for going back and submitting.
 * Both buttons share FeedbackClickListener, which is given this activity. Because contentEdit,
 * feedbackText, loadingDialog and handler are package-private, helper classes in the same package
 * can read and update them. The dialog is prepared in initViews with a "submitting" message,
 * before any click can occur.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.invest.view.LoadingDialog2;

/**
 * 意见反馈
 * 
 */
public class FeedbackActivity extends Activity {

	private Button leftButton;
	private Button rightButton;
	private TextView titleView;
	EditText contentEdit;
	String feedbackText;
	LoadingDialog2 loadingDialog;
	Context context = this;
	final Handler handler = new FeedbackHandler(this);
	View.OnClickListener clickListener = new FeedbackClickListener(
			this);

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_mid_tv);
		leftButton = (Button) findViewById(R.id.top_left_btn);
		rightButton = (Button) findViewById(R.id.top_right_btn);

		titleView.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		contentEdit = (EditText) findViewById(R.id.feed_back_content_et);
		loadingDialog = new LoadingDialog2(context, "正在提交.....");
	}

	private void setupViews() {
		titleView.setText("意见反馈");
		rightButton.setText("提交");
		rightButton.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feed_back);

		// initViews must come first, since setupViews sets text and listeners on the widgets it
		// finds.
		initViews();
		setupViews();
	}
}
