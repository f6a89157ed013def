/*
 * Holds the repayment-record tab's list and records, and starts RepayRecordLoader when there is
 * nothing to show yet. RepayRecordHandler, created with this view, displays the result.
 */
package com.quanotix.invest.detail;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.base.BaseLoadingView;

import java.util.List;

public class RepayRecordView extends BaseLoadingView{
	final String tag = RepayRecordView.class.getSimpleName();
private View rootView;
	Context context;
	ListView recordList;
	List records;
	
	Handler handler = new RepayRecordHandler(this);

	public RepayRecordView(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;
	}
	
	public void load() {
		Log.i(tag, "load() ");
		// When records are already held, load does nothing, not even look up the list view again.
		if (records == null || records.size() <=0) {
			recordList = (ListView) rootView.findViewById(R.id.repayment_record_lv);
			bindViews(rootView);
			noDataView.setText("目前没还款记录");
			new RepayRecordLoader(this).start();
		}
	}
	
}
