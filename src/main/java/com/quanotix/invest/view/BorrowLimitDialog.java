/*
 * Dialog with two wheels for picking a lower and an upper borrowing limit from caller-supplied
 * string lists, keeping the picks in the public minValue and maxValue fields. onCreate inflates
 * the layout, attaches adapters and registers this object on both wheels. Change events copy the
 * selected text into the matching field. When the lower wheel stops scrolling, the upper wheel is
 * rebuilt to hold only amounts above the new lower limit plus an unlimited entry.
 */
package com.quanotix.invest.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.view.wheel.ArrayWheelAdapter;
import com.quanotix.invest.view.wheel.OnWheelChangedListener;
import com.quanotix.invest.view.wheel.OnWheelScrollListener;
import com.quanotix.invest.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择借款限额Dialog
 * 
 * 
 */
public class BorrowLimitDialog extends Dialog implements OnWheelChangedListener, OnWheelScrollListener
{
	private final String TAG = BorrowLimitDialog.class.getSimpleName();
	private WheelView minWheel;
	private WheelView maxWheel;
	/**
	 * Read by the caller's click listener after a button press; each holds the text of the
	 * selected wheel item.
	 */
	public String minValue;
	public String maxValue;
	private ArrayWheelAdapter minAdapter;

	private ArrayWheelAdapter maxAdapter;
	private List minItems;
	private List maxItems;
	private android.view.View.OnClickListener clickListener;

	public BorrowLimitDialog(Context context, int theme, List minItems, List maxItems,
	        android.view.View.OnClickListener clickListener)
	{
		super(context, theme);
		this.minItems = minItems;
		this.maxItems = maxItems;
		minValue = (String) minItems.get(0);
		// The default upper pick is the second item when there are two or more, e.g.
		// ["5000","10000"] gives "10000"; an empty list makes either get call throw.
		maxValue = (String) maxItems.get(maxItems.size() > 1 ? 1 : 0);
		this.clickListener = clickListener;
	}

	private void initViews()
	{
		minWheel = (WheelView) findViewById(R.id.borrow_limit_min_wheelView);
		maxWheel = (WheelView) findViewById(R.id.borrow_limit_max_wheelView);
		// Cancel and confirm share the caller's listener, which tells them apart by view id.
		findViewById(R.id.borrow_limit_cancel_btn).setOnClickListener(clickListener);
		findViewById(R.id.borrow_limit_confirm_btn).setOnClickListener(clickListener);
		maxAdapter = new ArrayWheelAdapter(maxItems);
		minAdapter = new ArrayWheelAdapter(minItems);
		minWheel.setAdapter(minAdapter);
		maxWheel.setAdapter(maxAdapter);
	}

	/**
	 * 限制借款金额上限选项
	 */
	private void filterMaxItems(int minValue)
	{
		// Filtering always starts from the full maxItems list, so lowering the minimum again
		// brings back options that a higher minimum removed.
		List filterdMaxsItems = new ArrayList();
		for (String maxItem : (List<String>) maxItems)
		{
			// 只保留大于当前金额下限的数据
			if (CommonUtils.parseIntSafe(maxItem) > minValue)
			{
				filterdMaxsItems.add(maxItem);
			}
		}
		// The unlimited entry is always appended last, so the filtered list is never empty and
		// get(0) below cannot fail; e.g. max items 1, 5 and 10 with minimum 5 leave 10 and the
		// unlimited entry.
		filterdMaxsItems.add("无限制");
		// maxValue and the wheel position are both reset to the first entry, so the field matches
		// what the rebuilt wheel shows.
		maxValue = (String) filterdMaxsItems.get(0);
		maxAdapter = new ArrayWheelAdapter(filterdMaxsItems);
		maxWheel.setAdapter(maxAdapter);
		maxWheel.setCurrentItem(0);
	}

	private void bindListeners()
	{
		minWheel.addChangingListener((OnWheelChangedListener) this);
		maxWheel.addChangingListener((OnWheelChangedListener) this);
		minWheel.addScrollingListener((OnWheelScrollListener) this);
		maxWheel.addScrollingListener((OnWheelScrollListener) this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_borrow_limit);
		initViews();
		bindListeners();
	}

	@Override
	public void onScrollingStarted(WheelView wheelView)
	{
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		switch (wheel.getId())
		{
			case R.id.borrow_limit_min_wheelView:
				if (minAdapter.getItem(newValue).length() != 0)
				{
					minValue = (String) minAdapter.getItem(newValue);
					Log.i(TAG, "onChanged() min=" + minValue);
				}
				break;
			case R.id.borrow_limit_max_wheelView:
				Log.i(TAG, "onChanged() max");
				// After a rebuild maxAdapter is the filtered adapter, so newValue indexes the list
				// currently shown, not maxItems.
				if (maxAdapter.getItem(newValue).length() != 0)
				{
					maxValue = (String) maxAdapter.getItem(newValue);
				}
				break;
		}
	}

	@Override
	public void onScrollingFinished(WheelView wheelView)
	{
		if (wheelView.equals(minWheel))
		{
			int currId = wheelView.getCurrentItem();
			Log.i(TAG, "onScrollingFinished() currId =" + currId);
			// minItems backs minAdapter in the same order, so the wheel index maps directly into
			// the list.
			int newMinValue = CommonUtils.parseIntSafe((String) minItems.get(currId));
			filterMaxItems(newMinValue);
		}
	}

}
