/*
 * Receives messages for the financial statistics screen but has no cases, so every message is
 * dropped.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

class FinancialStatisticsHandler extends Handler {
	final FinancialStatisticsActivity activity;

	FinancialStatisticsHandler(FinancialStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		}
	}

}
