/*
 * Builds the user's personal home page: profile details, counts of pending items, account
 * balances, income, collections, repayments and credit limits. onCreate removes the title bar,
 * sets the layout, then calls initViews. initViews binds every view, starts a PersonalHomeLoadTask
 * with this activity, and registers this activity as click listener for the back button and six
 * count views. onClick maps each of those views to another screen, passing a "manageType" extra
 * where that screen needs one. An AvatarHandler holds a reference to this activity.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.group.BorrowExamBiddingActivity;
import com.quanotix.invest.activity.group.BorrowSuccAlreadRepayActivity;
import com.quanotix.invest.activity.group.InvestRecycleActivity;
import com.quanotix.invest.view.LoadingDialog;

import org.json.JSONObject;

public class MyHomePageActivity extends Activity implements View.OnClickListener {
	/**
	 * Alias of this activity, used as the Context for the dialog and for every Intent built in
	 * onClick.
	 */
	Context context = MyHomePageActivity.this;
	private TextView titleView;
	private Button backButton;
	ImageView headImageView;
	Bitmap headImageBitmap;
	TextView userNameView, registDateView;
	TextView creditLevelView,vipLevelView, creditLimitView, lastLoginTimeView, lastLoginIpView,
			borrowInvestInfoView;
	TextView unreadLetterView, waitForRepaymentView, waitForGatheringView,waitForExamineBorrowView;
	TextView uploadDataView, overdueRepaymentView;
	TextView accountSumView, canUseMoneyView, accountFrozenView;
	TextView totalRevenueView, otherIncomeView, interestIncomeView;
	TextView receivedTotalAmountView, toBeCollectedTotalView,
			receivedPrincipalView, toBeCollectedPrincipalView,
			receivedInterestView, toBeCollectedInterestView;
	TextView totalRepaidView, totalUnpaidView, repaidPrincipalView,
			toBePrincipalView, repaidInterestView, stillOwedInterestView;
	TextView borrowTotalRatingView, usableRatingView;

	LoadingDialog loadingDialog;
	/**
	 * Holds a user JSON object; nothing in this class assigns it, so it stays null unless code
	 * elsewhere sets it.
	 */
	JSONObject userJson;

	/**
	 * Count fields start as "0" so any label set from them before loading shows zero instead of
	 * null.
	 */
	String borrowNum="0",investNum="0", unReadCount="0", repayCount="0", forpayCount="0",
	waitBorrowCount="0", materialCount="0", lateRepayCount="0";
	String userName, createTime, personalHead, crediting, rating, creditLimit,
			lastDate, lastIp;
	/**
	 * Money fields start as "0.0" for the same reason; they are kept as strings and not parsed in
	 * this class.
	 */
	String accountSum = "0.0", usableAmount = "0.0", freezeAmount = "0.0",
			otherEarnAmount = "0.0", earnSum = "0.0", rateEarnAmount = "0.0",
			hasPaySum = "0.0", forPaySum = "0.0", hasPayPrincipal = "0.0",
			forPayPrincipal = "0.0", hasPayInterest = "0.0", forPayInterest = "0.0",
			hasRePaySum = "0.0", unpaidTotal = "0.0", hasRePayPrincipal = "0.0",
			forRePayPrincipal = "0.0", hasRePayInterest = "0.0", forRePayInterest = "0.0",
			borrowTotalLimit = "0.0", usableCreditLimit = "0.0";

	/**
	 * Defaults to 0 until assigned.
	 */
	int vipStatus;

	/**
	 * Bound to this activity at construction, so the handler can update this activity's image view
	 * and fields.
	 */
	final Handler handler = new AvatarHandler(this);

	private void initViews() {
		loadingDialog = LoadingDialog.create(context);
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("我的主页");

		backButton = (Button) findViewById(R.id.title_back_btn);
		backButton.setVisibility(View.VISIBLE);

		headImageView = (ImageView) findViewById(R.id.personinfo_headImg);
		userNameView = (TextView) findViewById(R.id.homepage_user_name_tv);
		registDateView = (TextView) findViewById(R.id.homepage_regist_date_tv);
		creditLevelView = (TextView) findViewById(R.id.credit_level_tv);
		vipLevelView = (TextView) findViewById(R.id.vip_level_tv);
		creditLimitView = (TextView) findViewById(R.id.credit_limit_tv);
		borrowInvestInfoView = (TextView) findViewById(R.id.borrow_invest_info_tv);
		lastLoginTimeView = (TextView) findViewById(R.id.last_time_login_tv);
		lastLoginIpView = (TextView) findViewById(R.id.last_login_ip_tv);
		unreadLetterView = (TextView) findViewById(R.id.no_read_stand_letter_tv);
		waitForRepaymentView = (TextView) findViewById(R.id.wait_for_repayment_tv);
		waitForGatheringView = (TextView) findViewById(R.id.wait_for_gethering_tv);
		waitForExamineBorrowView = (TextView) findViewById(R.id.wait_for_examine_borrow_tv);
		uploadDataView = (TextView) findViewById(R.id.upload_data_tv);// 上传资料
		overdueRepaymentView = (TextView) findViewById(R.id.overdue_wait_for_repayment_tv);// 逾期待还
		accountSumView = (TextView) findViewById(R.id.account_sum_tv);

		canUseMoneyView = (TextView) findViewById(R.id.can_use_money_tv);
		accountFrozenView = (TextView) findViewById(R.id.account_frozen_tv);
		totalRevenueView = (TextView) findViewById(R.id.total_revenue_tv);
		otherIncomeView = (TextView) findViewById(R.id.other_income_tv);
		interestIncomeView = (TextView) findViewById(R.id.interest_income_tv);
		receivedTotalAmountView = (TextView) findViewById(R.id.received_toal_amount_tv);
		toBeCollectedTotalView = (TextView) findViewById(R.id.tobe_collected_total_tv);
		receivedPrincipalView = (TextView) findViewById(R.id.received_principal_tv);
		toBeCollectedPrincipalView = (TextView) findViewById(R.id.tobe_collected_principal_tv);
		receivedInterestView = (TextView) findViewById(R.id.received_interest_tv);
		toBeCollectedInterestView = (TextView) findViewById(R.id.tobe_collected_interest_tv);
		totalRepaidView = (TextView) findViewById(R.id.total_has_also_tv);
		totalUnpaidView = (TextView) findViewById(R.id.total_stay_also_tv);
		repaidPrincipalView = (TextView) findViewById(R.id.has_also_principal_tv);
		toBePrincipalView = (TextView) findViewById(R.id.tobe_principal_tv);
		repaidInterestView = (TextView) findViewById(R.id.has_also_interest_tv);
		stillOwedInterestView = (TextView) findViewById(R.id.stay_still_interest_tv);
		borrowTotalRatingView = (TextView) findViewById(R.id.borrow_total_rating_tv);
		usableRatingView = (TextView) findViewById(R.id.useable_rating_tv);

		// The load task starts after every view is found, so it can use any view field; listeners
		// are attached right after, while the task runs.
		new PersonalHomeLoadTask(this).execute(new String[0]);

		backButton.setOnClickListener(this);
		// Each summary view registered here has a matching case in onClick; a view missing from
		// this list would never reach its case.
		unreadLetterView.setOnClickListener(this);
		waitForRepaymentView.setOnClickListener(this);
		waitForGatheringView.setOnClickListener(this);
		waitForExamineBorrowView.setOnClickListener(this);
		uploadDataView.setOnClickListener(this);
		overdueRepaymentView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The blank intent is used only by the station-letter case; the other cases replace it
		// with an intent built for their target.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		case R.id.no_read_stand_letter_tv:
			intent.setClass(context, StationLetterActivity.class);
			startActivity(intent);
			break;
		case R.id.wait_for_repayment_tv:
			// Opens the borrowing screen filtered to successful loans via the "manageType" extra,
			// which the target reads as a string.
			intent = new Intent(context, BorrowSuccAlreadRepayActivity.class);
			intent.putExtra("manageType", "成功的借款");
			startActivity(intent);
			break;
		case R.id.wait_for_gethering_tv:
			intent = new Intent(context, InvestRecycleActivity.class);
			startActivity(intent);
			break;
		case R.id.wait_for_examine_borrow_tv:
			intent = new Intent(context, BorrowExamBiddingActivity.class);
			// Same borrowing-group pattern, but the extra selects loans under review.
			intent.putExtra("manageType", "审核中的借款");
			startActivity(intent);
			break;
		case R.id.upload_data_tv:
			// Opens the credit certification screen.
			startActivity(new Intent(context,
					MyCreditIdentificationAcitivity.class));
			break;
		case R.id.overdue_wait_for_repayment_tv:
			// The overdue view opens the same screen with the same extra as the wait-for-repayment
			// view, so both land on the successful-loan list.
			intent = new Intent(context, BorrowSuccAlreadRepayActivity.class);
			intent.putExtra("manageType", "成功的借款");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView; after it, initViews can look up views in the inflated
		// layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_homepage);
		initViews();
	}
}
