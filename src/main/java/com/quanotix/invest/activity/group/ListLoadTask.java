/*
 * Runs an InvestListBaseActivity page load on an AsyncTask. createAdapter does the network and
 * parsing work in the background step. The result step, on the UI thread, decides whether to build
 * a new adapter or refresh the existing one, toggles pull-to-load and shows or hides the empty
 * layout. The activity's isLoading flag links the two steps: it is set before createAdapter and
 * cleared afterwards.
 */
package com.quanotix.invest.activity.group;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.util.CommonUtils;

class ListLoadTask extends AsyncTask {
    final InvestListBaseActivity activity;

    ListLoadTask(InvestListBaseActivity investlistbaseactivity) {
        super();
        activity = investlistbaseactivity;
    }

    /**
     * If a load is already marked as running, createAdapter is skipped, but applyResult still runs
     * and clears the flag.
     */
    protected Void loadInBackground(Integer... params) {
        if (!activity.isLoading) {
            activity.isLoading = true;
            Log.d("MainListBaseActivity", "doInBackground() curPage= " + activity.currentPage);
            activity.createAdapter();
        }
        return null;
    }

    protected void applyResult(Void result) {
        super.onPostExecute(result);
        Log.d("MainListBaseActivity", "onPostExecute() ");
        // Cleared before the checks below, so a new load can start even if they fail.
        activity.isLoading = false;
        activity.mainActivity.onLoadFinished();
        if (CommonUtils.isNotEmptyList(activity.dataList) && activity.pageBean != null) {
            Log.i("MainListBaseActivity.MyAsyncLoadData", (new StringBuilder("onPostExecute() pagePageSize = ")).append(activity.pageBean.getPageSize()).append(" list.size = ").append(activity.dataList.size()).toString());
            // A list no bigger than one page means a fresh first page, so onLoadSuccess builds a
            // new adapter. A larger list means pages were appended to the list already behind the
            // adapter, so notifying it is enough. With pageSize 10: 10 records rebuild, 20 records
            // notify.
            if (activity.dataList.size() <= activity.pageBean.getPageSize()) {
                activity.onLoadSuccess();
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            // Enabled whenever the result has more than one page in total, whichever page is
            // showing.
            if (activity.pageBean.getTotalPageNum() > 1) {
                activity.listView.setPullLoadEnable(true);
            } else {
                activity.listView.setPullLoadEnable(false);
            }
            // 8 is View.GONE; 0 below is View.VISIBLE.
            activity.nullLayout.setVisibility(8);
            // Remembers the shown size; a later empty load with a non-zero count takes the last
            // branch instead of showing the empty layout.
            activity.pageCounter = activity.dataList.size();
            activity.refreshListView();
        } else if (activity.pageCounter == 0) {
            activity.listView.setPullLoadEnable(false);
            activity.nullLayout.setVisibility(0);
        } else {
            // Empty data after earlier results still rebuilds the adapter over whatever dataList
            // holds.
            activity.listView.setPullLoadEnable(false);
            activity.onLoadSuccess();
        }
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        // Calls loadInBackground with an empty Integer array; the task's own arguments are not
        // passed on.
        return loadInBackground();
    }

    @Override
    protected void onPostExecute(Object obj) {
        applyResult((Void) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
