/*
 * Shows the user's credit-certification screen: a credit level, a total score, and a status plus
 * score label for each certification item. onCreate runs three steps in order. initViews looks up
 * the views, loadCreditData starts a CreditInfoLoadTask bound to this activity, and bindListeners
 * wires the back button. The String fields hold each item's status and score, filled by the
 * handler and the load task, with a CreditIdentificationHandler tied to this activity. Clicks are
 * routed through the single onClick switch.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.invest.view.LoadingDialog;

public class MyCreditIdentificationAcitivity extends Activity implements
		View.OnClickListener {
	/**
	 * Alias of this activity, used wherever a Context is needed, such as creating the loading
	 * dialog and building intents.
	 */
	Context context = MyCreditIdentificationAcitivity.this;
	LoadingDialog loadingDialog;
	private Button backButton;
	private TextView titleView;
	TextView creditTotalMarkView, creditLevelView;
	TextView personInfoStatusView, personInfoMarkView;
	TextView workInfoStatusView, workInfoMarkView;
	TextView identityStatusView, identityMarkView;
	TextView workStatusView, workMarkView;
	TextView incomeStatusView, incomeMarkView;
	TextView creditReportStatusView, creditReportMarkView;
	TextView liveStatusView, liveMarkView;
	TextView buyHouseStatusView, buyHouseMarkView;
	TextView buyCarStatusView, buyCarMarkView;
	TextView marryStatusView, marryMarkView;
	TextView educationStatusView, educationMarkView;
	TextView technologyStatusView, technologyMarkView;
	TextView mobileStatusView, mobileMarkView;
	TextView weiboStatusView, weiboMarkView;
	TextView sceneStatusView, sceneMarkView;
	TextView guarantyStatusView, guarantyMarkView;
	TextView guaranteeStatusView, guaranteeMarkView;
	TextView otherDataStatusView, otherDataMarkView;

	// Values filled in by the handler and the load task
	String personInfoStatus, personInfoMark, workInfoStatus,
			workInfoMark;
	String identityStatus, identityMark, workStatus, workMark;
	String incomeStatus, incomeMark, creditReportStatus,
			creditReportMark;
	String liveStatus, liveMark, buyHouseStatus, buyHouseMark;
	String buyCarStatus, buyCarMark, marryStatus, marryMark;
	String educationStatus, educationMark, technologyStatus,
			technologyMark;
	String mobileStatus, mobileMark, weiboStatus, weiboMark;
	String sceneStatus, sceneMark, guarantyStatus,
			guarantyMark;
	String guaranteeStatus, guaranteeMark, otherDataStatus,
			otherDataMark;
	String creditRating;
	String userId;

	/**
	 * Created once per activity instance with a reference back to it, so the handler can reach the
	 * fields and views declared here.
	 */
	final Handler handler = new CreditIdentificationHandler(this);

	/**
	 * Must run before bindListeners and loadCreditData, because it assigns backButton and the
	 * loading dialog; calling bindListeners first would dereference a null button.
	 */
	private void initViews() {
		loadingDialog = LoadingDialog.create(context);
		backButton = (Button) findViewById(R.id.title_back_btn);
		// Makes the shared title bar's back button visible on this screen.
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("我的认证");

		// Level and total-score labels sit apart from the per-item rows; each item below has one
		// status view and one score view with matching prefixes.
		creditLevelView = (TextView) findViewById(R.id.credit_level_tv);// 信用等级
		creditTotalMarkView = (TextView) findViewById(R.id.credit_total_mark_tv);// 总积分

		personInfoStatusView = (TextView) findViewById(R.id.person_info_authen_status_tv);// 认证状态——个人资料认证
		workInfoStatusView = (TextView) findViewById(R.id.work_info_authen_status_tv);// 认证状态——工作信息认证
		identityStatusView = (TextView) findViewById(R.id.identity_authen_status_tv);// 认证状态——身份认证
		workStatusView = (TextView) findViewById(R.id.work_authen_status_tv);// 工作认证
		incomeStatusView = (TextView) findViewById(R.id.income_authen_status_tv);// 收入认证
		creditReportStatusView = (TextView) findViewById(R.id.credit_repoort_authen_status_tv);// 信用报告
		liveStatusView = (TextView) findViewById(R.id.live_status_authen_tv);// 居住地认证
		buyHouseStatusView = (TextView) findViewById(R.id.buy_house_examine_status_tv);// 购房认证
		buyCarStatusView = (TextView) findViewById(R.id.buy_car_examine_status_tv);// 购车认证
		marryStatusView = (TextView) findViewById(R.id.marry_examine_status_tv);// 婚姻认证
		educationStatusView = (TextView) findViewById(R.id.education_examine_status_tv);// 学历认证
		technologyStatusView = (TextView) findViewById(R.id.technology_examine_status_tv);// 技术职务认证
		mobileStatusView = (TextView) findViewById(R.id.mobile_examine_status_tv);// 手机实名认证
		weiboStatusView = (TextView) findViewById(R.id.weibo_examine_status_tv);// 微薄认证
		sceneStatusView = (TextView) findViewById(R.id.scene_authen_status_tv);// 现场认证
		guarantyStatusView = (TextView) findViewById(R.id.guaranty_authen_status_tv);// 担保公司认证
		guaranteeStatusView = (TextView) findViewById(R.id.guarantee_examine_status_tv);// Vip担保认证
		otherDataStatusView = (TextView) findViewById(R.id.other_data_examine_status_tv);// 其他资料认证

		// Score views follow the same item order as the status views above, one per item.
		personInfoMarkView = (TextView) findViewById(R.id.person_info_mark_tv);// 认证积分——个人资料认证
		workInfoMarkView = (TextView) findViewById(R.id.work_info_mark_tv);// 认证积分——工作信息认证
		identityMarkView = (TextView) findViewById(R.id.identity_mark_tv);// 认证积分——身份认证
		workMarkView = (TextView) findViewById(R.id.work_mark_tv);// 工作认证
		incomeMarkView = (TextView) findViewById(R.id.income_mark_tv);// 收入认证
		creditReportMarkView = (TextView) findViewById(R.id.credit_repoort_mark_tv);// 信用报告
		liveMarkView = (TextView) findViewById(R.id.live_mark_tv);// 居住地认证
		buyHouseMarkView = (TextView) findViewById(R.id.buy_house_mark_tv);// 购房认证
		buyCarMarkView = (TextView) findViewById(R.id.buy_car_mark_tv);// 购车认证
		marryMarkView = (TextView) findViewById(R.id.marry_mark_tv);// 婚姻认证
		educationMarkView = (TextView) findViewById(R.id.education_mark_tv);// 学历认证
		technologyMarkView = (TextView) findViewById(R.id.technology_mark_tv);// 技术职务认证
		mobileMarkView = (TextView) findViewById(R.id.mobile_mark_tv);// 手机认证
		weiboMarkView = (TextView) findViewById(R.id.weibo_mark_tv);// 微薄认证
		sceneMarkView = (TextView) findViewById(R.id.scene_authen_mark_tv);// 现场认证
		guarantyMarkView = (TextView) findViewById(R.id.guaranty_authen_mark_tv);// 担保公司认证
		guaranteeMarkView = (TextView) findViewById(R.id.guarantee_mark_tv);// Vip担保认证
		otherDataMarkView = (TextView) findViewById(R.id.other_data_mark_tv);// 其他资料认证

	}

	/**
	 * Hands this activity to the task so it can work with the fields and views here; execute gets
	 * an empty String array because the task needs no input arguments.
	 */
	private void loadCreditData() {
		CreditInfoLoadTask creditInfoLoadTask = new CreditInfoLoadTask(this);
		creditInfoLoadTask.execute(new String[0]);
	}

	/**
	 * Only the back button is registered here, so onClick receives this activity's clicks only
	 * from the views that setOnClickListener was called on.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A blank Intent is prepared up front; only the identity case gives it a target class and
		// starts it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;

		// Sends the user to the borrow detail screen opened at a particular page.
		case R.id.identity_authen_status_tv:
			intent.setClass(context, BorrowDetailActivity.class);
			/** 个人认证 */
			BorrowDetailActivity.viewPager.setCurrentItem(3);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise Android rejects the
		// window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_credit_identification);
		initViews();
		loadCreditData();
		bindListeners();
	}
}
