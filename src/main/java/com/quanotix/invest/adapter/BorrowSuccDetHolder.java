/*
 * Caches the row's text views and action button, so getView skips repeated lookups.
 */
package com.quanotix.invest.adapter;

import android.widget.Button;
import android.widget.TextView;

class BorrowSuccDetHolder {
	TextView forPiText;
	TextView hasPiText;
	TextView repayDateText;
	TextView realRepayDateText;
	TextView periodText;
	Button actionButton;
}
