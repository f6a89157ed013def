/*
 * Holds the views of one outbox row, kept as the row's tag.
 */
package com.quanotix.invest.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class OutboxViewHolder {
	TextView sender;
	TextView title;
	TextView date;
	CheckBox checkBox;
}
