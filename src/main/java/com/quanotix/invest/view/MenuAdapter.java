/*
 * List adapter for BottomPopupMenu that reads the menu's items list directly and renders each
 * entry as text in a recycled row.
 */
package com.quanotix.invest.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.activity.R;

/**
 * BottomMenu 适配器
 * 
 * 
 */
class MenuAdapter extends BaseAdapter
{
	final BottomPopupMenu menu;

	MenuAdapter(BottomPopupMenu menu)
	{
		super();
		this.menu = menu;
	}

	public int getCount()
	{
		return menu.items.size();
	}

	public Object getItem(int position)
	{
		return menu.items.get(position);
	}

	public long getItemId(int position)
	{
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		MenuViewHolder viewHolder = null;
		// A new row is inflated once and keeps its TextView in a MenuViewHolder tag, so recycled
		// rows reuse it without searching again.
		if (convertView == null)
		{
			viewHolder = new MenuViewHolder(this);
			convertView = menu.inflater.inflate(R.layout.item_popup_bottom, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.popup_bottom_tv);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (MenuViewHolder) convertView.getTag();
		}
		// Items are cast to String, so the menu's list must hold only strings.
		viewHolder.textView.setText((String) menu.items.get(position));
		return convertView;
	}
}
