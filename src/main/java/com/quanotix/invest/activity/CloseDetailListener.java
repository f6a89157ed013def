/*
 * Closes the letter detail pane. It hides the detail layout and shows the inbox list again. It
 * then sets the opened letter to the read label locally, with no server call, and refreshes the
 * adapter so the list row shows the new status.
 */
package com.quanotix.invest.activity;

import android.view.View;
import android.widget.TextView;

import com.quanotix.invest.R;

class CloseDetailListener implements View.OnClickListener {

	final InboxItemClickListener parent;

	CloseDetailListener(InboxItemClickListener inboxitemclicklistener) {
		parent = inboxitemclicklistener;
	}

	@Override
	public void onClick(View arg0) {
		parent.task.activity.inboxDetailLayout.setVisibility(View.GONE);
		parent.task.activity.inboxInfoLayout.setVisibility(View.VISIBLE);
		TextView readStatus = (TextView) parent.task.activity.findViewById(R.id.inbox_read_status_tv);
		parent.task.activity.detailLetter.setMailStatus("已读");
		parent.task.activity.inboxAdapter.notifyDataSetChanged();
	}
}
