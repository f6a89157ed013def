/*
 * Uploads the image at state.imageUrl to uploadFiles.do under state.fileName, then registers the
 * name the server returns with addImages.do under a type id chosen from the material label.
 * Results go to state.handler19: what 0 after registering, with the response kept in state.result;
 * what 1 carrying the server msg when error is not -1; what 700 on any exception.
 */
package com.quanotix.invest.borrow;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

/**
 * 征信资料 上传图片
 */
class UploadBorrowImageThread extends Thread {
	private final String materialType;
	final CreditMaterialView state;

	UploadBorrowImageThread(CreditMaterialView creditMaterialView,
			String materialType) {
		super();
		this.state = creditMaterialView;
		this.materialType = materialType;
	}

	@Override
	public void run() {
		int id = 0;
		try {
			String json = "{\"fileName\":\"" + this.state.fileName + "\"}";
			String result = HttpUtils.uploadImage(this.state.context,
					"uploadFiles.do", json, this.state.imageUrl);
			SafeJsonObject safeJsonObject = new SafeJsonObject(result);
			if (safeJsonObject.getString("error").trim().equals("-1")) {
				String filename = safeJsonObject.getString("fileName").trim();
				// Labels are compared with ==, so they must be these same literal instances. 技能证,
				// for example, gives id 10 and stores the name in extraUrl3; only ids 6 to 10 keep
				// the name for AddBorrowImagesThread, and an unknown label leaves id 0.
				if (this.materialType == "房产证") {
					id = 6;
					this.state.houseCertUrl = filename;
				} else if (this.materialType == "购车证明") {
					id = 7;
					this.state.carCertUrl = filename;
				} else if (materialType == "结婚证") {
					id = 8;
					this.state.extraUrl1 = filename;
				} else if (materialType == "学历证") {
					id = 9;
					this.state.extraUrl2 = filename;
				} else if (materialType == "技能证") {
					id = 10;
					this.state.extraUrl3 = filename;
				} else if (materialType == "手机") {
					id = 11;
				} else if (materialType == "微博") {
					id = 12;
				} else if (materialType == "现场") {
					id = 13;
				} else if (materialType == "抵押") {
					id = 14;
				} else if (materialType == "担保") {
					id = 15;
				} else if (materialType == "其它") {
					id = 16;
				}

				json = "{\"materAuthTypeId\":\""
						+ id
						+ "\",\"userHeadImg\":\"" + filename + "\"}";
				this.state.result = HttpUtils.getSubmitBean(this.state.context,
						"addImages.do", json);
				this.state.handler19.sendEmptyMessage(0);
			} else {
				this.state.handler19.sendMessage(this.state.handler19
						.obtainMessage(1, safeJsonObject.getString("msg")));
			}

		} catch (Exception ex) {
			this.state.handler19.sendEmptyMessage(700);
			System.err.println("UpImg ex = " + ex.getMessage());
			ex.printStackTrace();
		}
	}
}
