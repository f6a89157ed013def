/*
 * Supplies the pages of the borrow-detail ViewPager from a caller-given list of views and attaches
 * a panel object to each page according to the view's tag. instantiateItem adds the view to the
 * container and creates the matching panel the first time its tag is seen. destroyItem only
 * detaches the view, so panels outlive their pages. When the activity reports a tag through
 * onTextReceived, the matching panel's initViews runs, but only if that page has already been
 * instantiated; otherwise a warning is logged.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.StringCallback3;
import com.quanotix.invest.borrow.ApplyLimitView;
import com.quanotix.invest.borrow.BorrowEssentialPanel;
import com.quanotix.invest.borrow.BorrowPersonInfo;
import com.quanotix.invest.borrow.BorrowPublish;
import com.quanotix.invest.borrow.CreditMaterialView;
import com.quanotix.invest.borrow.VipApplyView;
import com.quanotix.invest.borrow.WorkInfoFragment;

import java.util.List;

public class BorrowDetailPagerAdapter extends PagerAdapter implements StringCallback3 {
	private Context context;
	/**
	 * Page views in pager order; each is cast to View, and its tag picks the panel type.
	 */
	private List views;
	
	private final String tag = BorrowDetailPagerAdapter.class.getSimpleName();
	
	/**
	 * Each panel stays null until its page is first instantiated; onTextReceived checks for null
	 * before using it.
	 */
	private BorrowPersonInfo personInfoView;
	private WorkInfoFragment workInfoView;
	private VipApplyView applyVipView;	
	private ApplyLimitView applyLimitView;
	private BorrowEssentialPanel essentialAuthView;
	private CreditMaterialView optionalAuthView;
	private BorrowPublish publishLoanView;
	
	
	/**
	 * The context must be a BorrowDetailActivity, because the constructor casts it and registers
	 * this adapter as its tag listener so that page tags reach onTextReceived.
	 */
	public BorrowDetailPagerAdapter(Context context, List views) {
		super();
		this.context = context;
		this.views = views;
		((BorrowDetailActivity)context).setTagListener(this);
	}
	
	@Override
	public int getCount() {
		return views.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Delegating to PagerAdapter keeps each page at POSITION_UNCHANGED, so
		// notifyDataSetChanged does not rebuild existing pages.
		return super.getItemPosition(object);
	}
	
	public View getViewAt(int positon){
		return (View) views.get(positon);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = (View) views.get(position);
		String tagName =String.valueOf(v.getTag());
		// The view is added before its panel is built, and the view itself is returned as the page
		// key, which matches the identity check in isViewFromObject.
		container.addView(v);
		Log.i(tag, "instantiateItem() v.Tag = " + v.getTag());
		// Each tag maps to one panel type, built only while its field is still null, so
		// re-instantiating a page reuses its panel.
		if (v.getTag().equals("个人信息")) {
			if(null== personInfoView) 
				personInfoView = new BorrowPersonInfo(context, v);
		}else if (tagName.equals("工作信息")) {
			if(null== workInfoView) 
				workInfoView = new WorkInfoFragment(context, v);			
		}else if (tagName.equals("申请VIP")) {
			if(null == applyVipView) 
				applyVipView = new VipApplyView(context, v);
		}else if (tagName.equals("申请额度")) {
			if(null == applyLimitView) 
				applyLimitView = new ApplyLimitView(context, v);
		}else if (tagName.equals("基本信息认证")) {
			if(null == essentialAuthView) 
				essentialAuthView = new BorrowEssentialPanel(context, v);
		}else if (tagName.equals("可选信息认证")) {
			// This tag, unlike the others, builds a new CreditMaterialView each time the page is
			// instantiated, replacing the earlier one.
			optionalAuthView = new CreditMaterialView(context, v);
		}else if (tagName.equalsIgnoreCase("发布借款")) {
			if(null == publishLoanView) 
				publishLoanView = new BorrowPublish(context, v);
		}		
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is detached; the panel stays in its field and is reused if the page comes
		// back.
		container.removeView((View)views.get(position));
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view== object;
	}

	@Override
	public void onTextReceived(String tag) {
		// The tag must match a page tag exactly for a panel to be refreshed; an unknown tag does
		// nothing.
		Log.i(this.tag, "onPageChange() tag =" + tag);
		/**初始化页面信息*/
		if (tag.equals("个人信息")) {
			if (personInfoView != null) 
				personInfoView.initViews();
			else 
				Log.w(this.tag, "onPageChange() personInfo =" + personInfoView);
		} else if (tag.equals("工作信息")) {
			if (null != workInfoView) 
				workInfoView.initViews();
			else 
				Log.w(this.tag, "onPageChange() workInfo =" + workInfoView);
		} else if (tag.equals("申请VIP")) {
			if (null != applyVipView) 
				applyVipView.initViews();
			else 
				Log.w(this.tag, "onPageChange() applyVip =" + applyVipView);
		} else if (tag.equals("申请额度")) {
			if (null != applyLimitView ) 
				applyLimitView.initViews();
			else 
				Log.w(this.tag, "onPageChange() applyMoney= " + applyLimitView);
		}else if (tag.equals("基本信息认证")) {
			if (null != essentialAuthView)
				essentialAuthView.initViews();
			else 
				Log.w(this.tag, "onPageChange() essential =" + essentialAuthView);
		}else if (tag.equals("可选信息认证")) {
			if(null != optionalAuthView) 
				optionalAuthView.initViews();
			else 
				Log.w(this.tag, "onPageChange() choose =" + optionalAuthView);
		}else if (tag.equalsIgnoreCase("发布借款")) {
			if(null != publishLoanView ) {
				publishLoanView.initViews();
			}else 
				Log.w(this.tag, "onPageChange() publish =" + publishLoanView);
		}		
	}
	
	
}
