/*
 * Holds four text widgets of one row so that a recycled view can be refilled.
 */
package com.quanotix.invest.adapter;

import android.widget.TextView;

class TextViewHolder {
	TextView firstTv, secondTv, thirdTv, fourthTv;
}
