/*
 * Lists the borrow products. Each tapped row, after a login check, opens BorrowDetailActivity with
 * an integer "bid" extra naming that loan type. A loading dialog is shown as the detail screen
 * starts, and the next onResume dismisses it. Three seconds after creation, a BorrowLogRunnable
 * runs on the day row.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

public class BorrowActivity extends Activity implements OnClickListener {
	private final String logTag = "BorrowActivity";

	private LinearLayout creditLimitLayout;// 信用贷
	private LinearLayout secondLayout;
	private LinearLayout dayLayout;
	private TextView dayTextView;
	private TextView purgeTextView;

	private LoadingDialog2 progressDialog;

	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_borrow);
		initViews();
		bindClickListeners();
		dayLayout.postDelayed(new BorrowLogRunnable(this), 3000);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Reports every key as unhandled without calling super, so Activity's own onKeyDown
		// handling never runs for any key.
		return false;
	}

	@Override
	protected void onResume() {
		// Dismisses the dialog that onClick showed, once the user comes back from the detail
		// screen.
		super.onResume();
		Log.i(logTag, "onResume() ");
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(logTag, "onPause() ");
	}

	private void bindClickListeners() {
		creditLimitLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		dayLayout.setOnClickListener(this);
	}

	private void initViews() {
		creditLimitLayout = (LinearLayout) findViewById(R.id.borrow_item_creditLimit_ly);
		secondLayout = (LinearLayout) findViewById(R.id.borrow_item_second_ly);
		dayLayout = (LinearLayout) findViewById(R.id.borrow_item_day_ly);
		findViewById(R.id.borrow_item_purge_ly).setOnClickListener(this);

		findViewById(R.id.borrow_item_warrant_ly).setOnClickListener(this);
		findViewById(R.id.borrow_item_indeed_ly).setOnClickListener(this);
		purgeTextView = (TextView) findViewById(R.id.textView_purge);
		dayTextView = (TextView) findViewById(R.id.textView_day);
		progressDialog = new LoadingDialog2(context, null);

	}

	@Override
	public void onClick(View v) {
		// When requireLogin returns true the tap is dropped and no detail screen opens.
		if (ViewUtil.requireLogin(context)) {
			return;
		}
		// 按所点条目传入借款类型id
		Intent intent = new Intent(context, BorrowDetailActivity.class);
		// Each of the six registered rows maps to one id: the day row to
		// AppConstants.specialBorrowWay, the others to 1, 2, 10, 4 and 5. BorrowDetailActivity
		// treats 10 as the credit loan.
		switch (v.getId()) {
		case R.id.borrow_item_day_ly:
			intent.putExtra("bid", AppConstants.specialBorrowWay);
			break;
		case R.id.borrow_item_purge_ly:
			intent.putExtra("bid", 1);
			break;
		case R.id.borrow_item_second_ly:
			intent.putExtra("bid", 2);
			break;
		case R.id.borrow_item_creditLimit_ly:
			// 信用贷
			intent.putExtra("bid", 10);
			break;
		case R.id.borrow_item_indeed_ly:
			intent.putExtra("bid", 4);
			break;
		case R.id.borrow_item_warrant_ly:
			intent.putExtra("bid", 5);
			break;
		}
		// The dialog is shown before the activity starts and is dismissed in onResume.
		progressDialog.show(dayLayout.getParent());
		context.startActivity(intent);
	}
}
