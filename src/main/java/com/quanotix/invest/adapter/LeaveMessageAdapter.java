/*
 * Binds LeaveMessage records to message rows that show content, time, username and an avatar.
 * Views are cached per row in a LeaveMessageViewHolder stored in the row's tag. For the avatar,
 * each getView call creates and starts a new ImageLoadThread with the row's image view and the
 * message's head image value, so a loader starts on every bind, including rebinds of recycled
 * rows.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.LeaveMessage;

import java.util.List;

public class LeaveMessageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list cast to LeaveMessage per row; getCount assumes it is non-null.
	 */
	private List messages;
	/**
	 * Reassigned on every getView call, so it references only the most recently started loader.
	 */
	private ImageLoadThread headLoader;
	/**
	 * Message of the row most recently bound; it is replaced on each getView call.
	 */
	private LeaveMessage currentMessage;

	public LeaveMessageAdapter(Context context, List messages) {
		this.context = context;
		this.messages = messages;
	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LeaveMessageViewHolder viewHolder;
		// Inflate and look up views only for a fresh row; a recycled row reuses the holder from
		// its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_leave_message, null);
			viewHolder = new LeaveMessageViewHolder();

			viewHolder.contentTv = (TextView) convertView
					.findViewById(R.id.invest_leave_msg_content_tv);
			viewHolder.timeTv = (TextView) convertView
					.findViewById(R.id.invest_leave_msg_time_tv);
			viewHolder.usernameTv = (TextView) convertView
					.findViewById(R.id.invest_leave_msg_username_tv);
			viewHolder.headImage = (ImageView) convertView
					.findViewById(R.id.invest_leave_msg_head_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LeaveMessageViewHolder) convertView.getTag();
		}

		currentMessage = ((LeaveMessage) messages.get(position));

		viewHolder.contentTv.setText(currentMessage.getMsgContent());
		viewHolder.timeTv.setText(currentMessage.getMsgTime());
		viewHolder.usernameTv.setText(currentMessage.getUsername());
		// The loader receives the holder's image view together with the message's head image
		// value, and is started immediately on each bind.
		headLoader = new ImageLoadThread(viewHolder.headImage,currentMessage.getPersonalHead());
		headLoader.start();

		return convertView;
	}

}
