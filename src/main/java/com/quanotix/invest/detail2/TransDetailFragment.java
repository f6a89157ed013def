/*
 * Shows a debt-transfer detail page: initViews binds the views and starts a DetailLoadThread while
 * detail is null, and TransDetailHandler later calls fillData to write detail into them, which
 * starts TransHeadImageLoader for the head image. Button clicks open TransConfirmActivity or start
 * a FocusUserThread. detail, headBitmap and handler stay reachable by those helper threads and the
 * handler.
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

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransConfirmActivity;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.entity.TransDetailBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;

public class TransDetailFragment extends BaseLoadingView implements
		View.OnClickListener {
	private ImageView creditView;
	private TextView nativeSpaceView;
	private TextView lastLoginView;
	private TextView titleView;
	private TextView debtSumView;
	private TextView rateView;
	private TextView creditUsernameView;
	private TextView usernameView;
	private TextView debtLimitView;
	private TextView basePriceView;
	private TextView auctionModeView;
	private TextView auctionCountView;
	private TextView viewCountView;
	private TextView publishTimeView;
	private TextView remainTimeView;
	private TextView liveView;
	private TextView describeView;
	private TextView createTimeView;
	private ImageView vipView;
	TransDetailActivity activity;
	Context ctx;
	private View view;
	String tag = "TransDetails";
	protected boolean isLoaded;
	/**
	 * Null means not yet loaded: initViews and loadDetail skip all work once it is set.
	 */
	protected TransDetailBean detail;
	private ImageView bidTypeView;
	private Button auctionButton;
	ImageView personImageView;
	/**
	 * Created on the thread that builds the fragment, whose looper then runs fillData and the
	 * image and follow updates.
	 */
	Handler handler = new TransDetailHandler(this);
	/**
	 * Written by TransHeadImageLoader's thread and read by the handler on what 0.
	 */
	protected Bitmap headBitmap;

	public TransDetailFragment(Context ctx, View view) {
		this.ctx = ctx;
		// ctx must be a TransDetailActivity, or this cast throws ClassCastException.
		activity = (TransDetailActivity) ctx;
		this.view = view;
	}

	private View findView(View view, int id) {
		return view.findViewById(id);
	}

	/**
	 * 异步下载头像
	 */
	private void loadHead(String picUrl) {
		// Each call starts a new thread, so refilling the page downloads the image again.
		new TransHeadImageLoader(this, picUrl).start();
	}

	private void loadDetail() {
		if (detail == null) {
			new DetailLoadThread(this).start();
		}
	}

	private void followUser() {
		new FocusUserThread(this).start();

	}

	/**
	 * Needs detail set and initViews run, since it dereferences every view and field of detail; it
	 * runs on the handler's thread when what is 1.
	 */
	protected void fillData() {
		ViewUtil.setBidTypeIcon(bidTypeView, detail.getBorrowWay(),
				detail.getIsDayThe());

		ViewUtil.setCreditLogo(creditView, detail.getCreditratingIco());
		ViewUtil.setAuctionType(auctionModeView, detail.getAuctionMode());
		// 设置是否 VIP
		ViewUtil.showIfTypeTwo(vipView, detail.getVipStatus());
		ViewUtil.setDebtStatus(auctionButton, detail.getDebtStatus());

		this.titleView.setText(detail.getBorrowTitle());
		this.debtSumView.setText(detail.getDebtSum());
		// Suffixes are added to the raw strings, so an annualRate of 12 shows as 12%, and a base
		// price of 500 as 500元.
		this.rateView.setText(detail.getAnnualRate() + "%");
		this.creditUsernameView.setText(detail.getUsername());
		this.usernameView.setText(detail.getUsername());
		this.debtLimitView.setText(detail.getDebtLimit());
		this.basePriceView.setText(detail.getAuctionBasePrice() + "元");

		this.auctionCountView.setText(detail.getAuctionCount());
		this.viewCountView.setText(detail.getViewCount());
		this.publishTimeView.setText(detail.getPublishTime());
		this.remainTimeView.setText(detail.getRemainDays());

		// The province and city strings returned by CommonUtils are concatenated with no
		// separator.
		String nativeSpace = CommonUtils.getProvinceName(ctx,
				detail.getNativePlacePro())
				+ CommonUtils.getCityName(ctx, detail.getNativePlaceCity());

		this.describeView.setText(detail.getDetails());
		this.nativeSpaceView.setText(nativeSpace);
		this.liveView.setText(detail.getAddress());

		// Started before the remaining fields are set; the image arrives later through handler
		// what 0.
		loadHead(detail.getPersonalHead());

		this.createTimeView.setText(detail.getCreateTime());

		this.lastLoginView.setText(detail.getLastDate());
	}

	public void initViews() {
		// Once detail exists the views are already bound, so repeated calls do nothing.
		if (detail != null) {
			return;
		}
		bidTypeView = (ImageView) findView(view, R.id.transdetail_bid_img);
		titleView = (TextView) findView(view, R.id.transdetail_borrow_title_tv);
		debtSumView = (TextView) findView(view, R.id.transdetail_debt_sum_tv);
		rateView = (TextView) findView(view, R.id.transdetail_annual_rate_tv);
		creditUsernameView = (TextView) findView(view,
				R.id.transdetail_username_credit_tv);
		usernameView = (TextView) findView(view, R.id.transdetail_username_tv);
		debtLimitView = (TextView) findView(view,
				R.id.transdetail_debt_limit_tv);
		creditView = (ImageView) findView(view, R.id.transdetail_credit_img);
		// Both icons start INVISIBLE until fillData passes them to ViewUtil.
		creditView.setVisibility(View.INVISIBLE);
		vipView = (ImageView) findView(view, R.id.detail_vip);
		vipView.setVisibility(View.INVISIBLE);
		basePriceView = (TextView) findView(view,
				R.id.transdetail_auction_basePrice_tv);
		auctionModeView = (TextView) findView(view,
				R.id.transdetail_auction_mode_tv);
		auctionCountView = (TextView) findView(view,
				R.id.transdetail_auction_count_tv);
		viewCountView = (TextView) findView(view,
				R.id.transdetail_view_count_tv);
		publishTimeView = (TextView) findView(view,
				R.id.transdetail_publish_time_tv);
		remainTimeView = (TextView) findView(view, R.id.transdetail_retime_tv);
		describeView = (TextView) findView(view,
				R.id.transdetail_describe_tv);
		auctionButton = (Button) findView(view,
				R.id.transdetail_immed_auction_btn);
		auctionButton.setOnClickListener(this);

		personImageView = (ImageView) findView(view, R.id.transdetail_person_img);
		nativeSpaceView = (TextView) findView(view,
				R.id.transdetail_native_space_tv);
		liveView = (TextView) findView(view, R.id.transdetail_live_tv);
		createTimeView = (TextView) findView(view,
				R.id.transdetail_create_time_tv);
		lastLoginView = (TextView) findView(view,
				R.id.transdetail_last_login_tv);

		// Only the listener is needed for this button, so no field keeps it.
		findView(view, R.id.transdetail_follow_person_btn)
				.setOnClickListener(this);
		bindViews(view);
		loadDetail();
	}

	@Override
	public void onClick(View v) {
		// When requireLogin returns true the click is dropped.
		if (ViewUtil.requireLogin(ctx)) {
			return;
		}
		switch (v.getId()) {
		case R.id.transdetail_immed_auction_btn: {
			// 点击拍卖
			Intent intent = new Intent(ctx, TransConfirmActivity.class);
			Bundle bundle = new Bundle();
			// Requires detail to be loaded, since getDebtId is called on it; the bean goes under
			// key bean and its debtId under key debtId.
			bundle.putSerializable("bean", detail);
			bundle.putString("debtId", detail.getDebtId());
			intent.putExtras(bundle);
			ctx.startActivity(intent);

		}
			break;

		case R.id.transdetail_follow_person_btn: {
			// Each click starts another FocusUserThread.
			followUser();

		}

			break;

		default:
			break;
		}
	}
}
