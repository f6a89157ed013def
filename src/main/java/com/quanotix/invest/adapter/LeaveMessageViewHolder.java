/*
 * Holds one message row's views so that LeaveMessageAdapter looks them up only when a row is
 * inflated.
 */
package com.quanotix.invest.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeaveMessageViewHolder {
	ImageView headImage;
	TextView contentTv;
	TextView timeTv;
	TextView usernameTv;
}
