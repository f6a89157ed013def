/*
 * Pages a fixed list of prebuilt views in a ViewPager and wires each page's taps when the page is
 * instantiated. The page view's tag string, one of four Chinese section labels (account, borrow,
 * invest and creditor-rights management), picks which click listener is created and bound. The
 * listeners read this adapter's context, and the account listener also writes its title field.
 * Pages are added to and removed from the container but never rebuilt, so the list keeps them
 * alive between uses.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ManagePagerAdapter extends PagerAdapter {
	Context context;
	private List views;
	/**
	 * Written by the account page listener with the stored real name on each tap.
	 */
	String title;

	public ManagePagerAdapter(Context context, List views) {
		this.context = context;
		this.views = views;
	}

	final View findChildView(View contentView, int resId) {
		return contentView.findViewById(resId);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View pageView = ((View) views.get(position));
		// String.valueOf turns a missing tag into "null", which matches none of the labels, so
		// that page gets no listener.
		String tag = String.valueOf(pageView.getTag());

		container.addView((View) views.get(position));
		if (tag.equals("我的账户")) {
			// A new listener is built each time the page is instantiated again, replacing the
			// previous one on the same views.
			AccountClickListener listener = new AccountClickListener(this);
			listener.bindViews(pageView);
		} else if (tag.equals("借款管理")) {
			BorrowManageClickListener listener = new BorrowManageClickListener(this);
			listener.bindListeners(pageView);
		} else if (tag.equals("投资管理")) {
			InvestManageClickListener listener = new InvestManageClickListener(this);
			listener.bindListeners(pageView);
		} else if (tag.equals("债权管理")) {
			CreditManageClickListener listener = new CreditManageClickListener(this);
			listener.bindListeners(pageView);
		}
		return pageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This comparison works because instantiateItem returns the page view itself as its key.
		return view == object;
	}

}
