/*
 * Holds one row's time, status, content and title text views, plus an image and an action button.
 */
package com.quanotix.invest.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class RecordViewHolder
{
    TextView timeView;
    TextView statusView;
    TextView contentView;
    TextView titleView;
    ImageView imageView;
    ImageButton actionButton;
}
