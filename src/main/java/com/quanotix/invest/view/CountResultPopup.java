/*
 * Full-height popup showing a loan calculation result. fillResults writes the monthly payment,
 * monthly rate and total into three header fields and hands the whole result list to
 * CounterResultAdapter for the rows. The title button, or any other view routed to onClick, closes
 * it.
 */
package com.quanotix.invest.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.adapter.CounterResultAdapter;
import com.quanotix.invest.entity.CountResultBean;

import java.util.List;

/**
 * 计算结果 popup
 * 
 */
public class CountResultPopup extends PopupWindow implements View.OnClickListener
{

	private TextView monthlyPayView;
	private TextView monthlyInterestView;
	private TextView totalPayView;
	private ListView listView;
	private View contentView;
	private List results;
	private Context context;

	public CountResultPopup(Context context, List results)
	{
		super(context);
		this.context = context;
		this.results = results;

		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.count_result, null, false);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		setBackgroundDrawable(new ColorDrawable());

		setFocusable(true);
		((TextView) contentView.findViewById(R.id.title_tv)).setText("计算结果");
		initViews();
		fillResults();
	}

	private void fillResults()
	{
		// Every bean overwrites the same three fields, so they end up showing the last bean in the
		// list; an empty list leaves them unset and attaches no adapter.
		for (CountResultBean bean : (List<CountResultBean>) results)
		{
			// Repayment id 2 takes its monthly payment from getMonForRate, and any other id takes
			// it from getMonForRateA.
			if (bean.getRepayId() == 2)
			{
				monthlyPayView.setText(bean.getMonForRate() + "元");
			} else
			{
				monthlyPayView.setText(bean.getMonForRateA() + "元");
			}
			monthlyInterestView.setText(bean.getMonRate() + "%");
			totalPayView.setText(bean.getAllPay() + "元");
			// The adapter always receives the whole list, not just the current bean.
			listView.setAdapter(new CounterResultAdapter(context, results));
		}
	}

	private void initViews()
	{
		contentView.findViewById(R.id.title_back_btn).setOnClickListener(this);
		monthlyPayView = (TextView) contentView.findViewById(R.id.count_result_monpay_tv);
		monthlyInterestView = (TextView) contentView.findViewById(R.id.count_result_mon_interest_tv);
		totalPayView = (TextView) contentView.findViewById(R.id.count_result_allpay_tv);
		listView = (ListView) contentView.findViewById(R.id.count_result_lv);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// The back button shares the default branch, so every click closes the popup.
			case R.id.title_back_btn:
			default:
				dismiss();
				break;
		}
	}
}
