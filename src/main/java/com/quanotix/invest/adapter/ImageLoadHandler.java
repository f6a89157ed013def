package com.quanotix.invest.adapter;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.activity.R;

class ImageLoadHandler extends Handler {
	final ImageLoadThread thread;

	ImageLoadHandler(ImageLoadThread thread) {
		super();
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message message) {
		// A null bitmap shows the leav_msg_heart drawable instead. message.what is not checked.
		// A load that the view's row no longer waits for changes nothing.
		if (thread.imageView.getTag() != thread)
			return;
		if (thread.bitmap == null)
			thread.imageView.setImageResource(R.drawable.leav_msg_heart);
		else
			thread.imageView.setImageBitmap(thread.bitmap);
	}
}
