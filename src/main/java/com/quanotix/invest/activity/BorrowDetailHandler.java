/*
 * Drives the borrow-detail screen from messages posted by BorrowInitThread and by itself. What 2
 * builds the tabs and the pager from arrays the activity has prepared. What 0 jumps to the last
 * page, and what 1 opens a form dialog chosen by the status code in activity.visibility. Messages
 * other than 2 wait for the tab strip to be laid out by reposting themselves, and they reach the
 * end and hide the progress bar even while still waiting.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.quanotix.invest.R;
import com.quanotix.invest.adapter.BorrowDetailPagerAdapter;
import com.quanotix.invest.util.ViewUtil;

import java.util.Arrays;

class BorrowDetailHandler extends Handler {

	BorrowDetailActivity activity;

	BorrowDetailHandler(BorrowDetailActivity activity) {
		this.activity=activity;
	}

	/**
	 * Index of the page that message 0 last jumped to; it is always the last page.
	 */
	private int lastPosition=0;
	/**
	 * Kept across messages, so a status that sets no title passes the last title set, or null on
	 * the first message, to tabDialog.
	 */
	private String tabTitle;

	@Override
	public void handleMessage(Message msg) {
    	Log.d("BorrowDetailActivity", "handleMessage msg.what= "+msg.what);
    	// A load that ends after the screen has been left finds no pager to show.
    	if (activity.isFinishing()) {
    		return;
    	}
    	if (msg.what==2) {
    		// Arrays.asList gives fixed-size lists backed by the activity's arrays rather than
    		// copies.
    		activity.tabTextViews=Arrays.asList(activity.tabLabels);
    		activity.pageViews=Arrays.asList(activity.tabViewArray);
    		// Clearing first keeps a repeated message 2 from adding the same specs twice.
    		activity.tabHost.clearAllTabs();
    		for (TabHost.TabSpec spec : activity.tabSpecs) {
    			activity.tabHost.addTab(spec);
			}
    		activity.pagerAdapter=new BorrowDetailPagerAdapter(activity.context, activity.pageViews);
    		BorrowDetailActivity.viewPager.setAdapter(activity.pagerAdapter);
    		// Keeps three pages on each side of the current one alive.
    		BorrowDetailActivity.viewPager.setOffscreenPageLimit(3);
    		// Listeners are attached only after the adapter and tabs exist, because they index
    		// tabTextViews and tabTitleNames.
    		activity.setTabListeners();
    		return;
    	}else{
    		// A width of 0 means the tab strip has not been laid out yet. In that case the same
    		// message is posted again every 300 ms until a width appears.
    		if (activity.tabScrollView.getWidth()==0) {
    			activity.handler.sendEmptyMessageDelayed(msg.what, 300);
    		}else {
    			if (msg.what==0) {
    				// With five pages, for example, lastPosition is 4. pageViews is filled by
    				// message 2, so this step relies on that message having run first.
    				lastPosition=activity.pageViews.size()-1;
    				BorrowDetailActivity.viewPager.setCurrentItem(lastPosition);
    				activity.notifyTabChanged(lastPosition);
    				activity.titleTextView.setText(activity.tabTitleNames[lastPosition]);
    				activity.resetTabColors();
    				((TextView) activity.tabTextViews.get(lastPosition)).setTextColor(-13261);
    				Log.d("BorrowDetailActivity", "handleMessage() scroll.Width = "+activity.tabScrollView.getWidth());
    				activity.tabScrollView.setSmoothScrollingEnabled(true);
    				// Scrolls the strip to a fixed horizontal offset and keeps its vertical
    				// scroll.
    				activity.tabScrollView.scrollTo(320, activity.tabScrollView.getScrollY());
    			}else {
    				if (msg.what==1) {
    					// the status code picks the form the user is prompted for
    					if (activity.isCreditLimit){
    						switch (activity.visibility) {
    						case 3:
    							tabTitle="个人信息";
    							break;

    						case 4:
    							tabTitle="工作信息";
    							break;

    						case 5:
    							tabTitle="申请VIP";
    							break;

    						case 6:
    							tabTitle="基本信息认证";
    							break;

    						case 7:
    							// The null check covers a request that failed before submitBean
    							// was set; dialogListener handles the dialog's buttons.
    							if (activity.submitBean!=null) {
    								ViewUtil.showConfirmDialog(activity.context, "当前不能申请", activity.submitBean.getMsg(), activity.dialogListener);
								}
    							break;
    							

    						default:
    							if (activity.submitBean!=null) {
    								ViewUtil.showToast(activity.context, activity.submitBean.getMsg(),4000);
								}
    							break;
    						}
    						activity.tabDialog(tabTitle);
    					}else {
    						Log.d("BorrowDetailActivity", "handleMessage非信用借款() ");
    						switch (activity.visibility) {
							case 5:
								tabTitle="个人信息";
								break;
							case 6:
								tabTitle="申请VIP";
								break;
							case 7:
								tabTitle="工作信息";
								break;
							case 8:
								tabTitle="基本信息认证";					
								break;
							default:
								if (activity.submitBean!=null) {
									ViewUtil.showToast(activity.context, activity.submitBean.getMsg(),3000);
								}
								break;
							}
    						activity.tabDialog(tabTitle);
						}
    					
					}
    				
    			}
    		}
    	}
    	
    	View viewById = activity.findViewById(R.id.details_progressBar);
    	viewById.setVisibility(View.GONE);
    
	}

}
