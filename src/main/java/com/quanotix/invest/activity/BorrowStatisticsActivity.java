/*
 * Shows the signed-in user's borrowing statistics. onCreate reads the stored "uid" preference,
 * then initViews finds the summary TextViews and wires the back button to
 * FinishStatisticsClickListener. Finally it starts LoanStatisticsTask with this activity. Because
 * userId is read before initViews, it is already set when the task starts at the end of initViews.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.view.LoadingDialog;

public class BorrowStatisticsActivity extends Activity {

	
	private Button backButton;
	
	private TextView titleTextView;
	
	
	/**
	 * The three amount labels, for total borrowed, principal and interest already repaid, and
	 * principal and interest still due, are found by id in initViews.
	 */
	TextView     totalBorrowingTextView,repaidPrincipalInterestTextView,pendingPrincipalInterestTextView;
	/** 发布借款笔数(标数值) */
	TextView   releaseLoanCountTextView,successfulLoanCountTextView,normalPayLoanCountTextView,advancePayLoanCountTextView,noPayoffLoanCountTextView;
	/** 逾期中的本息;已还本息; 逾期借款笔数; 严重逾期借款笔数(标数值) */
	TextView  pastDuePrincipalInterestTextView,paidPrincipalInterestTextView,pastDueLoanCountTextView,seriouslyPastDueLoanCountTextView;
	
	Context context = this;
	String userId,userName;
	
	/**
	 * Amounts start as "0.0" strings, so they hold a displayable value before any result is
	 * stored.
	 */
	String principalAmount = "0.0";
	String  interestAmount = "0.0";
	String  totalAmount = "0.0";
	
	String unusedStatusA;
	String  unusedStatusB;
	String unusedStatusC;
	String unusedStatusD;
	String unusedStatusE;
	String unusedStatusF;
	String unusedStatusG;
	String unusedStatusH;
	/**
	 * Built through LoadingDialog.create instead of a constructor, in initViews before the task
	 * starts.
	 */
	LoadingDialog  progressDialog  ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_borrow_statistics);
		
	    // A missing uid gives an empty string rather than null.
	    userId = PrefsUtils.getString(context, "uid", "");
		initViews();
	}

	
	private void initViews() {
		
		progressDialog = LoadingDialog.create(context);
		
		backButton = (Button) findViewById(R.id.title_back_btn);
		// 0 is View.VISIBLE, so the shared title bar's back button is shown.
		backButton.setVisibility(0);
		titleTextView = (TextView) findViewById(R.id.title_tv);
		titleTextView.setText("借款统计");
		totalBorrowingTextView = (TextView) findViewById(R.id.total_borrowing_tv);
		repaidPrincipalInterestTextView = (TextView) findViewById(R.id.have_back_principal_interest_tv);
		pendingPrincipalInterestTextView = (TextView) findViewById(R.id.for_pi_tv);
		releaseLoanCountTextView = (TextView) findViewById(R.id.release_loan_number_tv);
		successfulLoanCountTextView = (TextView) findViewById(R.id.successful_loan_number_tv);
		normalPayLoanCountTextView = (TextView) findViewById(R.id.normal_pay_loan_number_tv);
		advancePayLoanCountTextView = (TextView) findViewById(R.id.advance_pay_loan_number_tv);
		noPayoffLoanCountTextView = (TextView) findViewById(R.id.no_payoff_loan_number_tv);
		pastDuePrincipalInterestTextView = (TextView) findViewById(R.id.past_due_principal_interest_tv);
		paidPrincipalInterestTextView = (TextView) findViewById(R.id.been_pay_pi_tv);
		pastDueLoanCountTextView = (TextView) findViewById(R.id.past_due_loan_number_tv);
		seriouslyPastDueLoanCountTextView = (TextView) findViewById(R.id.seriouly_past_due_loan_number_tv);
		
		backButton.setOnClickListener(new FinishStatisticsClickListener(this));
		
		// Started last, after every label field has been assigned.
		new LoanStatisticsTask(this).execute();
	}

}
