/*
 * Lists creditor rights, one CreditorRight per row, and lets each row either start a transfer or
 * revoke a pending one. A row whose debt status is exactly "------" gets a transfer button handled
 * by TransferClickListener. Any other row gets a revoke button handled by this adapter, which
 * stores the row's debtId and shows a confirmation dialog. Confirming runs
 * CancelDebtDialogListener and then CancelDebtTask, which reads debtId back from this adapter, so
 * the package-private fields are state shared with those helper classes.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.CreditorRight;
import com.quanotix.invest.util.ViewUtil;

import java.util.List;

public class CreditorRightAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Package-private so the helper listener, task and toast classes can start activities, call
	 * the server and show toasts with it.
	 */
	Context context;
	private List items;
	/**
	 * debtLimit, receivablePI, investId and borrowId are written by TransferClickListener from the
	 * clicked row just before it starts the transfer screen.
	 */
	String debtLimit;
	/** 应收总额 **/
	String receivablePI;
	String investId;
	String borrowId;
	/**
	 * Set by onClick from the row being revoked and read later by CancelDebtTask; a second revoke
	 * tap before the task runs replaces it.
	 */
	String debtId;

	/**
	 * 构造方法
	 * @param context
	 * @param items
	 */
	public CreditorRightAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Adapter方法
	 */
	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditorRightHolder holder;
		// New rows are inflated and their views are looked up once; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			holder = new CreditorRightHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_creditor_right, null);
			holder.bidTypeImg = (ImageView) convertView.findViewById(R.id.borrow_bid_type_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.borrow_title_tv);
			holder.amountView = (TextView) convertView.findViewById(R.id.borrow_amount_tv);
			holder.interestView = (TextView) convertView.findViewById(R.id.borrow_interest_tv);
			holder.typeLineView = (TextView) convertView.findViewById(R.id.borrow_type_line_tv);
			holder.loanLimitView = (TextView) convertView.findViewById(R.id.loan_limit_tv);
			holder.investSumView = (TextView) convertView.findViewById(R.id.invest_sum_tv);
			holder.repaymentMethodView = (TextView) convertView.findViewById(R.id.repayment_method_tv);
			holder.hasReceivedView = (TextView) convertView.findViewById(R.id.has_received_sum_tv);
			holder.dueInSumView = (TextView) convertView.findViewById(R.id.due_in_sum_tv);
			holder.applyStatusView = (TextView) convertView.findViewById(R.id.creditor_apply_status_tv);
			holder.publishTimeView = (TextView) convertView.findViewById(R.id.publish_time_tv);
			holder.statusButton = (Button) convertView.findViewById(R.id.creditor_right_status_btn);
			convertView.setTag(holder);
		} else {
			holder = (CreditorRightHolder) convertView.getTag();
		}

		CreditorRight right = (CreditorRight) this.items.get(position);
		holder.titleView.setText(right.getBorrowTitle());
		holder.amountView.setText(right.getBorrowSum() + "元");
		holder.interestView.setText(right.getAnnualRate() + "%");
		String borrowType = right.getBorrowType();
		// Borrow types "1" to "5" each set a matching icon and type label; other values set
		// neither.
		if (borrowType.equals("1")) {
			holder.bidTypeImg.setBackgroundResource(R.drawable.bid_purge);
			holder.typeLineView.setText("净值借款");
		} else if (borrowType.equals("2")) {
			holder.bidTypeImg.setBackgroundResource(R.drawable.bid_second);
			holder.typeLineView.setText("秒还借款");
		} else if (borrowType.equals("3")) {
			holder.bidTypeImg.setBackgroundResource(R.drawable.bid_credit);
			holder.typeLineView.setText("信用借款");
		} else if (borrowType.equals("4")) {
			holder.bidTypeImg.setBackgroundResource(R.drawable.bid_indeed);
			holder.typeLineView.setText("实地考察借款");
		} else if (borrowType.equals("5")) {
			holder.bidTypeImg.setBackgroundResource(R.drawable.bid_warrant);
			holder.typeLineView.setText("担保借款");
		}
		
		holder.loanLimitView.setText(right.getBorrowLimit() + "个月");
		holder.investSumView.setText(right.getRealAmount() + "元");
		holder.repaymentMethodView.setText(right.getPaymentWay());
		holder.hasReceivedView.setText(right.getHasPrincipal() + "元");
		holder.dueInSumView.setText(right.getForRecievedPI() + "元");
		holder.applyStatusView.setText(right.getDebtStatus());
		holder.publishTimeView.setText(right.getPublishTime());
		// The row's item rides in the button tag so either click handler can tell which creditor
		// right was tapped. The debt status text then picks the action, and a new transfer
		// listener is made on each bind.
		holder.statusButton.setTag(right);

		// 设置点击事件
		if ("------".equals(right.getDebtStatus())) {
			holder.statusButton.setText("债权转让");
			holder.statusButton.setOnClickListener(new TransferClickListener(this));
		} else {
			holder.statusButton.setText("撤销");
			holder.statusButton.setOnClickListener(this);
		}
		return convertView;
	}

	/**
	 * 取消申请
	 */
	@Override
	public void onClick(View v) {
		CreditorRight creditorRight;
		// Only the status button id is handled, and that button is the only view this listener is
		// set on.
		switch (v.getId()) {
		case R.id.creditor_right_status_btn: // 撤销按钮
			creditorRight = (CreditorRight) v.getTag();
			debtId = creditorRight.getDebtId();
			ViewUtil.showConfirmDialog(context, null, "确定撤销", confirmListener);
			break;
		default:
			break;
		}
	}

	/** 确认撤销后执行撤销任务 **/
	private DialogInterface.OnClickListener confirmListener = new CancelDebtDialogListener(this);

}
