/*
 * Binds BorrowSucceedBean items to rows of the repaid-loans list, inflating each row once and
 * caching its five text views in a RepaidViewHolder kept in the row's tag. The period unit and the
 * repayment-method text are chosen here from the bean's string codes, not through a shared helper.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.BorrowSucceedBean;

import java.util.List;

/**
 * 我的借款——已还款适配器
 * 
 */
public class BorrowRepaidAdapter extends BaseAdapter{

	private BorrowSucceedBean currentBean;
	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 列表数据
	 */
	private List items;

	public BorrowRepaidAdapter(Context context, List items){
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
		RepaidViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_borrow_alread_repay, null);

			holder = new RepaidViewHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.borrow_alread_repay_title_tv);
			holder.amountView = (TextView)convertView.findViewById(R.id.borrow_alread_repay_amount_tv);
			holder.typeView = (TextView)convertView.findViewById(R.id.borrow_alread_repay_type_tv);
			holder.deadlineView = (TextView)convertView.findViewById(R.id.borrow_alread_repay_deadline_tv);
			holder.repayMethodView = (TextView)convertView.findViewById(R.id.borrow_alread_repay_repaymethod_tv);

			convertView.setTag(holder);
		} else {
			holder = (RepaidViewHolder) convertView.getTag();
		}

		currentBean = (BorrowSucceedBean)items.get(position);

		holder.titleView.setText(currentBean.getBorrowTitle());
		holder.amountView.setText(currentBean.getBorrowAmount());


		// isDayThe must not be null; 1 gives months and 2 gives days, so a deadline of 6 with
		// isDayThe 2 shows 6天, and any other value sets no text here.
		if (currentBean.getIsDayThe().equals("1")) {
			holder.deadlineView.setText(currentBean.getDeadline()+"个月");
		} else if (currentBean.getIsDayThe().equals("2")) {
			holder.deadlineView.setText(currentBean.getDeadline()+"天");
		}

		// borrowWay is shown as it stands, whereas BorrowExamAdapter turns it into a label through
		// ViewUtil.
		holder.typeView.setText(currentBean.getBorrowWay());

		// paymentMode 1 is equal monthly principal and interest, 2 is interest first then
		// principal, and 4 is principal and interest in one sum; 3 or any other code sets no text.
		if (currentBean.getPaymentMode().equals("1")) {
			holder.repayMethodView.setText("按月等额本息还款");
		} else if(currentBean.getPaymentMode().equals("2")){
			holder.repayMethodView.setText("按先息后本还款");
		} else if (currentBean.getPaymentMode().equals("4")) {
			holder.repayMethodView.setText("一次性还本付息");
		}

		return convertView;
	}

}
