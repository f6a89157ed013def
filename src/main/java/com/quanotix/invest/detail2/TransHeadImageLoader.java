/*
 * Downloads the image at url on its own thread into fragment.headBitmap and posts what 0 so the
 * handler shows it; a null bitmap posts nothing.
 */
package com.quanotix.invest.detail2;

import com.quanotix.invest.util.CommonUtils;

class TransHeadImageLoader extends Thread {
	final TransDetailFragment fragment;
	private final String url;

	TransHeadImageLoader(TransDetailFragment fragment,
			String url) {
		this.fragment = fragment;
		this.url = url;
	}

	public void run() {
		super.run();
		fragment.headBitmap = CommonUtils.getBitmapFromUrl(url);
		if (fragment.headBitmap != null) {

			// 通过handler显示到view 中
			fragment.handler.sendEmptyMessage(0);
		}
	}
}
