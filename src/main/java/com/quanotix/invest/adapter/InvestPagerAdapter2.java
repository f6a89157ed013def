/*
 * Feeds a ViewPager with prebuilt page views and attaches a controller object to each view, chosen
 * by the view's tag. instantiateItem adds the view to the container and creates that tag's
 * controller the first time, then keeps the same instance for the adapter's lifetime. The
 * constructor registers the adapter with TransDetailActivity as its tab listener, so onResult
 * later receives a tag string and asks the matching controller to load. The context passed in must
 * be that activity.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quanotix.invest.activity.StringCallback2;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.detail.InvestRecordFragment;
import com.quanotix.invest.detail2.AuctionRecordFragment;
import com.quanotix.invest.detail2.InvestDetailFragment;
import com.quanotix.invest.detail2.LeaveMessageTab;
import com.quanotix.invest.detail2.RelatInfoTab;
import com.quanotix.invest.detail2.TransDetailFragment;

import java.util.List;

/**
 * 债权转让详情页各标签页的适配器
 */
public class InvestPagerAdapter2 extends PagerAdapter implements StringCallback2{
	/**
	 * Raw list of Views; each element is cast to View, and its tag decides which controller it
	 * gets.
	 */
	private List pages;
	private Context context;
	private TransDetailActivity activity;
	// 用来完成数据的加载,显示
	private TransDetailFragment detailsPage;
	private InvestDetailFragment borrowInfoPage;
	private RelatInfoTab relatInfoPage;
	private InvestRecordFragment auditingPage;// 正在审核的 投标记录

	private AuctionRecordFragment auctionRecordPage;
	private LeaveMessageTab leaveMsgPage;
	
    private Handler handler = new PagerHandler();

	public InvestPagerAdapter2(Context context, List pages) {
		this.context = context;
		this.pages = pages;
		// Throws ClassCastException if the context is not a TransDetailActivity.
		activity = (TransDetailActivity) context;
		activity.setTabListener(this);
        
	}

	@Override
	public int getCount() {
		return pages.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/**
	 * An index at or past the end prints to stderr and returns null; a negative index passes the
	 * check and pages.get throws.
	 */
	public View getViewAt(int position) {
		if (position < pages.size()) {
			return (View) pages.get(position);
		} else {
			System.err
					.println("InvestPagerAdapter.getItem() 你要的Veiw 不存在: " + position);
		}
		return null;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final View view = (View) pages.get(position);
		// String.valueOf turns a null tag into "null", so an untagged view matches no branch and
		// simply gets no controller.
		String tag = String.valueOf(view.getTag());
		container.addView((View) pages.get(position));
		if (tag.equals("details")) {
			if (detailsPage == null) {
				detailsPage = new TransDetailFragment(context, view);
			}
			// Only the details page runs initViews each time it is instantiated; the other
			// controllers are just created here and load later through onResult.
			detailsPage.initViews();
		} else if (tag.equals("borrowInfo")) {
			if (borrowInfoPage == null) {
				borrowInfoPage = new InvestDetailFragment(context, view);
			}
		} else if (tag.equals("relatInfo")) {
			if (relatInfoPage == null) {
				relatInfoPage = new RelatInfoTab(context, view);
			}
		} else if (tag.equals("审核中的投资")) {
			if (auditingPage == null) {
				auditingPage = new InvestRecordFragment(context, view);
			}
		} else if (tag.equals("auctionRecord")) {
			if (auctionRecordPage == null) {
				auctionRecordPage = new AuctionRecordFragment(context, view);
			}
		} else if (tag.equalsIgnoreCase("leavMsg")) {
			if (leaveMsgPage == null) {
				leaveMsgPage = new LeaveMessageTab(view, context);
			}
		}
		
		// The view itself is the page key, which is what the identity check in isViewFromObject
		// relies on.
		return view;
	}

	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is detached; its controller stays in its field and is reused if the same
		// tag is instantiated again.
		container.removeView((View) pages.get(position));
	}

	@Override
	public void onResult(String string) {
		// Each branch needs its controller to exist already, which holds once instantiateItem has
		// handled a view with that tag; unknown strings are ignored.
		if (string.equals("details")) {
			detailsPage.initViews();
		} else if (string.equals("borrowInfo")) {
			borrowInfoPage.loadDetail();
		} else if (string.equals("relatInfo")) {
			relatInfoPage.load();
		} else if (string.equals("auctionRecord")) {
			auctionRecordPage.initView();
		} else if (string.equals("审核中的投资")) {
			auditingPage.load();
		} else if (string.equals("leavMsg")) {
			leaveMsgPage.load();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	
	/** 不处理任何消息的Handler */
    private class PagerHandler extends Handler {
        @Override
        public void handleMessage (Message msg) {}
    };
}
