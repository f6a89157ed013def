/*
 * Applies the result of DescribeLoadThread on the thread that built the fragment: fetched text in
 * borrowInfo is shown and the no-data label hidden, otherwise the label shows.
 */
package com.quanotix.invest.detail;

import android.os.Handler;
import android.os.Message;

class DescribeHandler extends Handler{
			final InvestDescribeFragment owner;

			DescribeHandler(final InvestDescribeFragment owner){
				super();
				this.owner = owner;
			}

			@Override
			public void handleMessage(Message msg) {
				if (owner.borrowInfo != null) {
					owner.describeText.setText(owner.borrowInfo);
					// 隐藏"没有内容"的提示标签。
					owner.hideNoData();
				} else {
					// 显示"没有内容"的提示标签。
					owner.showNoData();
				}
				// 隐藏加载条。
				owner.hideLoading();
			}
		}
