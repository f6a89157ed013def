/*
 * Caches one inbox row's check box and its four text views for reuse through the view tag.
 */
package com.quanotix.invest.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class InboxViewHolder
{
    public CheckBox checkBox;

    TextView readStatusView;

    // 发件人
    TextView senderView;

    // 消息主题
    TextView titleView;

    // 收件日期
    TextView sendDateView;
}
