/*
 * Closes the owning KefuPopup whenever a row of its list is tapped, ignoring which row it was.
 */
package com.quanotix.invest.view;

import android.view.View;
import android.widget.AdapterView;

class KefuItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final KefuPopup popup;

	KefuItemClickListener(KefuPopup popup)
	{
		super();
		this.popup = popup;
	}

	public void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		popup.dismiss();
	}
}
