/*
 * Feeds the customer-service popup's list straight from popup.kefuItems, so the count follows
 * whatever KefuLoadThread has added once the popup's handler refreshes the list.
 */
package com.quanotix.invest.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.entity.KefuBean;

/**
 * 客服列表适配器
 * 
 * Each row carries its KefuBean as tag and reports clicks to the popup, which hands the choice
 * on.
 */
class KefuAdapter extends BaseAdapter
{
	final KefuPopup popup;

	KefuAdapter(KefuPopup popup)
	{
		super();
		this.popup = popup;
	}

	public int getCount()
	{
		return popup.kefuItems.size();
	}

	public Object getItem(int position)
	{
		return popup.kefuItems.get(position);
	}

	public long getItemId(int position)
	{
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are plain TextViews; a recycled row keeps its click listener, so only new rows get
		// one, while text and tag are reset on every bind.
		TextView row = (TextView) convertView;
		if (row == null)
		{
			row = new TextView(popup.context);
			row.setPadding(24, 24, 24, 24);
			row.setTextColor(Color.BLACK);
			row.setOnClickListener(popup);
		}
		KefuBean bean = (KefuBean) popup.kefuItems.get(position);
		row.setText(bean.getName() + "  QQ:" + bean.getQQ());
		row.setTag(bean);
		return row;
	}
}
