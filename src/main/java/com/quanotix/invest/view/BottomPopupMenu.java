/*
 * Popup list of fixed loan choices whose content depends on the title: the loan-term title gets
 * month options, and any other title gets loan types. MenuAdapter renders the shared items list.
 * MenuItemClickListener records the tapped item under the title in selectedResult, reports it to
 * the listener set through setOnMenuSelectListener, and then dismisses the popup.
 */
package com.quanotix.invest.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quanotix.invest.activity.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomPopupMenu extends PopupWindow implements View.OnClickListener {

	private ListView listView;
	LayoutInflater inflater;
	List items;
	OnMenuSelectListener listener;
	/**
	 * Repositions the popup once its content has a measured height, reposting to itself until
	 * then.
	 */
	Handler handler = new PopupDelayHandler(this);
	ViewGroup contentView;
	String title;
	/**
	 * Kept across selections, so each callback receives the same map holding the latest choice for
	 * this title.
	 */
	Map selectedResult = new HashMap();
	private Context context;

	public BottomPopupMenu(Context context, String title) {
		super(context);

		this.title = title;
		this.context = context;
		inflater = LayoutInflater.from(context);
		if ("借款期限".equals(title)) {
			items = getTermOptions();
		} else {
			items = this.getLoanTypeOptions();
		}
		initView();
	}

	private void initView() {
		contentView = (ViewGroup) inflater.inflate(R.layout.popup_bottom, null,
				false);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// A background drawable is needed for the popup to close on a touch outside it.
		setBackgroundDrawable(new ColorDrawable());

		setContentView(contentView);
		setFocusable(true);

		listView = (ListView) contentView.findViewById(R.id.popup_bottom_lv);
		listView.setAdapter(new MenuAdapter(this));
		listView.setOnItemClickListener(new MenuItemClickListener(this));
		setOnDismissListener(new MenuDismissListener(this));
	}

	List getTermOptions() {
		List items = Arrays.asList("1个月", "2个月", "3个月", "4个月", "6个月", "7个月",
				"8个月", "9个月", "10个月", "11个月", "12个月");
		return items;
	}

	public void showFromAnchor(View anchor) {
		// Drops down from the anchor's parent shifted 400 pixels up, so the menu opens over that
		// view rather than below it.
		showAsDropDown((View) anchor.getParent(), 0, -400);
		Message msg = new Message();
		msg.obj = anchor;
	}

	/**
	 * Must be called before any item is tapped, because item clicks call this listener without a
	 * null check.
	 */
	public void setOnMenuSelectListener(OnMenuSelectListener listener) {
		this.listener = listener;
	}

	public List getLoanTypeOptions() {
		List items = Arrays.asList("净值借款", "秒还借款", "普通借款", "实地考察借款",
				"机构担保借款");
		return items;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);

	}
}
