/*
 * Activity base that lets subclasses, including worker threads, toggle a loading bar and a no-data
 * view by sending codes 0 to 3 to a Handler. The Handler is built with the activity on the thread
 * that creates it, so the view changes run there; bindViews must follow setting the layout.
 */
package com.quanotix.invest.base;

import android.app.Activity;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.activity.R;

public class BaseLoadingActivity extends Activity{
	ProgressBar loadingBar;
	protected TextView noDataView;
	public boolean loaded;
	private Handler handler = new ActivityLoadingHandler(this);
	
	public void bindViews()
	{
		loadingBar = (ProgressBar) findViewById(R.id.loading_progressBar);
		noDataView = (TextView) findViewById(R.id.no_data_textView);
	}
	
	public  void showLoading()
	{
		handler.sendEmptyMessageDelayed(0, 0);
	}
	
	public  void hideLoading()
	{
		// Dropping a still-queued show first means a show followed quickly by a hide leaves the
		// bar hidden.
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
