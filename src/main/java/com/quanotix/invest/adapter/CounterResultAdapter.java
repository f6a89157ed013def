/*
 * Shows the rows of a calculation result, one per CountResultBean, with five text values per row.
 * Rows are inflated once and then reused, with a CounterResultHolder kept in the view tag.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.CountResultBean;

import java.util.List;

public class CounterResultAdapter extends BaseAdapter {
	private Context context;
	private List items;
	/**
	 * Scratch reference to the bean being bound; every getView call replaces it.
	 */
	private CountResultBean bean;
	
	public CounterResultAdapter(Context context, List items) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CounterResultHolder holder;
		// Only a new row pays for inflation and findViewById; a recycled row takes its holder from
		// the tag.
		if(null == convertView) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_counter_result, null);
			holder = new CounterResultHolder();
			holder.numView = (TextView) convertView.findViewById(R.id.count_result_num_tv);
			holder.monForRateAView = (TextView) convertView.findViewById(R.id.count_result_monfor_rate_tv);
			holder.monForView = (TextView) convertView.findViewById(R.id.count_result_monfor_tv);
			holder.monForRateView = (TextView) convertView.findViewById(R.id.count_result_rate_tv);
			holder.remainView = (TextView) convertView.findViewById(R.id.count_result_remain_tv);
			convertView.setTag(holder);
		}else {
			holder = (CounterResultHolder) convertView.getTag();
		}
		
		bean = (CountResultBean) items.get(position);
		// monForRateAView gets getMonForRateA and sits on the count_result_monfor_rate_tv id,
		// while monForRateView gets getMonForRate on count_result_rate_tv, so the ids do not
		// follow the field names.
		holder.numView.setText(bean.getMon());
		holder.monForRateAView.setText(bean.getMonForRateA());
		holder.monForView.setText(bean.getMonForA());
		holder.monForRateView.setText(bean.getMonForRate());
		holder.remainView.setText(bean.getRateARemain());
		return convertView;
	}
	
}
