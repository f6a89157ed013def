/*
 * Drives a loan-publishing form inside a BorrowDetailActivity page: initViews finds the widgets,
 * wires this object as their listener, then either schedules a switch to another pager tab through
 * PublishHandler or starts LoadInitThread to fetch choice data. Until initOk is set, any click
 * only retries that load; afterwards the picker fields open a ListPickerDialog filled from
 * publishInit, and the chosen value comes back through onItemSelected keyed by the dialog title.
 * The submit button runs validateInput, copies the form into a PublishBorrow, disables the button,
 * shows the loading view and hands off to SubmitBorrowThread. The handler and both threads share
 * this object's package fields.
 */
package com.quanotix.invest.borrow;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.entity.PublishBorrow;
import com.quanotix.invest.entity.PublishBorrowInit;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.util.SafeJsonObject;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.ItemSelectListener;
import com.quanotix.invest.view.ListPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BorrowPublish extends BaseLoadingView implements View.OnClickListener,
		View.OnFocusChangeListener,
		RadioGroup.OnCheckedChangeListener, ItemSelectListener {
	private final String logTag = "BorrowPublish";
	Context context;
	BorrowDetailActivity activity;

	/**
	 * The context must be a BorrowDetailActivity or the cast throws; no widget is looked up here,
	 * so initViews must run before any listener method is reached.
	 */
	public BorrowPublish(Context context, View view) {
		this.context = context;
		activity = (BorrowDetailActivity) context;
		rootView = view;
	}


	/**
	 * find view
	 *
	 * @param layout the layout where the view contained
	 * @param id     view id
	 * @return the specific view with id or null
	 */
	private View findView(View layout, int id) {
		return layout.findViewById(id);
	}

	/**
	 * publishBorrow is rebuilt on each valid submit; publishInit supplies every picker list and
	 * the label-to-id maps, so it must be non-null whenever initOk is true.
	 */
	PublishBorrow publishBorrow;
	PublishBorrowInit publishInit;

	/**
	 * Set only in onItemSelected, by looking up the chosen label in the borrow-info map, and sent
	 * as the purpose on submit.
	 */
	private Integer borrowInfoId;
	EditText titleEdit;
	private EditText borrowMoneyEdit; // 借款总额
	private EditText interestEdit; // 利率
	private TextView minInvestTv; // 最少投标额
	private TextView maxInvestTv; // 最多投标额
	private TextView timeLimitTv; // 筹标期限
	private EditText bidDetailsEdit; // 标的详情
	private TextView borrowTypeTv; // 借款类型
	private TextView borrowInfoTv; // 借款信息
	private TextView borrowTermTv; // 借款期限（单位：个月）
	private TextView repaymMethodTv; // 还款方式

	private RadioGroup rewardGroup; // 奖赏类型
	private EditText rewardConstantEdit; // 固定奖赏
	private EditText rewardInvestEdit; // 按投标金额比例奖赏

	private LinearLayout bondingCompanyLayout; // 担保公司
	private Button bondingDetailBtn;
	private TextView bondingCompanyNameTv;
	private TextView bondingDetailTv;

	private ListPickerDialog selectDialog;
	private ViewUtil formUtils;
	private View rootView;


	/**
	 * The handler holds a reference to this view; initViews posts GOTO_VIEW to it when the
	 * activity asks for a tab switch.
	 */
	Handler publishHandler = new PublishHandler(this);

	private static final int GOTO_VIEW = 2;

	boolean autoLoad = true;
	/**
	 * 1 means no reward, 2 a fixed amount from rewardConstantEdit, 3 a rate from rewardInvestEdit;
	 * kept in step with the radio group and sent as the excitation type string.
	 */
	private int rewardType = 1;


	/**
	 * Gates onClick: while false, clicks only call asyncLoadData and no picker or submit logic
	 * runs.
	 */
	boolean initOk = false;

	/**
	 * Maps initId to a pager index: 5 gives page 0, 6 gives page 2, 7 gives page 1; any other id
	 * returns with no toast and no page change.
	 */
	void gotoView(int initId) {
		Log.i(logTag, "gotoView() initId =" + initId);
		int whichView = 0;// 当前页
		switch (initId) {
			case 5:
				whichView = 0;
				break;
			case 6:
				whichView = 2;
				break;
			case 7:
				whichView = 1;
				break;
			default:
				return;
		}

		// The toast text is the "msg" field of activity.unusedTitle parsed as JSON; a parse
		// failure is only logged, and the page switch below still happens.
		try {
			SafeJsonObject object = new SafeJsonObject(activity.unusedTitle);
			ViewUtil.showToast(context, object.getString("msg"));
		} catch (Exception e) {
			Log.w(logTag, "gotoView() ex = " + e.getMessage());
		}
		// 切换到相应的标页
		BorrowDetailActivity.viewPager.setCurrentItem(whichView);
	}

	/**
	 * ItemSelect: 显示选择 Dialog
	 *
	 * @param list
	 * @param title
	 */
	private void showSelectDialog(List list, String title) {
		// A new dialog is built on every call and always anchored at borrowInfoTv; the title
		// passed here is also the key under which onItemSelected reads the chosen value.
		selectDialog = new ListPickerDialog(context, list, title);
		selectDialog.setItemSelectListener(this);
		selectDialog.show(borrowInfoTv);
	}

	View submitView;
	protected SubmitBean submitBean;
	protected String submitMessage;

	/**
	 * 异步线程,提交数据
	 *
	 * @param view
	 */
	private void submit(View view) {
		submitView = view;
		// Disabling the button blocks a second submit while the thread runs; the view is kept in
		// submitView so code outside this method can reach it.
		submitView.setEnabled(false);
		showLoading();
		new SubmitBorrowThread(this, view).start();
	}

	private void asyncLoadData() {
		Log.i(logTag, "AsyncloadData() initOK=" + initOk);
		// A load starts only when neither the inherited loaded flag nor initOk is set.
		if (!loaded && !initOk) {
			Log.i(logTag, "AsyncloadData() 22222");
			// 异步初始化数据
			new LoadInitThread(this).start();
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, so only one toast is shown.
	 * Example: min 500, max 1000, total 800 passes the min/max check and then fails on max greater
	 * than total. The term check is skipped when bid is 2, and the repayment check when bid is 2
	 * or the special borrow way.
	 */
	private Boolean validateInput() {
		Boolean isVerify = true;

		if (ViewUtil.isBlank(titleEdit)) {
			ViewUtil.showToast(context, "请输入借款标题");
			isVerify = false;
			titleEdit.requestFocus();
		} else if (ViewUtil.isBlank(borrowInfoTv)) {
			ViewUtil.showToast(context, "请选择借款信息");
			isVerify = false;
		} else if (activity.bid != 2 && ViewUtil.isBlank(borrowTermTv)) {
			ViewUtil.showToast(context, "请选择借款期限");
			isVerify = false;
		} else if (activity.bid != 2 && activity.bid != AppConstants.specialBorrowWay
				&& ViewUtil.isBlank(repaymMethodTv)) {
			ViewUtil.showToast(context, "请选择还款方式");
			isVerify = false;
		} else if (ViewUtil.isBlank(borrowMoneyEdit)) {
			ViewUtil.showToast(context, "请输入借款总额 ");
			isVerify = false;
			borrowMoneyEdit.requestFocus();
		} else if (ViewUtil.isBlank(interestEdit)) {
			ViewUtil.showToast(context, "请输入年利率");
			isVerify = false;
			interestEdit.requestFocus();
		} else if (ViewUtil.isBlank(minInvestTv)) {
			ViewUtil.showToast(context, "请选择最低投标额");
			isVerify = false;
		} else if (ViewUtil.isBlank(maxInvestTv)) {
			ViewUtil.showToast(context, "请选择最高投标额");
			isVerify = false;
		} else if (ViewUtil.getAmount(minInvestTv) > ViewUtil
				.getAmount(maxInvestTv)) {
			ViewUtil.showToast(context, "最小投标额 大于 最大投标额 ! ", 2000);
			isVerify = false;
		} else if (ViewUtil.getAmount(maxInvestTv) > ViewUtil
				.getAmountFromEdit(borrowMoneyEdit)) {
			ViewUtil.showToast(context, "最大投标额 大于 借款总额 !", 2000);
			isVerify = false;
		} else if (ViewUtil.isBlank(timeLimitTv)) {
			ViewUtil.showToast(context, "请选择筹标期限");
			isVerify = false;
		} else if (rewardType == 2 && ViewUtil.isBlank(rewardConstantEdit)) {
			ViewUtil.showToast(context, "请输入固定奖励金额");
			isVerify = false;
			// The reward fields start non-focusable, so touch focus is switched on before
			// requestFocus.
			rewardConstantEdit.setFocusableInTouchMode(true);
			rewardConstantEdit.requestFocus();
		} else if (rewardType == 3 && ViewUtil.isBlank(rewardInvestEdit)) {
			ViewUtil.showToast(context, "请输入奖励比例");
			isVerify = false;
			rewardInvestEdit.setFocusableInTouchMode(true);
			rewardInvestEdit.requestFocus();
		}

		return isVerify;
	}

	/**
	 * Hides the repayment row for bid 2 or the special way, matching what validateInput and the
	 * submit branch skip, and hides the choukuan_yincan section for bid 2.
	 */
	public void initViews() {
		titleEdit = (EditText) findView(rootView, R.id.publish_title_edt);
		borrowMoneyEdit = (EditText) findView(rootView,
				R.id.publish_borrow_money_edt);
		interestEdit = (EditText) findView(rootView, R.id.publish_interest_edt);
		minInvestTv = (TextView) findView(rootView,
				R.id.publish_min_invest_money_tv);
		maxInvestTv = (TextView) findView(rootView,
				R.id.publish_max_invest_money_tv);
		minInvestTv.setOnClickListener(this);
		maxInvestTv.setOnClickListener(this);
		borrowMoneyEdit.setOnFocusChangeListener(this);
		timeLimitTv = (TextView) findView(rootView, R.id.publish_time_limit_tv);
		timeLimitTv.setOnClickListener(this);
		bidDetailsEdit = (EditText) findView(rootView,
				R.id.publish_bid_details_edt);
		borrowTypeTv = (TextView) findView(rootView,
				R.id.publish_borrow_type_tv);
		borrowInfoTv = (TextView) findView(rootView,
				R.id.publish_borrow_info_tv);
		borrowTermTv = (TextView) findView(rootView, R.id.publish_borrow_term_tv);
		repaymMethodTv = (TextView) findView(rootView,
				R.id.publish_repaym_method_tv);
		borrowTypeTv.setOnClickListener(this);
		borrowInfoTv.setOnClickListener(this);
		borrowTermTv.setOnClickListener(this);
		repaymMethodTv.setOnClickListener(this);
		findView(rootView, R.id.publish_submit_btn).setOnClickListener(this);
		if (activity.bid == 2 || activity.bid == AppConstants.specialBorrowWay) {
			findView(rootView, R.id.publish_repaym_method_ly).setVisibility(
					View.GONE);
		}
		if (activity.bid == 2) {
			findView(rootView, R.id.choukuan_yincan).setVisibility(View.GONE);
		}
		rewardGroup = (RadioGroup) findView(rootView, R.id.publish_reward_rdg);
		rewardGroup.setOnCheckedChangeListener(this);
		rewardConstantEdit = (EditText) findView(rootView,
				R.id.publish_reward_constant_percent_edt);
		rewardInvestEdit = (EditText) findView(rootView,
				R.id.publish_reward_invest_percent_edt);

		bondingCompanyLayout = (LinearLayout) findView(rootView,
				R.id.publish_bonding_company_ly);
		bondingDetailBtn = (Button) findView(rootView,
				R.id.publish_bonding_company_detail_btn);
		bondingCompanyNameTv = (TextView) findView(rootView,
				R.id.publish_bonding_company_name_tv);
		bondingDetailTv = (TextView) findView(rootView,
				R.id.publish_bonding_company_detail_tv);

		bondingCompanyLayout.setVisibility(View.GONE);
		// The loan-type label gets "2" for the special borrow way and "1" for every other bid.
		if (activity.bid == AppConstants.specialBorrowWay) {
			ViewUtil.setLoanTypeText(borrowTypeTv, activity.bid + "", "2");
		} else {
			ViewUtil.setLoanTypeText(borrowTypeTv, activity.bid + "", "1");
		}


		// When the activity sets a visibility other than -1, no data is loaded: the tab switch is
		// posted 1000 ms later and the loading view is hidden, so initOk stays false and later
		// clicks go to asyncLoadData.
		if (activity.visibility != -1) {
			// 切换到相应的标页
			publishHandler.sendEmptyMessageDelayed(GOTO_VIEW, 1000);
			hideLoading();
		} else {
			// Both reward fields start non-focusable, matching the default rewardType of 1.
			rewardConstantEdit.setFocusableInTouchMode(false);
			rewardInvestEdit.setFocusableInTouchMode(false);
			bindViews(rootView);
			asyncLoadData();
			formUtils = new ViewUtil();
		}

	}


	@Override
	public void onItemSelected(Map map) {
		if (map.get("借款信息") != null) {
			borrowInfoTv.setText((CharSequence) map.get("借款信息"));
			borrowInfoId = (Integer) publishInit.getBorrowInfoMap().get(
					map.get("借款信息"));
		} else if (map.get("借款期限(单位:个月)") != null) {
			borrowTermTv.setText((CharSequence) map.get("借款期限(单位:个月)"));
		} else if (map.get("还款方式") != null) {
			repaymMethodTv.setText((CharSequence) map.get("还款方式"));
		} else if (map.get("最高投标额(单位:元)") != null) {
			maxInvestTv.setText((CharSequence) map.get("最高投标额(单位:元)"));
		} else if (map.get("最小投标额(单位:元)") != null) {
			minInvestTv.setText((CharSequence) map.get("最小投标额(单位:元)"));
		} else if (map.get("筹标期限(单位:天)") != null) {
			timeLimitTv.setText((CharSequence) map.get("筹标期限(单位:天)"));
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Each choice turns off focus on the reward field it doesn't use; the "none" case turns
		// off both.
		switch (checkedId) {
			case R.id.publish_reward_no_rdb: // 无
				rewardInvestEdit.setFocusableInTouchMode(false);
				rewardInvestEdit.setFocusable(false);
				rewardConstantEdit.setFocusableInTouchMode(false);
				rewardConstantEdit.setFocusable(false);
				rewardType = 1;
				break;
			case R.id.publish_reward_constant_percent_rdb: // 固定奖励
				rewardInvestEdit.setFocusableInTouchMode(false);
				rewardInvestEdit.setFocusable(false);
				rewardConstantEdit.setFocusableInTouchMode(true);
				rewardType = 2;
				break;
			case R.id.publish_reward_invest_percent_rdb: // 占投标比例
				rewardConstantEdit.setFocusableInTouchMode(false);
				rewardConstantEdit.setFocusable(false);
				rewardInvestEdit.setFocusableInTouchMode(true);
				rewardType = 3;
				break;
			default:
				break;
		}
		Log.i(logTag, "onCheckedChanged() 獎勵類型：" + rewardType);
	}

	@Override
	public void onClick(View v) {
		// Any click before initialisation, the submit button included, only retries the load.
		if (!initOk) {
			asyncLoadData();
		} else {
			List list = new ArrayList<String>();
			switch (v.getId()) {
				case R.id.publish_submit_btn: // 提交
					if (validateInput()) {
						publishBorrow = new PublishBorrow();
						publishBorrow
								.setTitle(ViewUtil.getTrimmedText(titleEdit));
						// The special way is sent as borrow way "1" with isDayThe set to "true";
						// other bids are sent as their own number.
						if (activity.bid == AppConstants.specialBorrowWay) {
							publishBorrow.setIsDayThe("true");
							publishBorrow.setBorrowWay("1");
						} else {
							publishBorrow.setBorrowWay(activity.bid + "");
						}
						publishBorrow.setDeadLine(ViewUtil
								.getTrimmedText(borrowTermTv));
						publishBorrow.setAmount(ViewUtil
								.getTrimmedText(borrowMoneyEdit));
						if (activity.bid != 2 && activity.bid != AppConstants.specialBorrowWay) {
							// The selected repayment label is looked up in the repay-way map and
							// unboxed to int, so the label must be a key of that map.
							int repayWay = (Integer) publishInit.getRepayWayMap().get(
									ViewUtil.getTrimmedText(repaymMethodTv));
							publishBorrow.setPaymentMode(repayWay + "");
						}

						publishBorrow.setPurpose(borrowInfoId + "");
						publishBorrow.setAnnualRate(ViewUtil
								.getTrimmedText(interestEdit));

						publishBorrow.setMaxTenderedSum(ViewUtil
								.getTrimmedText(maxInvestTv));
						publishBorrow.setMinTenderedSum(ViewUtil
								.getTrimmedText(minInvestTv));
						publishBorrow.setRaiseTerm(ViewUtil
								.getTrimmedText(timeLimitTv));
						// The detail text is optional and is left unset when blank.
						if (!ViewUtil.isBlank(bidDetailsEdit)) {
							publishBorrow.setDetail(ViewUtil
									.getTrimmedText(bidDetailsEdit));
						}

						// 奖励设置
						if (rewardType == 1) { // 无
							publishBorrow.setExcitationType("1");
						} else if (rewardType == 2) { // 固定奖励
							publishBorrow.setExcitationType("2");
							publishBorrow.setSum(ViewUtil
									.getTrimmedText(rewardConstantEdit));
						} else { // 占投标比例
							publishBorrow.setExcitationType("3");
							publishBorrow.setSumRate(ViewUtil
									.getTrimmedText(rewardInvestEdit));
						}

						submit(v);
					}
					break;

				case R.id.publish_borrow_info_tv: // 借款信息
					// The picker lists the map's keys in the map's own iteration order; the
					// repayment picker below is built the same way.
					Set<String> borrowInfoSet = (Set<String>) publishInit.getBorrowInfoMap()
							.keySet();

					for (String string : borrowInfoSet) {
						list.add(string);
					}
					showSelectDialog(list, "借款信息");
					break;
				case R.id.publish_borrow_term_tv: // 借款期限（单位：个月）
					showSelectDialog(publishInit.getBorrowLimitList(),
							"借款期限(单位:个月)");
					break;
				case R.id.publish_repaym_method_tv: // 还款方式
					Set<String> repayWayList = (Set<String>) publishInit.getRepayWayMap()
							.keySet();

					for (String string : repayWayList) {
						list.add(string);

					}
					showSelectDialog(list, "还款方式");
					break;
				case R.id.publish_min_invest_money_tv: // 最少投标额
					showSelectDialog(publishInit.getMinAmountList(),
							"最小投标额(单位:元)");
					break;
				case R.id.publish_max_invest_money_tv: // 最多投标额
					showSelectDialog(publishInit.getMaxAmountList(),
							"最高投标额(单位:元)");
					break;
				case R.id.publish_time_limit_tv: // 筹标期限
					showSelectDialog(publishInit.getRaiseTermList(),
							"筹标期限(单位:天)");
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only borrowMoneyEdit has this listener, so this runs when the amount field loses focus
		// and passes it through getAmountFromEdit.
		if (!borrowMoneyEdit.hasFocus()) {
			ViewUtil.getAmountFromEdit(borrowMoneyEdit);
		}
	}
}
