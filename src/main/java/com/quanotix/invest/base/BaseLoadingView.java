/*
 * Object that lets callers on any thread toggle a loading bar and a no-data view under a root view
 * by sending codes 0 to 3 to a Handler. The Handler is created with this object, so the
 * constructing thread must have a Looper; bindViews supplies the views.
 */
package com.quanotix.invest.base;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.activity.R;

public class BaseLoadingView {
	ProgressBar loadingBar;
	protected TextView noDataView;
	public boolean loaded;
	private Handler handler = new LoadingHandler(this);
	
	public void bindViews(View rootView)
	{
		loadingBar = (ProgressBar)rootView.findViewById(R.id.loading_progressBar);
		noDataView = (TextView)rootView.findViewById(R.id.no_data_textView);
	}
	
	public  void showLoading()
	{
		handler.sendEmptyMessageDelayed(0, 0);
	}
	
	public  void hideLoading()
	{
		// Cancelling a pending show before queueing the hide keeps a quick show-then-hide from
		// ending visible.
		handler.removeMessages(0);
		handler.sendEmptyMessage(1);
	}
	
	public  void showNoData()
	{
		handler.sendEmptyMessageDelayed(2, 0);
	}
	
	public  void hideNoData()
	{
		handler.removeMessages(2);
		handler.sendEmptyMessage(3);
	}

}
