/*
 * Fetches the bitmap at imagePath off the calling thread, stores it in the adapter's examImage,
 * then signals refreshHandler to show it.
 */
package com.quanotix.invest.adapter;

import com.quanotix.invest.util.CommonUtils;

class ImageLoadThread2 extends Thread {
	final ExamineAdapter adapter;
	private final String imagePath;

	ImageLoadThread2(ExamineAdapter adapter, String imagePath) {
		this.adapter = adapter;
		this.imagePath = imagePath;
	}

	@Override
	public void run() {
		adapter.examImage = CommonUtils.getBitmapFromUrl(imagePath);
		adapter.refreshHandler.sendEmptyMessage(0);
	}
}
