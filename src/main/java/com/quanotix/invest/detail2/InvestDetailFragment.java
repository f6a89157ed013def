/*
 * Shows a loan's detail page. loadDetail binds every view and runs an InvestDetailLoader, whose
 * background step fills detail from the server and whose result step calls fillData on the main
 * thread. fillData writes the fields and starts HeadImageLoader, and follow clicks start
 * FollowUserThread, both of which post to handler. detail, detailLoaded and headBitmap are shared
 * with those helpers, which is why they are package-visible.
 */
package com.quanotix.invest.detail2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.InvestConfirmActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.activity.VoidCallback2;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.entity.InvestDetailBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;

public class InvestDetailFragment extends BaseLoadingView implements
		View.OnClickListener, VoidCallback2 {
	private TextView repaymentView;
	private TextView useView;
	private TextView liveView;
	private TextView registerTimeView;
	private TextView lastLoginView2;
	private TextView initiatorView;
	private TextView lastLoginView;
	ImageView initiatorImageView;
	private TextView nativeSpaceView;
	private TextView borrowAmountView;
	private TextView maxInvestView;
	private TextView minInvestView;
	private TextView browseView;
	private TextView investCountView;
	private TextView titleView;
	private TextView interestView;
	private TextView termView;
	private ImageView vipView;
	private TextView describeView;
	private TextView borrowUserView;
	private Button investButton;
	private Button followButton;
	private TextView rewardView;
	private ImageView creditView;
	private ImageView bidTypeView;
	/**
	 * Set true by the loader only after every field parsed; together with a non-null detail it
	 * makes loadDetail a no-op.
	 */
	boolean detailLoaded;
	String logTag = InvestDetailFragment.class.getSimpleName();
	Context ctx;
	TransDetailActivity activity;
	private View view;
	final String tag = InvestDetailFragment.class.getSimpleName();

	public InvestDetailFragment(Context ctx, View view) {
		this.ctx = ctx;
		// ctx must be a TransDetailActivity, or the cast throws; the same object is used to start
		// activities.
		activity = (TransDetailActivity) ctx;
		activity.setRightClickListener(this);
		this.view = view;
	}

	/**
	 * Written by HeadImageLoader's thread and read by the handler for what 3.
	 */
	protected Bitmap headBitmap = null;

	/**
	 * Shared with the loader and the follow and image threads; onClick sends it to
	 * InvestConfirmActivity.
	 */
	InvestDetailBean detail;

	// 更新界面的逻辑放在handler中处理
	Handler handler = new InvestDetailHandler(this);

	private View findView(View view, int id) {
		return view.findViewById(id);
	}

	/**
	 * 异步下载头像
	 */
	private void loadHeadImage() {
		new HeadImageLoader(this).start();
	}

	/**
	 * Must run after detail is set, on the main thread; the loader's result step calls it only
	 * when requestDetail returned 1.
	 */
	final void fillData() {

		// 设置投资类型背景图片
		ViewUtil.setBidTypeIcon(bidTypeView, detail.getBorrowWay(),
				detail.getIsDayThe());
		ViewUtil.setCreditLogo(creditView, detail.getCredit());
		ViewUtil.setRewardText(detail.getExcitationType(),
				detail.getExcitationSum(), registerTimeView);

		ViewUtil.showIfTypeTwo(vipView, detail.getVipStatus());

		ViewUtil.setPeriodText(detail.getIsDayThe(), detail.getDeadline(),
				termView);
		ViewUtil.setRepayType(detail.getPaymentMode(), repaymentView);

		// 设置 年利率
		interestView.setText(detail.getAnnualRate());

		initiatorView.setText(detail.getPublisher());
		borrowUserView.setText(detail.getPublisher());
		titleView.setText(detail.getBorrowTitle());
		minInvestView.setText(detail.getMinTenderedSum());

		maxInvestView.setText(detail.getMaxTenderedSum());
		borrowAmountView.setText(detail.getBorrowAmount());

		investCountView.setText(detail.getInvestNum());

		describeView.setText(detail.getEarnAmount());
		useView.setText(detail.getPurpose());

		// 浏览人数
		browseView.setText(detail.getVisitors());

		// 下载人头像
		loadHeadImage();
		ViewUtil.setRewardText(detail.getExcitationType(),
				detail.getExcitationSum(), rewardView);
		lastLoginView.setText(detail.getUsername());

		// 来源地
		nativeSpaceView.setText(detail.getNativePlace());
		liveView.setText(detail.getAddress());
		registerTimeView.setText(detail.getCreateTime());
		lastLoginView2.setText(detail.getLastDate());

	}

	public void loadDetail() {
		// Returns only after a full successful load; after a failed parse detailLoaded is still
		// false, so the next call rebinds the views and requests again.
		if (detail != null && detailLoaded) {
			return;
		}

		investButton = (Button) findView(view, R.id.borrowinfo_immed_invest_btn);
		investButton.setOnClickListener(this);
		followButton = (Button) findView(view, R.id.follow_person_btn);
		followButton.setOnClickListener(this);
		rewardView = (TextView) findView(view, R.id.borrowinfo_reward_tv);
		bidTypeView = (ImageView) findView(view, R.id.borrowinfo_bid_type_img);
		borrowUserView = (TextView) findView(view,
				R.id.borrowinfo_borrow_user_tv);
		borrowAmountView = (TextView) findView(view, R.id.borrowinfo_borrow_tv);
		interestView = (TextView) findView(view, R.id.borrowinfo_interest_tv);
		termView = (TextView) findView(view, R.id.borrowinfo_term_tv);
		minInvestView = (TextView) findView(view,
				R.id.borrowinfo_min_invest_tv);
		maxInvestView = (TextView) findView(view,
				R.id.borrowinfo_max_invest_tv);
		investCountView = (TextView) findView(view,
				R.id.borrowinfo_invest_count_tv);
		browseView = (TextView) findView(view, R.id.borrowinfo_browse_tv);
		creditView = (ImageView) findView(view, R.id.borrowinfo_credit_img);
		creditView.setVisibility(View.INVISIBLE);
		vipView = (ImageView) findView(view, R.id.detail_vip);
		vipView.setVisibility(View.INVISIBLE);
		describeView = (TextView) findView(view,
				R.id.borrowinfo_describe_tv);
		repaymentView = (TextView) findView(view,
				R.id.borrowinfo_method_of_repayment_tv);
		useView = (TextView) findView(view, R.id.borrowinfo_use_tv);
		lastLoginView = (TextView) findView(view,
				R.id.borrowinfo_initiator_tv);
		initiatorView = (TextView) findView(view,
				R.id.borrowinfo_initiator_tv);
		initiatorImageView = (ImageView) findView(view,
				R.id.borrowinfo_initiator_img);
		nativeSpaceView = (TextView) findView(view,
				R.id.borrowinfo_native_space_tv);
		liveView = (TextView) findView(view, R.id.borrowinfo_live_tv);
		registerTimeView = (TextView) findView(view,
				R.id.borrowinfo_register_time_tv);

		lastLoginView2 = (TextView) findView(view,
				R.id.borrowinfo_last_login_tv);
		titleView = (TextView) findView(view,
				R.id.detail_borrow_title);
		bindViews(view);
		// Runs the request off the main thread; an AsyncTask instance can execute only once, so
		// each load builds a new one.
		new InvestDetailLoader(this).execute(new String[] { "" });

	}

	/**
	 * type becomes the message's what; onClick passes 1, the value InvestDetailHandler treats as a
	 * follow result.
	 */
	private void followUser(int type) {
		new FollowUserThread(this, type).start();
	}

	@Override
	public void onClick(View v) {
		// When requireLogin returns true the click is dropped for both buttons.
		if(ViewUtil.requireLogin(ctx)){
			return;
		}
		switch (v.getId()) {
		case R.id.follow_person_btn:
			followUser(1);
			break;
		case R.id.borrowinfo_immed_invest_btn: {
			// The invest button does nothing until the loader has created detail.
			if (detail == null) {
				break;
			}
			// Parsed as a double and truncated, so a status of "6.0" still counts as 6.
			int debtStatus = (int) CommonUtils.parseDoubleSafe(detail
					.getBorrowStatus());

			// Statuses 6 and 3 to 5 block investing with a toast; every other value opens
			// InvestConfirmActivity.
			if (debtStatus == 6) { // 流标
				ViewUtil.showToast(ctx, "流 标");

			} else if (debtStatus == 3 || debtStatus == 4 || debtStatus == 5) {
				ViewUtil.showToast(ctx, "已满标");

			} else {
				// 跳转到 投资确认页面
				Intent intent = new Intent(ctx, InvestConfirmActivity.class);
				Bundle bundle = new Bundle();
				// The whole bean travels under the key detail, so InvestDetailBean must stay
				// Serializable.
				bundle.putSerializable("detail", detail);
				intent.putExtras(bundle);
				ctx.startActivity(intent);
			}
			break;
		}
		}
	}

	@Override
	public void onComplete() {
		Intent intent = new Intent(ctx, InvestConfirmActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("detail", detail);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}

}
