/*
 * Binds FinanceBean items into item_invest rows and reuses each inflated view's BidItemHolder
 * through the view tag. Each row's root and its action button carry their bean as a tag. A row
 * click stores the bean's id, password flag and status in preferences and opens the detail screen.
 * Lifting a finger off the button stores the same values and opens the confirm screen, but only
 * when ViewUtil.requireLogin returns false. holder, currentBean, schedules and progress are fields
 * that every bind or event overwrites, so they hold only the last row handled.
 */
package com.quanotix.invest.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.activity.InvestConfirmActivity;
import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.FinanceBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;

import java.util.List;

public class FinanceAdapter extends BaseAdapter implements
		android.view.View.OnClickListener, View.OnTouchListener {
	private final String logTag = FinanceAdapter.class.getSimpleName();
	private Context context;
	private List beans;
	private FinanceBean currentBean;
	private String schedules;
	private int progress;
	private BidItemHolder holder = null;

	/**
	 * The list is kept by reference, so later changes to it show after notifyDataSetChanged.
	 */
	public FinanceAdapter(Context context, List list) {
		super();
		this.context = context;
		this.beans = list;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view gets a new holder that is filled once from its children; a recycled view
		// reuses the holder kept in its tag.
		if (convertView == null) {
			holder = new BidItemHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_invest, null);
			holder.root = (LinearLayout) convertView
					.findViewById(R.id.item_invest_linearLayout);
			holder.bidImg = (ImageView) convertView
					.findViewById(R.id.invest_bid_img);
			holder.titleTv = (TextView) convertView
					.findViewById(R.id.invest_interest_tv);
			holder.borrowMoneyTv = (TextView) convertView
					.findViewById(R.id.invest_describe_tv);
			holder.progressTv = (TextView) convertView
					.findViewById(R.id.invest_user_tv);
			holder.annualRateTv = (TextView) convertView
					.findViewById(R.id.invest_term_tv);
			holder.titleTv = (TextView) convertView
					.findViewById(R.id.invest_interest_tv);
			holder.deadlineTv = (TextView) convertView
					.findViewById(R.id.invest_borrow_tv);
			holder.paymentTv = (TextView) convertView
					.findViewById(R.id.invest_use_tv);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.invest_prog_progBar);
			holder.publishTimeTv = (TextView) convertView
					.findViewById(R.id.invest_prog_tv);
			holder.deleteBtn = (ImageButton) convertView
					.findViewById(R.id.invest_myInvest_img);
			convertView.setTag(holder);
		}

		else {
			holder = (BidItemHolder) convertView.getTag();
		}

		currentBean = (FinanceBean) beans.get(position);
		// setPeriodText writes the term into annualRateTv. The rate itself goes to titleTv below.
		com.quanotix.invest.util.ViewUtil.setPeriodText(currentBean.getIsDayThe(),
				currentBean.getDeadline(), holder.annualRateTv);
		com.quanotix.invest.util.ViewUtil.setBidTypeIcon(holder.bidImg,
				currentBean.getBorrowWay(), currentBean.getIsDayThe());

		// Views are filled by layout position rather than by holder field name: borrowMoneyTv
		// shows the title, progressTv the username, deadlineTv the amount and paymentTv the
		// purpose.
		holder.borrowMoneyTv.setText(currentBean.getBorrowTitle());
		holder.progressTv.setText(currentBean.getUsername());
		// The rate gets a percent sign, so a rate of 12.5 shows as "12.5%".
		holder.titleTv.setText(new StringBuilder(String.valueOf(currentBean.getAnnualRate()))
				.append("%").toString());
		holder.deadlineTv.setText(currentBean.getBorrowAmount());
		holder.paymentTv.setText(currentBean.getPurpose());
		schedules = currentBean.getSchedules();
		// progress resets per row. The bar and the schedule text are cleared when schedules
		// is empty.
		progress = 0;
		if (!CommonUtils.isEmptyString(schedules)) {
			holder.publishTimeTv.setText(schedules);
			// For example, schedules "45" shows 45 as text and moves the bar to 45.
			progress = CommonUtils.parseIntSafe(schedules);
		} else {
			holder.publishTimeTv.setText("");
		}
		holder.progressBar.setProgress(progress);

		// The tags let the shared click and touch listeners find the bean of the row they fire on.
		holder.root.setTag(currentBean);
		holder.root.setOnClickListener(this);

		// setInvestButton sets up the button according to the bean's borrow status.
		com.quanotix.invest.util.ViewUtil.setInvestButton(holder.deleteBtn,
				currentBean.getBorrowStatus());
		holder.deleteBtn.setOnTouchListener(this);
		holder.deleteBtn.setTag(currentBean);
		return convertView;
	}

	// 监听项目本身
	@Override
	public void onClick(View root) {
		// The bean is read from the tapped view's tag, not taken from the row bound last.
		currentBean = (FinanceBean) root.getTag();
		PrefsUtils.putString(context, "borrowId", currentBean.getId());
		// The password flag is stored as an int parsed from getHasPWD.
		PrefsUtils.putInt(context, "isPwd",
				CommonUtils.parseIntSafe(currentBean.getHasPWD()));
		PrefsUtils.putString(context, "borrowStatus",
				currentBean.getBorrowStatus());
		// The context must be an Activity, otherwise the cast fails; the result comes back with
		// request code 1.
		Intent intent = new Intent(context, InvestDetailActivity.class);
		((Activity) context).startActivityForResult(intent, 1);

	}

	/**
	 * Does nothing when ViewUtil.requireLogin returns true.
	 */
	private void startInvestConfirm(FinanceBean bean) {
		// 判断用户有没有登录
		if (!ViewUtil.requireLogin(context)) {
			// 把标id标状态, 和是否设置了交易密码存起来
			PrefsUtils.putString(context, "borrowStatus",
					bean.getBorrowStatus());
			PrefsUtils.putString(context, "borrowId", bean.getId());
			PrefsUtils.putInt(context, "isPwd",
					CommonUtils.parseIntSafe(bean.getHasPWD()));

			Intent intent = new Intent(context, InvestConfirmActivity.class);
			((Activity) context).startActivityForResult(intent, 1);

		}
	}

	// 监听控件
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.i(logTag, "onTouch() ACTION =" + event.getAction());
		// A cancelled gesture is only logged, so it never opens the confirm screen.
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			Log.i(logTag, "onTouch() ACTION_CANCEL 觸發結束");
		}
		// Only the lift of the finger starts the confirm flow.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.i(logTag, "onTouch() UP 上 上上 ");
			currentBean = (FinanceBean) v.getTag();
			startInvestConfirm(currentBean);
		}
		// Returning true consumes every event, so the button's default touch handling, including
		// its own click, never runs.
		return true;
	}

}
