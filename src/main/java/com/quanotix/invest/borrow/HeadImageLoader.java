/*
 * Downloads the bitmap at personInfo's head URL on a background thread and asks handler20 to show
 * it.
 */
package com.quanotix.invest.borrow;

import com.quanotix.invest.util.CommonUtils;

class HeadImageLoader extends Thread {
	HeadImageLoader(BorrowPersonInfo owner) {
		super();
		this.owner = owner;
	}

	final BorrowPersonInfo owner;

	@Override
	public void run() {
		try {
			owner.headBitmap = CommonUtils.getBitmapFromUrl(owner.personInfo.getPersonalHead());
		
			// Message 4 makes PersonInfoHandler set headImg, and a null bitmap sends nothing.
			if (owner.headBitmap != null) {
				owner.handler20.sendEmptyMessage(4);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
