/*
 * Sets the avatar downloaded by DetailHeadThread into initiatorImg when message 3 arrives, and
 * ignores every other message code.
 */
package com.quanotix.invest.detail;

import android.os.Handler;
import android.os.Message;

class DetailImageHandler extends Handler {
		final InvestDetailFragment owner;

		DetailImageHandler(InvestDetailFragment obj) {
			super();
			this.owner = obj;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
					owner.initiatorImg.setImageBitmap(owner.headBitmap);
				break;
			}

		}
	};
