/*
 * Wires the outbox page: bindViews looks up the page's views into StationLetterAdapter's shared
 * fields, starts LoadOutboxTask, and registers this listener on the select-all box and the delete
 * button. Ticking the select-all box ticks or clears every box in OutboxAdapter.checkedBoxes,
 * which updates checkedIds through that adapter's own listener. The delete button joins checkedIds
 * into adapter.deleteIds and starts DeleteOutboxTask.
 */
package com.quanotix.invest.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.StationLetterActivity;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;

import java.util.Iterator;
import java.util.List;

class OutboxPanelListener implements android.widget.CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	final StationLetterAdapter adapter;

	OutboxPanelListener(StationLetterAdapter stationLetterAdapter) {
		adapter = stationLetterAdapter;
	}

	final void bindViews(View view) {
		adapter.uid = PrefsUtils.getString(adapter.context, "uid", "");
		// The title and content edits come from StationLetterActivity.sendView rather than from
		// this page, so that static view must be set before the outbox page is bound.
		adapter.activityView = StationLetterActivity.sendView;
		adapter.titleEdit = (EditText) adapter.activityView.findViewById(R.id.send_message_title_edt);
		adapter.contentEdit = (EditText) adapter.activityView
				.findViewById(R.id.send_message_content_edt);
		adapter.outboxLayout = (LinearLayout) view.findViewById(R.id.outbox_layout);
		adapter.outboxDetailLayout = (RelativeLayout) adapter.outboxLayout
				.findViewById(R.id.oubox_detail_layout);
		adapter.outboxInfoLayout = (LinearLayout) adapter.outboxLayout
				.findViewById(R.id.outbox_info_layout);
		adapter.deleteButton = (Button) adapter.outboxLayout
				.findViewById(R.id.outbox_delete_btn);
		adapter.outboxCheckBox = (CheckBox) adapter.outboxLayout.findViewById(R.id.outbox_check_box);
		adapter.outboxList = (ListView) view.findViewById(R.id.stand_outbox_lv);
		new LoadOutboxTask(adapter).execute(new String[0]);
		// Both handlers read adapter.outboxAdapter, which must be set before the user touches
		// these views.
		adapter.outboxCheckBox.setOnCheckedChangeListener(this);
		adapter.deleteButton.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
		// The state is read from the select-all box itself rather than from the isChecked
		// argument.
		if (adapter.outboxCheckBox.isChecked()) {
			List checkBoxes = adapter.outboxAdapter.checkedBoxes;
			for ( Iterator iterator = checkBoxes.iterator(); iterator.hasNext(); )
			{
				CheckBox cbx = (CheckBox)iterator.next();
				cbx.setChecked(true);
			}

		} else {
			List checkBoxes = adapter.outboxAdapter.checkedBoxes;
			for ( Iterator iterator = checkBoxes.iterator(); iterator.hasNext(); )
			{
				CheckBox cbx = (CheckBox)iterator.next();
				cbx.setChecked(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.outbox_delete_btn:
			// deleteIds is reset first, so ids from an earlier delete never carry over.
			adapter.deleteIds = "";
			if (adapter.outboxAdapter.checkedIds.size() > 0) {
				
				// join the selected ids with commas
				String selectedId;
				// The print is in the update clause, so it runs after each id is appended.
				for ( Iterator iterator = adapter.outboxAdapter.checkedIds.iterator(); iterator.hasNext(); 
						System.out.println("StationLetterAdapter.LoadStandOutbox.onClick().id=".concat(String.valueOf(String.valueOf(selectedId))))) {
					selectedId = (String)iterator.next();
					StationLetterAdapter stationletteradapter = adapter;
					String s = stationletteradapter.deleteIds;
					StringBuilder stringbuilder = new StringBuilder(String.valueOf(s));
					stationletteradapter.deleteIds = stringbuilder.append(selectedId).append(",").toString();
				}

				// This drops the trailing comma: {"12","15"} builds "12,15," and becomes "12,15".
				// The size check above ensures there is at least one character to cut.
				adapter.deleteIds = adapter.deleteIds.substring(0, adapter.deleteIds.length() - 1);
				DeleteOutboxTask deleteOutboxTask = new DeleteOutboxTask(adapter);
				deleteOutboxTask.execute(new String[0]);
			} else {
				ViewUtil.showToast(adapter.context, "请先选择");
			}
			break;
		}
	}
}
