/*
 * Pages a fixed list of views for a loan's detail screen, and each view is identified by a text
 * tag. When a page is instantiated, its tag picks which helper object is built to fill it, and
 * that helper is kept in a field. The host activity later calls onResult with a page name, and the
 * matching helper reloads.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.activity.StringCallback;
import com.quanotix.invest.detail.InvestDescribeFragment;
import com.quanotix.invest.detail.InvestDetailFragment;
import com.quanotix.invest.detail.InvestRecordFragment;
import com.quanotix.invest.detail.InvestRecordView;
import com.quanotix.invest.detail.LeaveMsgFragment;
import com.quanotix.invest.detail.RelatInfoView;
import com.quanotix.invest.detail.RepayRecordView;

import java.util.List;

public class InvestPagerAdapter extends PagerAdapter implements StringCallback {

	private Context context;
	private List views;

	private InvestDetailFragment detailView;
	private RelatInfoView relatedInfoView;
	private InvestDescribeFragment descriptionView;
	private InvestRecordFragment auditView;
	private InvestRecordView investRecordView;
	private RepayRecordView repayView;
	private LeaveMsgFragment messageBoardView;
	private InvestDetailActivity activity;

	public InvestPagerAdapter(Context context, List views) {
		super();
		this.context = context;
		this.views = views;
		// The context must be an InvestDetailActivity; any other context type throws
		// ClassCastException here.
		activity = (InvestDetailActivity) context;
		// Registers this adapter as the activity's listener. From then on, the activity passes
		// page names to onResult.
		activity.setTagListener(this);
		

	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The pages are the views themselves, because instantiateItem returns the view, so an
		// identity comparison is enough.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/**
	 * 得到当前选中的View
	 * 
	 * @param position
	 * @return
	 */
	public View getViewAt(int position) {
		View view = null;
		// A position past the end logs a warning and returns null instead of throwing.
		if (position < views.size()) {
			view = (View) views.get(position);
		} else {
			Log.w("InvestPagerAdapter", "getItem() 你要的Veiw 不存在: " + position);
		}
		return view;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View item = (View) views.get(position);
		String name = String.valueOf(item.getTag());

		Log.d("InvestPagerAdapter", "instantiateItem() posi = " + position + " tag= " + name);
		// Each instantiation adds the view to the container again, and destroyItem removes it.
		container.addView((View) views.get(position));

		// A helper is built only while its field is null, so paging away and back reuses the same
		// helper.
		if (item.getTag().equals("标的描述")) {
			Log.i("InvestPagerAdapter", "instantiateItem() 标的描述");
			if (descriptionView == null) {
				descriptionView = new InvestDescribeFragment(context, item);
			}

		} else if (name.equals("标的详情")) {
			Log.i("InvestPagerAdapter", "instantiateItem() 标的详情");
			if (detailView == null) {
				detailView = new InvestDetailFragment(context, item);
				 // Only the detail page loads when it is created. The other pages load when
				 // onResult names them.
				 detailView.load();
			}

		} else if (name.equals("相关信息")) {
			Log.i("InvestPagerAdapter", "instantiateItem() 相关信息");
			if (relatedInfoView == null) {
				relatedInfoView = new RelatInfoView(context, item);
			}

		} else if (name.equals("审核记录")) {
			Log.i("InvestPagerAdapter", "instantiateItem() 审核记录");
			if (auditView == null) {
				// 审核记录
				auditView = new InvestRecordFragment(context, item);
			}

		} else if (name.equals("投标记录")) {
			Log.i("InvestPagerAdapter", "instantiateItem() 投标记录");
			if (investRecordView == null) {
				// 投标记录
				investRecordView = new InvestRecordView(context, item);
			}
		} else if (name.equals("还款记录")) {
			Log.i("InvestPagerAdapter", "instantiateItem() 还款记录");
			if (repayView == null) {
				// 还款记录
				repayView = new RepayRecordView(context, item);
			}
		} else if (name.equalsIgnoreCase("留言板")) {
			Log.i("InvestPagerAdapter", "instantiateItem() 留言");
			if (messageBoardView == null) {
				// 留言版
				messageBoardView = new LeaveMsgFragment(item, context);
			}
		}

		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view found by position in the list. This is the same view that
		// instantiateItem returned for that position.
		container.removeView((View) views.get(position));
	}

	@Override
	public void onResult(String name) {
		Log.d("InvestPagerAdapter", "onPageChange() = " + name);

		// Each branch calls load on the helper built in instantiateItem for that page name. Names
		// not listed are ignored.
		if (name == "标的详情") {
			detailView.load();
		} else if (name == "相关信息") {
			relatedInfoView.load();
		} else if (name == "标的描述") {
			descriptionView.load();
		} else if (name.equals("还款记录")) {
			repayView.load();
		} else if (name.equals("投标记录")) {
			investRecordView.load();
		} else if (name.equals("审核记录")) {
			auditView.load();
		}else if (name.equals("留言板")) {
			messageBoardView.load();
		}
	}
}
