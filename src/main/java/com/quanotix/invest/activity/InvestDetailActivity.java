/*
 * Hosts a tabbed detail screen for an investment listing: a TabHost row of seven labels kept in
 * step with a ViewPager of seven inflated pages. initViews builds the pager, setupTabs adds the
 * indicators, and bindListeners hands tab and page changes to listener classes that receive this
 * activity. updateTitleColor highlights the active label and sets the title. Other code registers
 * callbacks through the public setters. The tag callback gets the current page's tag, the result
 * callback gets 1 after an OK result and 0 on each resume, and the right-button callback runs
 * unless ViewUtil.requireLogin returns true.
 */
package com.quanotix.invest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.quanotix.invest.adapter.InvestPagerAdapter;
import com.quanotix.invest.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestDetailActivity extends FragmentActivity implements View.OnClickListener{
	
	private final String TAG="InvestDetailActivity";
	
	private Context context=this;
    /**
     * Indexed by tab position, in the same order as tabViews, the pager pages and the page tags.
     */
    private String[] tabTitles={"标的详情","相关信息","审核记录","还款记录","标的描述","投标记录","留言板"};
	private List tabViews;
	
	TabHost tabHost;
	HorizontalScrollView tabScroll;
	ViewPager viewPager;
	
	private Button leftBtn;
	private TextView titleTv;
	private Button rightBtn;
	
	private InvestPagerAdapter tabAdapter;
	
	private VoidCallback rightClickListener;
	private StringCallback tagListener;
	private IntCallback resultListener;
	private Bundle extras;
	
	/**
	 * Detaches the label from its inflated layout, because a view that still has a parent cannot
	 * become a tab indicator.
	 */
	private TextView createTabView(String labelText) {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout tabLayout = (LinearLayout) inflater.inflate(
				R.layout.item_tab, null);
		TextView tabLabel = (TextView) tabLayout.findViewById(R.id.tab_label);
		tabLayout.removeView(tabLabel);
		tabLabel.setText(labelText);
		return tabLabel;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void setupTabs(){
		if (extras != null) {
			extras.getString("title");
			extras.getBoolean("isHistory");
		}
		// setup must come before addTab for a TabHost found with findViewById.
		tabHost.setup();
		TextView detailsTv=createTabView("标的详情");
		TextView relatInfoTv=createTabView("相关信息");
		TextView examineRecordTv=createTabView("审核记录");
		TextView repaymentRecordTv=createTabView("还款记录");
		TextView describeTv=createTabView("标的描述");
		TextView investRecordTv=createTabView("投标记录");
		TextView leaveWordTv=createTabView("留言板");
		
		// Every tab points at the same content id, while the visible pages come from the
		// ViewPager.
		tabHost.addTab(tabHost.newTabSpec("details").setIndicator(detailsTv).setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("relatInfo").setIndicator(relatInfoTv).setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("examineRecord").setIndicator(examineRecordTv).setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("repaymentRecord").setIndicator(repaymentRecordTv).setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("descride").setIndicator(describeTv).setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("investRecord").setIndicator(investRecordTv).setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("leaveWord").setIndicator(leaveWordTv).setContent(android.R.id.tabcontent));
		
		// Kept in tab order so updateTitleColor can index it by position.
		tabViews=new ArrayList();
		tabViews.add(detailsTv);
		tabViews.add(relatInfoTv);
		tabViews.add(examineRecordTv);
		tabViews.add(repaymentRecordTv);
		tabViews.add(describeTv);
		tabViews.add(investRecordTv);
		tabViews.add(leaveWordTv);
	}
	
	/**
	 * Greys every label, then highlights index i and sets the title from tabTitles, so i must be 0
	 * to 6. If titleTv has not been measured yet, the same index is retried 50 ms later through a
	 * posted runnable.
	 */
	final void updateTitleColor(int i){
		Log.d(TAG, "resetTitleColor() titleTv.width="+titleTv.getWidth());
    	if(titleTv.getWidth()>0){
    		TextView tv;
        	for(Object obj:tabViews){
        		tv=(TextView)obj;
        		tv.setTextColor(0xff333333);
        	}
        	((TextView)tabViews.get(i)).setTextColor(0xffffcc33);
        	titleTv.setText(tabTitles[i]);
    	}
    	else{
    		// layout not measured yet, retry shortly
    		titleTv.postDelayed(new InvestDetailScrollRunnable(this,i),50L);
    	}
	}
	
	private void initViews() {
		leftBtn = (Button) findViewById(R.id.top_left_btn);
		titleTv = (TextView) findViewById(R.id.top_mid_tv);
		rightBtn = (Button) findViewById(R.id.top_right_btn);
		
		tabHost = (TabHost) findViewById(R.id.invest_detail_tabhost);
		viewPager = (ViewPager) findViewById(R.id.invest_detail_viewpager);
		
		getLayoutInflater();
		LayoutInflater flater=LayoutInflater.from(context);
		
		View detailsRecord=flater.inflate(R.layout.invest_detail_details, null);
		View relatInfoRecord=flater.inflate(R.layout.invest_detail_relat_info, null);
		View examinerecord=flater.inflate(R.layout.invest_detail_examine_record, null);
		View repaymentRecord=flater.inflate(R.layout.invest_detail_repayment_record, null);
		View describe=flater.inflate(R.layout.invest_detail_describe, null);
		View investRecord=flater.inflate(R.layout.invest_detail_invest_record, null);
		View leaveWord=flater.inflate(R.layout.invest_detail_leave_msg, null);
		
		ArrayList viewList = new ArrayList();
		
		// The tags match the tab titles, and notifyTag reads them back by page index.
		detailsRecord.setTag("标的详情");
		relatInfoRecord.setTag("相关信息");
		examinerecord.setTag("审核记录");
		repaymentRecord.setTag("还款记录");
		describe.setTag("标的描述");
		investRecord.setTag("投标记录");
		leaveWord.setTag("留言板");
		
		viewList.add(detailsRecord);
		viewList.add(relatInfoRecord);
		viewList.add(examinerecord);
		viewList.add(repaymentRecord);
		viewList.add(describe);
		viewList.add(investRecord);
		viewList.add(leaveWord);
		
		tabAdapter = new InvestPagerAdapter(context, viewList);
		viewPager.setAdapter(tabAdapter);
		
		// Keeps up to three pages on each side of the current one alive instead of rebuilding
		// them.
		viewPager.setOffscreenPageLimit(3);
		findViewById(R.id.details_progressBar).setVisibility(View.GONE);
		
		tabScroll=(HorizontalScrollView)findViewById(R.id.tab_scroll);
	}
	
	private void bindListeners(){
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		
		tabHost.setOnTabChangedListener(new InvestDetailTabListener(this));
		viewPager.setOnPageChangeListener(new InvestDetailPageListener(this));
	}
	
	public void setRightClickListener(VoidCallback listener){
		this.rightClickListener=listener;
	}
	
	public void setTagListener(StringCallback listener){
		this.tagListener=listener;
	}

	public void setResultListener(IntCallback listener){
		this.resultListener=listener;
	}
	
	private String currentTag;
	/**
	 * Passes the tag of the page at index to the tag callback when one is set.
	 */
	protected void notifyTag(int index){
		currentTag=String.valueOf(tabAdapter.getViewAt(index).getTag());
		System.out.println("InvestDetailActivity. tag = "+currentTag);
		if(tagListener!=null){
			tagListener.onResult(currentTag);
		}
	}
	
	protected void setCurrentTab(int index){
		tabHost.setCurrentTab(index);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only an OK result notifies, with 1; onResume notifies with 0.
		if(resultCode==RESULT_OK&&resultListener!=null){
			resultListener.onSelected(1);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.equals(leftBtn)){
			finish();
		}
		else if(v.equals(rightBtn)){
			// When requireLogin returns true, the callback is skipped.
			if(ViewUtil.requireLogin(context)){
				return;
			}
			if(rightClickListener!=null){
				rightClickListener.onComplete();
			}
		}
		v.getId();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_pageview);
		
		extras = getIntent().getExtras();
		initViews();
		setupTabs();
		bindListeners();
		
		// Highlights the first tab. This needs initViews and setupTabs to have run, since it reads
		// titleTv and tabViews.
		updateTitleColor(0);
		
		if(savedInstanceState!=null&&savedInstanceState.getString("tab")!=null){
			savedInstanceState.getString("tab").equals("");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(resultListener!=null){
			resultListener.onSelected(0);
		}
	}
	
}
