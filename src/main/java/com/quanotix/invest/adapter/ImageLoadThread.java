package com.quanotix.invest.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.quanotix.invest.util.CommonUtils;

class ImageLoadThread extends Thread {

	public ImageLoadThread(ImageView imageView, String url) {
		// The handler binds to the looper of the thread running this constructor, so handleMessage
		// runs there rather than on this worker thread.
		handler = new ImageLoadHandler(this);
		this.imageView = imageView;
		// The view keeps its latest load, so a load for the message its row showed before is dropped.
		imageView.setTag(this);
		this.url = url;
	}

	@Override
	public void run() {
		try {
			// If the fetch throws, no message is sent and the ImageView is never updated.
			bitmap = CommonUtils.getBitmapFromUrl(url);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			System.out.println((new StringBuilder(
					"LeaveMsgAdapter.MyThread.run() ex: "))
					.append(e.getMessage()).toString());
			e.printStackTrace();
		}
	}

	ImageView imageView;
	protected Bitmap bitmap;
	private String url;
	private Handler handler;
}
