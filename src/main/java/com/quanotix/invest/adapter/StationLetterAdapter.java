/*
 * Pages the station letter screen through a ViewPager. Each page is a prebuilt View from the given
 * list, and its tag picks the panel to bind: inbox, outbox or send. The adapter also serves as
 * shared state for its helper classes, which read and write its package-private fields for views,
 * inputs, selected ids and the last queried letter. validateInput checks the send form and shows
 * the first failing rule as a toast.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.OutboxInfo;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.util.AppHelper;


import java.util.List;

public class StationLetterAdapter extends PagerAdapter {

	public StationLetterAdapter(Context context, List list) {
		// A Handler built without a Looper binds to the constructing thread's Looper, so this must
		// run on a thread that has one, normally the UI thread.
		handler = new StationLetterHandler(this);
		simpleName = com.quanotix.invest.adapter.StationLetterAdapter.class
				.getSimpleName();
		this.context = context;
		items = list;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) items.get(position);
		// String.valueOf turns a null tag into "null", which matches no branch, so such a page is
		// added but not bound.
		String flag = String.valueOf(page.getTag());

		container.addView((View) items.get(position));

		// the page's tag decides which panel gets bound
		if (flag.equals("收件箱")) {
			System.out.print("加载。。。。站内收件箱");
			// Binding runs on every instantiation, so a page scrolled away and back gets a fresh
			// listener and, for the outbox, a fresh load task.
			new InboxClickListener(this).bindViews(page);
		} else if (flag.equals("发件箱")) {
			System.out.print("加载。。。。站内发件箱");

			outboxPanelListener = new OutboxPanelListener(this);
			outboxPanelListener.bindViews(page);
		} else if (flag.equals("发信息")) {
			System.out.print("加载。。。。站内发信息");
			verifyCodeText = (TextView) page
					.findViewById(R.id.random_code_tv);
			verifyCode = AppHelper.generateRandomCode();
			verifyCodeText.setText(verifyCode);
			new SendLetterClickListener(this).bindViews(page);
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) items.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page View itself, so the match is by identity.
		return view == object;
	}

	public boolean validateInput(String name, String title, String content,
			String code) {
		// The rules run in order and only the first failure is shown. For example, a filled name
		// with an empty title shows the title toast and returns false; the code must equal
		// verifyCode exactly.
		if (AppHelper.isEmpty(name)) {
			Toast.makeText(context, "接收人不能为空", 0).show();
		} else if (AppHelper.isEmpty(title)) {
			Toast.makeText(context, "标题不能为空", 0).show();
		} else if (AppHelper.isEmpty(content)) {
			Toast.makeText(context, "内容不能为空", 0).show();
		} else if (AppHelper.isEmpty(code)) {
			Toast.makeText(context, "验证码不能为空", 0).show();
		} else if (!code.equals(verifyCode)) {
			Toast.makeText(context, "验证码不正确", 0).show();
		} else {
			return true;
		}
		return false;
	}

	Context context;
	final String simpleName;
	private List items;
	final Handler handler;
	TextView verifyCodeText;
	String verifyCode;
	EditText contentEdit;
	EditText codeEdit;
	TextView inboxStatusText;
	public PageBean pageBean;
	List outboxItems;
	OutboxInfo selectedOutbox;
	String uid;
	Button deleteButton;
	CheckBox outboxCheckBox;
	EditText titleEdit;
	View activityView;
	RelativeLayout outboxDetailLayout;
	LinearLayout outboxLayout;
	LinearLayout outboxInfoLayout;
	String sendName;
	String mailTitle;
	String receiverName;
	EditText receiverEdit;
	String mailContent;
	OutboxAdapter outboxAdapter;
	private OutboxPanelListener outboxPanelListener;
	String contentText;
	String deleteIds;
	ListView outboxList;
}
