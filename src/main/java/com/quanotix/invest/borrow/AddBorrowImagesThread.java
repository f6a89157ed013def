/*
 * Sends the five image names held by a CreditMaterialView (house, car and three extra slots,
 * tagged 6 to 10) to addImages.do in one JSON body, then reports the integer result to handler19.
 */
package com.quanotix.invest.borrow;

import com.quanotix.invest.util.HttpUtils;

/**
 *提交征信图片
 */
class AddBorrowImagesThread extends Thread {
	final CreditMaterialView state;

	AddBorrowImagesThread(CreditMaterialView creditMaterialView) {
		super();
		this.state = creditMaterialView;
	}

	@Override
	public void run() {
		String json = "{\"materAuthTypeId\":\"6\",\"userHeadImg\":\""
				+ this.state.houseCertUrl 
				+ "\",\"materAuthTypeId\":\"7\",\"userHeadImg\":\""
				+ this.state.carCertUrl
				+ "\",\"materAuthTypeId\":\"8\",\"userHeadImg\":\""
				+ this.state.extraUrl1 
				+ "\",\"materAuthTypeId\":\"9\",\"userHeadImg\":\""
				+ this.state.extraUrl2 
				+ "\",\"materAuthTypeId\":\"10\",\"userHeadImg\":\""
				+ this.state.extraUrl3 + "\"}";
		int result = HttpUtils.submitInfo(this.state.context,
				"addImages.do", json);
		// The result code travels in arg1 of a message whose what is 0.
		this.state.handler19.sendMessage(this.state.handler19
				.obtainMessage(0, result, 0));
	}
}
