/*
 * Builds an account screen made of a TabHost whose tab labels stand for the pages of a ViewPager,
 * and registers itself with its parent MainActivity. onCreate must run initPages before initTabs,
 * because initPages is what looks up tabHost and viewPager. bindListeners comes last and hands
 * this activity to MyAccountTabListener and MyAccountPageListener, which use resetTabColors and
 * setCurrentTab to keep tabs and pages in step. The creditor tab and its page are both gated on
 * MainActivity.creditorEnabled, so the tab count matches the page count.
 */
package com.quanotix.invest.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.quanotix.invest.adapter.ManagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends FragmentActivity implements
		View.OnClickListener, MarkerListener {

	List tabViews;
	TabHost tabHost;
	ViewPager viewPager;
	
	private MainActivity parentActivity;
	private Context context = this;

	private TextView createTabView(String text) { 
		// The label is removed from its inflated LinearLayout so the TextView has no parent;
		// Android rejects a view that already has a parent when it is added as a tab indicator.
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tab, null);
		TextView tv = (TextView) linearLayout.findViewById(R.id.tab_label);
		linearLayout.removeView(tv);
		tv.setText(text);
		return tv; 
	}

	private void initTabs() {
		tabHost.setup();
		TextView accountTab = createTabView("我的账户");
		TextView borrowTab = createTabView("借款管理");
		TextView investTab = createTabView("投资管理");
		TextView creditorTab = createTabView("债权管理");
		// Only the first tab starts highlighted; resetTabColors later sets every label back to
		// 0xff333333.
		accountTab.setTextColor(0xffffcc33);
		tabViews = new ArrayList();
		tabViews.add(accountTab);
		tabViews.add(borrowTab);
		tabViews.add(investTab);
		tabViews.add(creditorTab);
		// Every spec points at the shared tabcontent frame, because the visible content is the
		// ViewPager page and not the tab's own content.
		TabHost.TabSpec spec1 = tabHost.newTabSpec("spec1").setIndicator( accountTab).setContent(android.R.id.tabcontent);
		TabHost.TabSpec spec2 = tabHost.newTabSpec("spec2").setIndicator(borrowTab).setContent(android.R.id.tabcontent);
		TabHost.TabSpec spec3 = tabHost.newTabSpec("spec3").setIndicator(investTab).setContent(android.R.id.tabcontent);
		TabHost.TabSpec spec4 = tabHost.newTabSpec("spec4").setIndicator(creditorTab).setContent(android.R.id.tabcontent);
		tabHost.addTab(spec1);
		tabHost.addTab(spec2);
		tabHost.addTab(spec3);
		if (MainActivity.creditorEnabled) {
			tabHost.addTab(spec4);
		}
	}

	private void initPages() {

		tabHost = (TabHost) findViewById(R.id.account_center_tabhost);
		viewPager = (ViewPager) findViewById(R.id.account_center_viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		View pageAccount = inflater.inflate(R.layout.myaccount_layout, null);
		View pageBorrow = inflater.inflate(
				R.layout.activity_borrow_management, null);
		View pageInvest = inflater.inflate(
				R.layout.activity_invest_management, null);
		View pageCreditor = inflater.inflate(
				R.layout.activity_creditor_right_management, null);
		pageAccount.setTag("我的账户");
		pageBorrow.setTag("借款管理");
		pageInvest.setTag("投资管理");
		pageCreditor.setTag("债权管理");
		List pages = new ArrayList();
		pages.add(pageAccount);
		pages.add(pageBorrow);
		pages.add(pageInvest);
		if (MainActivity.creditorEnabled) {
			pages.add(pageCreditor);
		}
		ManagePagerAdapter adapter = new ManagePagerAdapter(context, pages);
		viewPager.setAdapter(adapter);
		// A limit of 4 keeps all three or four pages in memory, so swiping back never inflates a
		// page again.
		viewPager.setOffscreenPageLimit(4);

	}

	private void bindListeners() {
		tabHost.setOnTabChangedListener(new MyAccountTabListener(this));
		viewPager.setOnPageChangeListener(new MyAccountPageListener(this));
	}

	final void resetTabColors() {
		for (Object tabView : tabViews) {
			((TextView) tabView).setTextColor(0xff333333);
		}
	}

	protected void setCurrentTab(int index) {
		tabHost.setCurrentTab(index);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		// The cast requires this activity to be hosted inside MainActivity; any other host makes
		// onCreate fail here or on the next line.
		parentActivity = (MainActivity)getParent();
		parentActivity.setMyAccountActivity(this);  
		initPages();
		initTabs();
		bindListeners();
	}
	
	
	final void onTabSelected(View view, int currentItem) {
	}

}
