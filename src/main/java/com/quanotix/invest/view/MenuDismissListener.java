/*
 * Dismiss listener registered on each BottomPopupMenu, holding a reference to that menu; onDismiss
 * takes no action.
 */
package com.quanotix.invest.view;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener
{
	final BottomPopupMenu menu;

	MenuDismissListener(BottomPopupMenu popup)
	{
		super();
		this.menu = popup;
	}

	public void onDismiss()
	{	
		
	}
}
