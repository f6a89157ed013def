/*
 * Financial statistics screen that shows nine figures. onCreate reads the stored uid, finds the
 * nine TextViews and the loading dialog, and then starts FinancialStatisticsLoadTask with this
 * activity. The nine string fields and the handler are package-private, so the task and
 * FinancialStatisticsHandler can reach them. The back button's listener also receives this
 * activity.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.view.LoadingDialog;

/**
 * 理财统计
 * 
 */
public class FinancialStatisticsActivity extends Activity {

	private Button backButton;
	private TextView titleView;
	TextView haveToEarnInterestView;
	TextView totalRewardIncomeView;
	TextView haveToMakePaymentView;
	TextView totalAmountBorrowedView;
	TextView havePrincipalInterestView;
	TextView toReceivePrincipalInterestView;
	TextView totalBorrowNumberView;
	TextView alreadyBackBorrowNumberView;
	TextView toReceiveLoanNumberView;
	String uid;
	LoadingDialog loadingDialog;
	Context context = this;

	/**
	 * Every figure starts as "0.0", the counts included; the strings pair one-to-one with the nine
	 * TextViews above.
	 */
	String havetoEarnInterest = "0.0";
	String totalRewardIncome = "0.0";
	String havetoMakePayment = "0.0";
	String totalAmountBorrowed = "0.0";
	String havePrincipalInterest = "0.0";
	String toReceivePrincipalInterest = "0.0";
	String totalBorrowNumber = "0.0";
	String alreadyBackBorrowNumber = "0.0";
	String toReceiveLoanNumber = "0.0";
	Handler handler = new FinancialStatisticsHandler(this);

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back_btn);

		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("理财统计");
		loadingDialog = LoadingDialog.create(context);
		haveToEarnInterestView = (TextView) findViewById(R.id.have_to_earn_interest_tv);
		totalRewardIncomeView = (TextView) findViewById(R.id.total_reward_income_tv);
		haveToMakePaymentView = (TextView) findViewById(R.id.have_to_make_payment_tv);
		totalAmountBorrowedView = (TextView) findViewById(R.id.total_amount_borrowed_tv);
		havePrincipalInterestView = (TextView) findViewById(R.id.have_principal_interest_tv);
		toReceivePrincipalInterestView = (TextView) findViewById(R.id.to_receive_principal_interest_tv);
		totalBorrowNumberView = (TextView) findViewById(R.id.total_borrow_number_tv);
		alreadyBackBorrowNumberView = (TextView) findViewById(R.id.already_back_borrow_number_tv);
		toReceiveLoanNumberView = (TextView) findViewById(R.id.to_receive_loan_number_tv);

		backButton.setOnClickListener(new FinancialStatisticsClickListener(
				this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_financial_statistics);
		// When no uid is stored, "" is used; it is set before the load task is created.
		uid = PrefsUtils.getString(context, "uid", "");
		initViews();
		// Started last, so the views, the dialog and uid already exist when the task is built.
		new FinancialStatisticsLoadTask(this).execute();
	}
}
