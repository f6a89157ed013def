/*
 * Footer view for a list that shows either a hint text or a progress bar, depending on setState.
 * Its inner content can be collapsed or given a bottom margin. Each change reads, modifies and
 * writes back the content view's LinearLayout parameters, so it takes effect on the next layout
 * pass.
 */
package com.quanotix.invest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotix.invest.activity.R;

/**
 * ListView脚部显示item 可以显示加载更多， 或者加载中
 * 
 * 
 */
public class XListViewFooter extends LinearLayout
{
	/** 准备加载中 **/
	public final static int STATE_READY = 1;

	/** 加载更多中 **/
	public final static int STATE_LOADING = 2;

	private Context context;

	private View contentView;

	private View progressBar;

	private TextView hintView;

	public XListViewFooter(Context context)
	{
		super(context);
		initView(context);
	}

	/**
	 * 初始化加载更多UI
	 */
	private void initView(Context context)
	{
		this.context = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(
		        R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
		        LayoutParams.WRAP_CONTENT));

		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * 隐藏ui层
	 */
	public void hide()
	{
		// A zero height hides the content while this footer stays attached to the list; show
		// restores wrap_content.
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 显示ui层
	 */
	public void show()
	{
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 设置底部边界
	 */
	public void setBottomMargin(int height)
	{
		// Negative heights are ignored and the previous margin is kept.
		if (height < 0)
			return;

		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 获取底部边界
	 */
	public int getBottomMargin()
	{
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * 设置状态
	 */
	public void setState(int state)
	{
		// Both views are hidden first so that exactly one of the hint and the progress bar is
		// visible afterwards.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY)
		{
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING)
		{
			progressBar.setVisibility(View.VISIBLE);
		} else
		{
			// Any state other than ready or loading, such as 0, shows the normal hint.
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

}
