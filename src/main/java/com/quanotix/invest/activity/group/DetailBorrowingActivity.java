/*
 * Shows the detail of one borrowing open for bidding. onCreate reads borrowId from the intent
 * extras and calls initViews, which sets the title, looks up every view and starts
 * BorrowDetailLoader. bindData then copies fields from detailBean into the views, feeds the
 * progress value to the progress bar and starts the remaining-time countdown, so detailBean must
 * be set first. Unlike the review detail screen, this class extends Activity directly and calls no
 * bindViews.
 */
package com.quanotix.invest.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.InvestDetailBean;
import com.quanotix.invest.entity.RemainTimeBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;

/**
 * Detail of a borrowing open for bidding
 * 
 */
public class DetailBorrowingActivity extends Activity implements View.OnClickListener {

	private final String tag = "DetailBorrowingActivity";

	// Corresponding views
	private TextView titleView; // Title: "Bidding-project detail"
	private ImageView creditImage; // image of credit grade
	private ImageView bidImage; // image of bidding type
	private TextView titleText; // project title
	private TextView borrowText; // borrowing-amount text
	private TextView annualRateText; // yearly-rate text
	private TextView userText; // User
	private TextView rewardText; // Reward
	private TextView deadlineText; // Deadline
	private TextView minInvestText; // Min Investment
	private TextView investNumText; // Times of Invest
	private TextView visitorsText; // Visitors
	private ProgressBar progressBar;
	private TextView progressText;
	private TextView shortText; // invest amount
	private TextView paymentMethodText; // Repayment-method text
	private TextView maxInvestText; // Max investment
	private TextView useText; // Use
	private TextView retimeText; // Remaining-time
	private TextView detailsText; // Details

	private View findView(int id) {
		return findViewById(id);
	}

	/** Initialize the corresponding views*/
	private void initViews() {
		titleView = (TextView) findView(R.id.title_tv);
		titleView.setText("\u62db\u6807\u501f\u6b3e\u8be6\u60c5");

		findView(R.id.title_back_btn).setOnClickListener(this);
		creditImage = (ImageView) findView(R.id.detail_borrowing_credit_img);
		bidImage = (ImageView) findView(R.id.detail_borrowing_bid_img); 
		titleText = (TextView) findView(R.id.detail_borrowing_title_tv);
		borrowText = (TextView) findView(R.id.detail_borrowing_borrow_tv);
		annualRateText = (TextView) findView(R.id.detail_borrowing_annual_rate_tv);
		userText = (TextView) findView(R.id.detail_borrowing_user_tv);
		rewardText = (TextView) findView(R.id.detail_borrowing_reward_tv);
		deadlineText = (TextView) findView(R.id.detail_borrowing_dead_line_tv);
		minInvestText = (TextView) findView(R.id.detail_borrowing_min_invest_tv);
		investNumText = (TextView) findView(R.id.detail_borrowing_invest_num_tv);
		visitorsText = (TextView) findView(R.id.detail_borrowing_visitors_tv);

		progressBar = (ProgressBar) findView(R.id.invest_prog_progBar);
		progressText = (TextView) findView(R.id.detail_borrowing_prog_tv);
		shortText = (TextView) findView(R.id.detail_borrowing_short_tv);

		paymentMethodText = (TextView) findView(R.id.detail_borrowing_payment_method_tv);
		maxInvestText = (TextView) findView(R.id.detail_borrowing_max_invest_tv);
		useText = (TextView) findView(R.id.detail_borrowing_use_tv);
		retimeText = (TextView) findView(R.id.detail_borrowing_retime_tv);
		detailsText = (TextView) findView(R.id.detail_borrowing_details_tv);

		// Loading starts only after every view is found, so bindData can fill them whenever it
		// runs.
		loadDetail();
	}

	/** Fill content of every View */
	final void bindData() {
			Log.i(tag, "setText() ");
			// ViewUtil takes the bean's raw codes for borrow way and day flag and sets the icon
			// itself. The credit, reward, period and repayment calls below follow the same
			// pattern.
			ViewUtil.setBidTypeIcon(bidImage, detailBean.getBorrowWay(), detailBean.getIsDayThe());
			ViewUtil.setCreditLogo(creditImage, detailBean.getCredit());
			
			titleText.setText(detailBean.getBorrowTitle());
			borrowText.setText(detailBean.getBorrowAmount());
			annualRateText.setText(detailBean.getAnnualRate());
			userText.setText(detailBean.getUsername());
			ViewUtil.setRewardText(detailBean.getExcitationType(), detailBean.getExcitationSum(), rewardText);

			ViewUtil.setPeriodText(detailBean.getIsDayThe(), detailBean.getDeadline(), deadlineText);
			// The minimum and maximum amounts both get the same fixed suffix string appended to
			// the raw value.
			minInvestText.setText(detailBean.getMinTenderedSum() + "\u5143"); // Min Investment
			investNumText.setText(detailBean.getInvestNum()); // times of invest
			visitorsText.setText(detailBean.getVisitors());

			// The Progress of invest
			int i = CommonUtils.parseIntSafe(detailBean.getSchedules());
			progressBar.setProgress(i);
			progressText.setText(detailBean.getSchedules() + "%");

			shortText.setText(detailBean.getInvestAmount());

			ViewUtil.setRepayType(detailBean.getPaymentMode(), paymentMethodText);
			maxInvestText.setText(detailBean.getMaxTenderedSum() + "\u5143"); // Max investment
			useText.setText(detailBean.getPurpose());

			// Each bindData call creates a new RemainTimeBean from the server's remaining time and
			// hands it to ViewUtil.startCountdown with retimeText.
			remainTimeBean = new RemainTimeBean(detailBean.getRemainTime());
			ViewUtil.startCountdown(remainTimeBean, retimeText);

			detailsText.setText(detailBean.getEarnAmount());
		
		
	}

	protected Context context = this;

	private RemainTimeBean remainTimeBean;

	/**
	 * Read by bindData without a null check, so it must be assigned before bindData is called.
	 */
	protected InvestDetailBean detailBean;
	
	/**
	 * Set from the extras in onCreate before initViews starts the loader.
	 */
	int borrowId;
	
	/** Loading data from server */
	private void loadDetail() {
		new BorrowDetailLoader(this).start();
	}

	Handler handler = new BorrowingHandler(this); 
	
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

		this.setContentView(R.layout.detail_borrowwing);
											
		
		Intent intent = getIntent();
		Bundle params = intent.getExtras();
		// getExtras() must be non-null. Bundle.getInt yields 0 when borrowId is missing.
		borrowId = params.getInt("borrowId");
		
		initViews();
									
	}

	
}
