/*
 * StationLetterAdapter binds this listener when the inbox page is instantiated; its bind and click
 * methods contain no statements.
 */
package com.quanotix.invest.adapter;

import android.view.View;

class InboxClickListener implements View.OnClickListener {
	final StationLetterAdapter adapter;

	InboxClickListener(StationLetterAdapter stationLetterAdapter) {
		adapter = stationLetterAdapter;
	}

	final void bindViews(View view) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
