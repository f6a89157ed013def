/*
 * Shows the user's followed loans as list rows, each with a delete button and an invest button. A
 * tap stores the row's bean and id in currentBean and currentId. Delete opens a confirm dialog
 * whose positive button starts DelFollowThread, which fills submitResult and signals handler;
 * FollowHandler then removes the row. Invest opens InvestConfirmActivity for the row's borrow id.
 * currentId must stay unchanged until FollowHandler runs, since both the request and the row
 * lookup read it.
 */
package com.quanotix.invest.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.activity.InvestConfirmActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.InvestFollowBean;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;

import java.util.List;

/**
 * 
 * 关注借款
 */
public class InvestFollowAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Id of the last tapped row. DelFollowThread reads it to build the request, and FollowHandler
	 * reads it to find the row to remove.
	 */
	String currentId;
	Context context;
	/**
	 * Holds InvestFollowBean elements. The list is kept by reference, and FollowHandler removes
	 * elements from it in place on success.
	 */
	List items;
	private final String tag = InvestFollowAdapter.class.getSimpleName();
	/**
	 * Reply to the last delete request, written by DelFollowThread before it signals the handler.
	 * The handler shows a server-error toast when this is null.
	 */
	protected SubmitBean submitResult;
	/**
	 * Handler() without a looper argument binds to the looper of the thread that constructs the
	 * adapter, so replies are handled on that thread.
	 */
	Handler handler = new FollowHandler(this);

	public InvestFollowAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Starts a new background thread on each call. The result comes back through handler rather
	 * than through a return value.
	 */
	final void delFollow() {
		
		Thread thread = new DelFollowThread(this);
		
		thread.start();
		
	}

	/**
	 * Builds a confirm dialog. Only the positive button triggers the delete; the negative button
	 * just closes the dialog.
	 */
	private void showDeleteDialog(String title) {
		AlertDialog.Builder be = new AlertDialog.Builder(context);
		be.setTitle(title);
		be.setMessage("是否要删除？");
		be.setPositiveButton("确定", new DeleteConfirmListener2(this));
		be.setNegativeButton("取消", null);
		be.create().show();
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
		// Returns 0 for every row. Rows are identified by the beans in their button tags, not by
		// this id.
		return 0;
	}

	/**
	 * Holds the last bean bound in getView or tapped in onClick. onClick reloads it from the view
	 * tag, so onClick never depends on the value getView left behind.
	 */
	private InvestFollowBean currentBean;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestFollowHolder holder;
		// Inflates the layout and looks up widgets only for a new row. Recycled rows reuse the
		// holder stored in the view tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_invest_follow, null);
			holder = new InvestFollowHolder();
			holder.bidImg = (ImageView) convertView.findViewById(R.id.invest_follow_bid_img);
			holder.titleTv = (TextView) convertView.findViewById(R.id.invest_follow_title_tv);
			holder.borrowMoneyTv = (TextView) convertView.findViewById(R.id.invest_follow_borrow_money_tv);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.invest_prog_progBar);
			holder.progressTv = (TextView) convertView.findViewById(R.id.invest_follow_prog_tv);
			holder.annualRateTv = (TextView) convertView.findViewById(R.id.invest_follow_annu_rate_tv);
			holder.deadlineTv = (TextView) convertView.findViewById(R.id.invest_follow_dead_line_tv);
			holder.paymentMethodTv = (TextView) convertView.findViewById(R.id.invest_follow_payment_mothed_tv);
			holder.publishTimeTv = (TextView) convertView.findViewById(R.id.invest_follow_publish_time_tv);
			holder.remainingTimeTv = (TextView) convertView.findViewById(R.id.invest_follow_remaing_time_tv);
			holder.deleteBtn = (Button) convertView.findViewById(R.id.invest_follow_delet_btn);
			holder.investBtn = (Button) convertView.findViewById(R.id.invest_follow_invest_btn);
			convertView.setTag(holder);
		} else {
			holder = (InvestFollowHolder) convertView.getTag();
		}

		currentBean = (InvestFollowBean) items.get(position);
		// ViewUtil derives the repayment text, button label, type icon and term text from the
		// bean's codes. The remaining fields are copied as plain text.
		ViewUtil.setRepayType(currentBean.getPaymentMode(), holder.paymentMethodTv);
		ViewUtil.setBidButtonText(holder.investBtn, currentBean.getBorrowStatus());
		ViewUtil.setBidTypeIcon(holder.bidImg, currentBean.getBorrowWay(), currentBean.getIsDayThe());
		ViewUtil.setPeriodText(currentBean.getIsDayThe(), currentBean.getDeadline(), holder.deadlineTv);
		holder.remainingTimeTv.setText(currentBean.getTimes());
		holder.titleTv.setText(currentBean.getBorrowTitle());
		holder.borrowMoneyTv.setText(currentBean.getBorrowAmount());
		// The parsed schedules value drives both the bar and the label. For example, 45 sets the
		// bar to 45 and shows 45%.
		int progress = CommonUtils.parseIntSafe(currentBean.getSchedules());
		holder.progressBar.setProgress(progress);
		holder.progressTv.setText(progress + "%");
		holder.annualRateTv.setText(currentBean.getAnnualRate());
		holder.publishTimeTv.setText(currentBean.getPublishTime());

		// Tags each button with this row's bean so onClick can tell which row was tapped, since
		// one listener serves every row.
		holder.deleteBtn.setTag(currentBean);
		holder.investBtn.setTag(currentBean);
		holder.deleteBtn.setOnClickListener(this);
		holder.investBtn.setOnClickListener(this);
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The bean comes from the tag set in getView, so currentId matches the tapped row.
		currentBean = (InvestFollowBean) v.getTag();
		currentId = currentBean.getId();
		switch (v.getId()) {
		case R.id.invest_follow_delet_btn:
			Log.i(tag, "onClick() delete = " + currentId);
			showDeleteDialog("删除关注的借款");
			break;
		case R.id.invest_follow_invest_btn:
			Intent intent = new Intent(context, InvestConfirmActivity.class);
			// The password flag goes to preferences under "isPwd" as an int. Only borrowId travels in the
			// intent.
			PrefsUtils.putInt(context, "isPwd", CommonUtils.parseIntSafe(currentBean.getHasPWD()));
			intent.putExtra("borrowId", currentBean.getBorrowId());
			context.startActivity(intent);
			break;
		}
	}

}
