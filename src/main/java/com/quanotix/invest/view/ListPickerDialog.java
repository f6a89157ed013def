/*
 * Shows a list popup below an anchor view and turns a tap into a one-entry map, keyed by the
 * picker's title, passed to an optional listener after the popup closes.
 */
package com.quanotix.invest.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quanotix.invest.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表选择Popup
 * 
 * Shows the given texts in a list; a click hands {title: text} to the listener and closes it.
 */
public class ListPickerDialog extends PopupWindow implements AdapterView.OnItemClickListener {

	private final List items;
	private final String title;
	private ItemSelectListener listener;

	public ListPickerDialog(Context context, List items, String title) {
		super(context);
		this.items = items;
		this.title = title;
		ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.popup_bottom, null, false);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background lets the focusable popup close on outside touches and back.
		setBackgroundDrawable(new ColorDrawable());
		setContentView(contentView);
		setFocusable(true);
		ListView listView = (ListView) contentView.findViewById(R.id.popup_bottom_lv);
		// ArrayAdapter shows each item's toString, and onItemClick uses String.valueOf on the same
		// item, so the value handed on matches the text shown.
		listView.setAdapter(new ArrayAdapter(context, R.layout.item_popup_bottom,
				R.id.popup_bottom_tv, items));
		listView.setOnItemClickListener(this);
	}

	public void setItemSelectListener(ItemSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 在anchor下方显示
	 */
	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> selected = new HashMap<String, String>();
		// For a title "repay" and a tapped item "monthly", the listener gets {"repay": "monthly"};
		// a new map is built on each tap.
		selected.put(title, String.valueOf(items.get(position)));
		dismiss();
		// The listener is optional; with none set, a tap only closes the popup.
		if (listener != null) {
			listener.onItemSelected(selected);
		}
	}
}
