/*
 * Caches one followed-loan row's widgets, which are its texts, progress bar, image and the delete
 * and invest buttons, so recycled rows skip findViewById.
 */
package com.quanotix.invest.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class InvestFollowHolder {

	// 标的标题
	TextView titleTv, borrowMoneyTv, progressTv,
			paymentMethodTv;

	TextView remainingTimeTv, deadlineTv, publishTimeTv;
	
	// 借款年利率
	TextView annualRateTv;
	
	// 进度条
	ProgressBar progressBar;

	// 标的图片
	ImageView bidImg;

	// 删除和投标按钮
	Button deleteBtn, investBtn;

}
