/*
 * Lists borrowings that are still open for bidding, one row per BorrowExamBiddingBean. Each row
 * shows a bid-type icon, loan type, repayment mode, period, progress and a remaining-time
 * countdown. ViewUtil helpers fill the typed fields, and a per-position cache of RemainTimeBean
 * objects keeps each row's countdown state across rebinds. Rows are recycled through a
 * BorrowingHolder stored in the view tag.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.BorrowExamBiddingBean;
import com.quanotix.invest.entity.RemainTimeBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BorrowingAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private BorrowExamBiddingBean bean;
	/**
	 * Maps a list position to the first RemainTimeBean built for it. Entries are never removed or
	 * replaced, so the cache follows positions, not items.
	 */
	private Map remainTimeCache = new HashMap();
	
	public BorrowingAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BorrowingHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_borrowwing, null);
			holder = new BorrowingHolder();
			holder.bidImageView = (ImageView) convertView.findViewById(R.id.borrowwing_bid_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.borrowwing_title_tv);
			holder.amountView = (TextView) convertView.findViewById(R.id.borrowwing_amount_tv);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.invest_prog_progBar);
			holder.progressView = (TextView) convertView.findViewById(R.id.borrowwing_prog_tv);
			holder.annualRateView = (TextView) convertView.findViewById(R.id.borrowwing_annu_rate_tv);
			holder.deadlineView = (TextView) convertView.findViewById(R.id.borrowwing_dead_line_tv);
			holder.typeView = (TextView) convertView.findViewById(R.id.borrowwing_type_tv);
			holder.paymentModeView = (TextView) convertView.findViewById(R.id.borrowwing_payment_mothed_tv);
			holder.publishDateView = (TextView) convertView.findViewById(R.id.borrowwing_publish_date_tv);
			holder.remainTimeView = (TextView) convertView.findViewById(R.id.borrowwing_remaing_time_tv);
			convertView.setTag(holder);
		}else {
			holder = (BorrowingHolder) convertView.getTag();
		}
		
		bean = (BorrowExamBiddingBean) items.get(position);
		ViewUtil.setBidTypeIcon(holder.bidImageView, bean.getBorrowWay(), bean.getIsDayThe()); //显示标类
		ViewUtil.setLoanTypeText(holder.typeView, bean.getBorrowWay(), bean.getIsDayThe());//显示借款类型
		ViewUtil.setRepayType(bean.getPaymentMode(), holder.paymentModeView);//设置还款方式
		ViewUtil.setPeriodText( bean.getIsDayThe(), bean.getDeadline(), holder.deadlineView);//设置借款期限
		//倒计时
		RemainTimeBean timeBean = new RemainTimeBean(bean.getRemainTime());
		// A fresh bean is built on every bind but stored only if the position has none. For
		// example, position 3 bound twice keeps the bean from its first bind, so its countdown
		// continues instead of restarting from the item's remaining time.
		if(null == remainTimeCache.get(position))
			remainTimeCache.put(position, timeBean);
		ViewUtil.startCountdown((RemainTimeBean)remainTimeCache.get(position), holder.remainTimeView);
		holder.titleView.setText(bean.getBorrowTitle());
		holder.amountView.setText(bean.getBorrowAmount());
		String schedules = bean.getSchedules();
		// The bar gets the schedule parsed by parseIntSafe, while the label shows the raw text
		// with a percent sign, so "45" reads "45%".
		holder.progressBar.setProgress(CommonUtils.parseIntSafe(schedules));
		holder.progressView.setText("" + schedules + "%");
		holder.annualRateView.setText(bean.getAnnualRate());
		holder.publishDateView.setText(bean.getPublishTime());
		
		return convertView;
	}
	
}
