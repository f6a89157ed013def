/*
 * Holds five text views and one action button for a list row.
 */
package com.quanotix.invest.adapter;

import android.widget.Button;
import android.widget.TextView;

//项视图持有类
 class ItemViewHolder{
	TextView typeView;
	TextView titleView;
	TextView amountView;
	TextView rateView;
	TextView deadlineView;
	Button actionButton;
}
