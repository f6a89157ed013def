/*
 * Shows outbox letters as rows with sender, title, date and a check box, and tracks which letters
 * are selected. Selections live in checkedIds, a sorted set of OutboxInfo ids that
 * onCheckedChanged keeps up to date. checkedBoxes collects the check box of every bound row so a
 * select-all box can tick them. OutboxPanelListener reads both to build the delete request.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.OutboxInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class OutboxAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
	
	public OutboxAdapter(Context context, List list, LinearLayout layout) {
		handler =  new OutboxHandler(this);
		checkedBoxes = new ArrayList();
		checkedIds = new TreeSet();
		this.context = context;
		items = list;
		container = layout;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh holder is replaced by the tagged one when a row is recycled.
		OutboxViewHolder holder = new OutboxViewHolder();
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_stand_outbox, null);
			
			holder.sender = (TextView) view.findViewById(R.id.outbox_who_send_letter_tv);
			holder.title = (TextView) view.findViewById(R.id.outbox_title_tv);
			holder.date = (TextView) view.findViewById(R.id.outbox_send_letter_date_tv);
			holder.checkBox = (CheckBox) view.findViewById(R.id.out_check_box);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (OutboxViewHolder) view.getTag();
		}
		
		currentItem = (OutboxInfo) items.get(position);
		holder.sender.setText(currentItem.getSendName());
		holder.title.setText(currentItem.getMailTitle());
		holder.date.setText(currentItem.getSendTime());
		// Each bind appends the box, including a recycled row's box that is already in the list.
		checkedBoxes.add(holder.checkBox);
		// The listener is removed before the checked state is restored, so setChecked here does
		// not feed back into checkedIds.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setTag(currentItem);
		// Every bind shows the box with this item's current selection.
		holder.checkBox.setChecked(checkedIds.contains(currentItem.getId()));
		holder.checkBox.setOnCheckedChangeListener(this);
		
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The box's tag is the OutboxInfo set at bind time, so the id is that of the row's current
		// item; the set ignores duplicate adds and removes of absent ids.
		OutboxInfo temp = (OutboxInfo)buttonView.getTag();
		if (isChecked) {
			checkedIds.add(temp.getId());
		} else {
			checkedIds.remove(temp.getId());
		}
	}

	Context context;
	private List items;
	private OutboxInfo currentItem;
	private LinearLayout container;
	public List checkedBoxes;
	public Set checkedIds;
	private Handler handler;
	
}
