/*
 * Caches one friend row's photo, name and two buttons, so a recycled view skips findViewById.
 */
package com.quanotix.invest.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder
{
    ImageView photoView;

    TextView nameView;

    Button deleteButton;

    Button sendMessageButton;
}
