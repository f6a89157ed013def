/*
 * Per-row cache for the text view that MenuAdapter.getView finds once and stores as the row's tag.
 */
package com.quanotix.invest.view;

import android.widget.TextView;

/**
 * 底部按钮 ViewHolder
 * 
 */
class MenuViewHolder
{
	TextView textView;
	final MenuAdapter adapter;

	MenuViewHolder(MenuAdapter menuadapter)
	{
		super();
		adapter = menuadapter;
	}
}
