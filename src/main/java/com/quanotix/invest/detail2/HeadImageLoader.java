/*
 * Downloads the publisher's head image on its own thread into fragment.headBitmap and posts what 3
 * so the handler sets it on initiatorImageView; a null bitmap or any exception posts nothing.
 */
package com.quanotix.invest.detail2;

import com.quanotix.invest.util.CommonUtils;

class HeadImageLoader extends Thread {
	final InvestDetailFragment fragment;

	HeadImageLoader(InvestDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		super.run();
		try {
			fragment.headBitmap = CommonUtils.getBitmapFromUrl(fragment.detail
					.getPersonalHead());
			if (fragment.headBitmap != null) {
				// 通过handler显示到view 中
				fragment.handler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			System.out.println("InvestDetail.setHeadImg exception = "
					+ e.getMessage());
			e.printStackTrace();
		}
	}
}
