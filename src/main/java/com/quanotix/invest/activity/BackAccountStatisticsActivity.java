/*
 * Shows returned-amount totals for one month, three months, one year and all time. onCreate reads
 * the user id from preferences, binds the four text views and the back button, then starts
 * BackAccountStatisticsTask with this activity.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.view.LoadingDialog;

public class BackAccountStatisticsActivity extends Activity {
	Context context = this;
	LoadingDialog waitDialog;
	TextView oneMonthText;
	TextView threeMonthText;
	TextView oneYearText;
	TextView allText;
	/**
	 * Each total starts as "0.0", so it holds a number before any load sets it.
	 */
	String oneMonthAmount = "0.0";
	String threeMonthAmount = "0.0";
	String oneYearAmount = "0.0";
	String allAmount = "0.0";
	String userId;
	/**
	 * 标题
	 */
	private TextView titleText;
	private Button backButton;

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back_btn);
		backButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.title_tv);
		titleText.setText("回账统计");
		waitDialog = LoadingDialog.create(context);
		oneMonthText = (TextView) findViewById(R.id.one_month_tv);
		threeMonthText = (TextView) findViewById(R.id.three_month_tv);
		oneYearText = (TextView) findViewById(R.id.one_year_tv);
		allText = (TextView) findViewById(R.id.all_tv);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_return_money_statistics);
		// Read before the task starts; the empty string is the default when no id is stored.
		userId = PrefsUtils.getString(context, "uid", "");
		initViews();
		new BackAccountStatisticsTask(this).execute();
	}
}
