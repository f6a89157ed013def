/*
 * Stores the tapped item in the menu's result map under the menu title, passes the whole map to
 * the menu listener, then closes the menu.
 */
package com.quanotix.invest.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * BottmMenu item Click Listener
 * 
 * 
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener
{
	final BottomPopupMenu menu;

	MenuItemClickListener(BottomPopupMenu menu)
	{
		super();
		this.menu = menu;
	}

	public void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		menu.selectedResult.put(menu.title, (String) menu.items.get(position));
		menu.listener.onMenuSelected(menu.selectedResult);
		menu.dismiss();
	}
}
