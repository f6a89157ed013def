/*
 * On any message, builds a new CreditorRightAdapter over the current rights list and sets it on
 * the list view. The list is therefore redrawn from whatever rights held when the message arrived.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.CreditorRightAdapter;

class CreditorRightHandler extends Handler {

	CanAssignmentCreditorRight creditorRight;

	CreditorRightHandler(CanAssignmentCreditorRight creditorRight) {
		this.creditorRight=creditorRight;
	}

	@Override
	public void handleMessage(Message msg) {
		creditorRight.adapter=new CreditorRightAdapter(creditorRight.context,creditorRight.rights);
		creditorRight.listView.setAdapter(creditorRight.adapter);
	}

}
