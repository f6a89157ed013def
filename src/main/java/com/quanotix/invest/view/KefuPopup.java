/*
 * Full-screen popup for picking a customer-service contact for a VipApplyView. Construction
 * inflates the layout and starts KefuLoadThread. The list is built only when KefuHandler calls
 * setupList. A click on a view tagged with a KefuBean passes that bean's id and name to the
 * listener before the popup closes.
 */
package com.quanotix.invest.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.KefuBean;
import com.quanotix.invest.borrow.VipApplyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款客服Popup
 */
public class KefuPopup extends PopupWindow implements android.view.View.OnClickListener
{

	ViewGroup contentView;
	LayoutInflater inflater;
	List kefuItems = new ArrayList();
	KefuPopup that = this;
	/**
	 * Listener of this popup instance.
	 */
	VipApplyView listener;
	private KefuAdapter adapter;
	/**
	 * Created with the constructing thread's looper, so setupList runs on that thread.
	 */
	Handler handler = new KefuHandler(this);
	Context context;
	KefuBean selected;
	private ListView listView;
	private TextView titleView;
	private Button cancelButton;

	public KefuPopup(Context context, VipApplyView listener)
	{
		super(context);
		this.listener = listener;
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	private void initView()
	{
		contentView = (ViewGroup) inflater.inflate(R.layout.popup_kefu, null, false);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		setBackgroundDrawable(new ColorDrawable());

		setContentView(contentView);
		setFocusable(true);
		// The load thread starts before listView is assigned below, and setupList dereferences
		// listView, so the list must not be set up before initView returns.
		loadKefuData();
		listView = (ListView) contentView.findViewById(R.id.popup_kefu_lv);
		titleView = (TextView) contentView.findViewById(R.id.title_tv);
		titleView.setText("选择客服");
		cancelButton = (Button) contentView.findViewById(R.id.title_back_btn);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
	}

	private void loadKefuData()
	{
		(new KefuLoadThread(this)).start();
	}

	protected void setupList()
	{
		adapter = new KefuAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new KefuItemClickListener(this));
	}

	@Override
	public void onClick(View v)
	{
		// Any view other than the back button must carry a KefuBean tag; the back button only
		// closes the popup.
		if (v.getId() != R.id.title_back_btn)
		{
			selected = (KefuBean) v.getTag();
			listener.setCustomService(selected.getId(), selected.getName());
		}
		dismiss();
	}
}
