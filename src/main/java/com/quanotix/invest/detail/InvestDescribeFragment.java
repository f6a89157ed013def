/*
 * Holds the description section's views and state. load binds the views and starts
 * DescribeLoadThread, which writes borrowInfo and signals handler22, and the DescribeHandler
 * behind it shows the text or the no-data label.
 */
package com.quanotix.invest.detail;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.util.CommonUtils;

/**
 * Shows the bid's description text. The description is fetched at most once: after borrowInfo
 * holds text, load does nothing.
 */
public class InvestDescribeFragment extends BaseLoadingView{
	final String tag = InvestDescribeFragment.class.getSimpleName();
	TextView describeText;
	/**
	 * Built when the fragment is constructed, so its messages are handled on the thread that
	 * creates the fragment.
	 */
	Handler handler22 = new DescribeHandler(this);

	Context context;
	private View view;
	protected String borrowInfo;
	protected boolean loading;

	private void loadData(){
		Log.i("InvestDescribe", "loadData() ");
		new DescribeLoadThread(this).start();
	}
	public void load() {

		Log.i(tag, "load() ");

		if (CommonUtils.isEmptyString(borrowInfo)) {
			// 加载描述信息。
			describeText = (TextView) view.findViewById(R.id.bid_describe_tv);
			bindViews(view);
			noDataView.setText("暂无描述");
			loadData();
		}
	}

	public InvestDescribeFragment(Context context, View view) {
		super();
		this.context = context;
		this.view = view;
	}

}
