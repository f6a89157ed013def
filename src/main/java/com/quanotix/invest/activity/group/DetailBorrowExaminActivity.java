/*
 * Shows the detail of one borrowing under review. onCreate reads borrowId from the intent extras
 * and then calls initViews. initViews looks up every view, hides the credit image, makes the
 * bidding button unclickable, calls the inherited bindViews and starts ExaminDetailLoadThread.
 * bindData fills the views from detailBean and starts a countdown on the remaining time, so it may
 * only run once detailBean has been set. The title bar's back button finishes the activity.
 */
package com.quanotix.invest.activity.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.base.BaseLoadingActivity;
import com.quanotix.invest.entity.InvestDetailBean;
import com.quanotix.invest.entity.RemainTimeBean;
import com.quanotix.invest.util.ViewUtil;

/**
 * Detail of a borrowing under review
 * 
 */
public class DetailBorrowExaminActivity extends BaseLoadingActivity 
								implements View.OnClickListener {

	Context context = this;
	Handler handler11 = new ExaminHandler(this);
	
	private final String tag = "DetailBorrowExaminActivity";
	private ImageView creditImage; // credit grade
	private ImageView bidImage; // bidding type
	private TextView titleText; // project title
	private TextView borrowText; // borrow sum
	private TextView annualRateText;
	private TextView userText; // Borrower
	private TextView rewardText; // Reward
	private TextView deadlineText; // Deadline
	private TextView minTenderedText; // Min investment
	private TextView investNumText; // times of invest
	private TextView paymentMethodText; // repay method
	private TextView maxTenderedText; // max investment
	private TextView useText; // Use
	private TextView retimeText; // Remaining time
	private TextView detailsText; // earn amount
	private Button biddingButton;
	
	private View findView(int id) {
		return findViewById(id);
	}

	private TextView titleView; // "Examining-project detail" TextView

	InvestDetailBean detailBean; 
	
	private RemainTimeBean remainTimeBean;

	/**
	 * Read from the intent in onCreate before initViews runs, so it is already set when the load
	 * thread starts.
	 */
	int borrowId;

	/** Initialize corresponding views */
	private void initViews() {
		
		titleView = (TextView) findView(R.id.title_tv);
		titleView.setText("\u5ba1\u6838\u501f\u6b3e\u8be6\u60c5");

		findView(R.id.title_back_btn).setOnClickListener(this);

		creditImage = (ImageView) findView(R.id.detail_borrow_exam_credit_img);
		// Kept hidden until bindData has set a credit logo, so no image shows while the detail is
		// loading.
		creditImage.setVisibility(View.GONE);
		bidImage = (ImageView) findView(R.id.detail_borrow_exam_bid_img); 
		titleText = (TextView) findView(R.id.detail_borrow_exam_title_tv);
		borrowText = (TextView) findView(R.id.detail_borrow_exam_borrow_tv);
		annualRateText = (TextView) findView(R.id.detail_borrow_exam_annual_rate_tv);
		userText = (TextView) findView(R.id.detail_borrow_exam_user_tv);
		rewardText = (TextView) findView(R.id.detail_borrow_exam_reward_tv);
		deadlineText = (TextView) findView(R.id.detail_borrow_exam_dead_line_tv);
		minTenderedText = (TextView) findView(R.id.detail_borrow_exam_min_tendered_tv);
		investNumText = (TextView) findView(R.id.detail_borrow_exam_invest_num_tv);
		paymentMethodText = (TextView) findView(R.id.detail_borrow_exam_paymen_method_tv);
		maxTenderedText = (TextView) findView(R.id.detail_borrow_exam_max_tendered_tv);
		useText = (TextView) findView(R.id.detail_borrow_exam_use_tv);
		retimeText = (TextView) findView(R.id.detail_borrow_exam_retime_tv);
		detailsText = (TextView) findView(R.id.detail_borrow_exam_details_tv);
		biddingButton = (Button) findView(R.id.detail_borrow_exam_bidding_btn);

		// Nothing in this class makes the button clickable again or attaches a click listener to
		// it.
		biddingButton.setClickable(false);

		// bindViews is inherited from BaseLoadingActivity and runs before the load thread is
		// started.
		bindViews();
		loadDetail();
	}
	
	private void loadDetail() {
		// Runs the load off the UI thread, and each call starts a new thread.
		new ExaminDetailLoadThread(this).start();
	}

	/**
	 * Reads detailBean without a null check. ViewUtil turns the bean's raw codes for borrow way,
	 * day flag, payment mode, excitation and credit into icons and text. The remaining fields are
	 * copied straight into their TextViews.
	 */
	final void bindData() {
		ViewUtil.setBidTypeIcon(bidImage, detailBean.getBorrowWay(),
				detailBean.getIsDayThe()); // Bidding type icon
		ViewUtil.setRepayType(detailBean.getPaymentMode(), paymentMethodText);
		ViewUtil.setPeriodText(detailBean.getIsDayThe(),
				detailBean.getDeadline(), deadlineText);
		ViewUtil.setRewardText(detailBean.getExcitationType(),
				detailBean.getExcitationSum(), rewardText);
		ViewUtil.setCreditLogo(creditImage, detailBean.getCredit());
		// Undoes the GONE set in initViews once ViewUtil has chosen a logo.
		creditImage.setVisibility(View.VISIBLE);

		titleText.setText(detailBean.getBorrowTitle());
		borrowText.setText(detailBean.getBorrowAmount());
		annualRateText.setText(detailBean.getAnnualRate());
		userText.setText(detailBean.getUsername());
		detailsText.setText(detailBean.getEarnAmount());
		// Investment constraints
		minTenderedText.setText(detailBean.getMinTenderedSum());
		useText.setText(detailBean.getPurpose());
		investNumText.setText(detailBean.getInvestNum());
		maxTenderedText.setText(detailBean.getMaxTenderedSum());

		// A new RemainTimeBean is built from the server's remaining-time value on each bindData
		// call, and ViewUtil.startCountdown drives retimeText from it.
		remainTimeBean = new RemainTimeBean(detailBean.getRemainTime());
		ViewUtil.startCountdown(remainTimeBean, retimeText);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.detail_borrow_examining);
		// The extras bundle must be non-null. Bundle.getInt returns 0 if borrowId is absent.
		borrowId = getIntent().getExtras().getInt("borrowId");
		initViews();
	}


}
