/*
 * Binds WithDrawRecords items to rows of the withdrawal history and lets a pending withdrawal be
 * cancelled. getView fills the row views and enables the delete button only when the status is 审核中
 * (under review). It tags the button with the row's record and attaches a
 * WithdrawDeleteClickListener. That listener stores the tapped record and its id in selectedRecord
 * and withdrawId; DeleteWithdrawTask reads both off the adapter and calls notifyDataSetChanged
 * when it finishes.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.WithDrawRecords;

import java.util.List;

/**
 * 提现记录适配器
 *
 */
public class WithdrawRecordAdapter extends BaseAdapter{

	/**
	 * Shared by binding and cancelling: getView sets it to each bound row, the delete listener
	 * replaces it with the tapped record, and DeleteWithdrawTask changes that record's status.
	 */
	WithDrawRecords selectedRecord;

	Context context;

	/**
	 * Id that DeleteWithdrawTask sends to the server; only the delete listener sets it.
	 */
	String withdrawId;

	private List records;

	public WithdrawRecordAdapter(Context context, List records) {
		super();
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows instead of throwing.
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawViewHolder holder = new WithdrawViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, null);
			holder.phoneView = (TextView)convertView.findViewById(R.id.mobile_phone_no_tv);
			holder.accountView = (TextView)convertView.findViewById(R.id.widthdraw_account_no_tv);
			holder.moneyView = (TextView)convertView.findViewById(R.id.widthdraw_money_tv);
			holder.applyTimeView = (TextView)convertView.findViewById(R.id.apply_widthdraw_tv);
			holder.poundageView = (TextView)convertView.findViewById(R.id.widthdraw_poundage_tv);
			holder.statusView = (TextView)convertView.findViewById(R.id.widthdraw_status_tv);
			holder.checkTimeView = (TextView)convertView.findViewById(R.id.widthdraw_date_tv);
			holder.deleteButton= (Button)convertView.findViewById(R.id.delete_record_btn);
			convertView.setTag(holder);
		} else {
			holder = (WithdrawViewHolder) convertView.getTag();
		}
		selectedRecord  = new WithDrawRecords();
		selectedRecord = (WithDrawRecords) records.get(position);

		holder.phoneView.setText(selectedRecord.getCellPhone());
		holder.accountView.setText(selectedRecord.getAcount());
		holder.moneyView.setText(selectedRecord.getWidthdrawMoney()+""+"元");
		holder.poundageView.setText(selectedRecord.getPoundage()+"元");
		holder.applyTimeView.setText(selectedRecord.getApplyTime());
		//只有审核中才可取消提现
		if (selectedRecord.getStatus().equals("审核中")) {
			holder.deleteButton.setEnabled(true);
		} else {
			holder.deleteButton.setEnabled(false);
		}
		holder.statusView.setText(selectedRecord.getStatus());
		holder.checkTimeView.setText(selectedRecord.getCheckTime());

		holder.deleteButton.setTag(selectedRecord);
		// A new listener is attached on each bind, and it takes the record from the button's tag
		// rather than from this adapter's fields at bind time.
		holder.deleteButton.setOnClickListener(new WithdrawDeleteClickListener(this));

		return convertView;
	}

}
