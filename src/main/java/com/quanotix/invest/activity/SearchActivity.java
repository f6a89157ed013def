/*
 * Builds loan search criteria and returns them to the caller as JSON text. Picking a repayment
 * method, purpose or deadline opens a ListPickerDialog over the shared options list, and the
 * choice comes back through onItemSelected. The amount range uses a BorrowLimitDialog whose
 * buttons are handled in onClick. Each choice writes a key into the shared searchInfo object, or
 * removes it when "无限制" is chosen. The confirm button adds the title and the type checkboxes, then
 * finishes with result code 3, putting the JSON under "info" when it has any key.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.invest.entity.SearchBean;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.BorrowLimitDialog;
import com.quanotix.invest.view.ItemSelectListener;
import com.quanotix.invest.view.ListPickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索界面
 * 
 */
@SuppressWarnings("rawtypes")
public class SearchActivity extends Activity implements View.OnClickListener,
		ItemSelectListener {
	private final String TAG = "SearchActivity";

	private Context context = this;

	/** 标题 */
	private TextView midTv;

	/** 确定按钮 */
	private Button rightBtn;

	/** 借款标题 */
	private EditText titleEdt;

	/** 还款方式，借款目的，借款期限，借款额度 */
	private TextView repayMethodTv, purposeTv, deadlineTv, borrowLimitTv;

	/** 借款类型选项 */
	private CheckBox warrantCk, purgeCk, dayCk, secondCk;

	/**
	 * Holds the choices for the next dialog; onClick replaces it before each showOptionDialog or
	 * BorrowLimitDialog call.
	 */
	private List options;

	/** 借款基本信息集合的Bean */
	private SearchBean searchBean;

	/** 选项下拉列表 */
	private ListPickerDialog optionDialog;

	/** 借款额度的对话框 */
	private BorrowLimitDialog limitDialog;

	/** 借款额度的限制区间 */
	private String minLimit, maxLimit;

	/**
	 * Starts at -1 and is set only by onItemSelected when a repayment method is picked.
	 */
	private int paymentModeCode = -1;

	/**
	 * Shared criteria: the keys title, type, arStart, arEnd, deadline, purpose and paymentMode are
	 * added or removed as the user chooses, and search returns the result.
	 */
	private JSONObject searchInfo = new JSONObject();

	private View findViewByIdCompat(int id) {
		return findViewById(id);
	}

	/**
	 * 显示选项的下拉列表
	 * 
	 * @param text
	 *            选项类别
	 */
	private void showOptionDialog(String text) {
		optionDialog = new ListPickerDialog(context, options, text);
		optionDialog.setItemSelectListener(this);
		// The dropdown is anchored below the title field, and its selection comes back in
		// onItemSelected because this activity is the listener.
		optionDialog.showAsDropDown(titleEdt);
	}

	private void bindListeners() {
		repayMethodTv.setOnClickListener(this); // 选择还款方式
		purposeTv.setOnClickListener(this); // 选择借款目的
		deadlineTv.setOnClickListener(this); // 选择借款期限
		borrowLimitTv.setOnClickListener(this); // 选择借款额度
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		findViewByIdCompat(R.id.top_left_btn).setOnClickListener(this);
		midTv = (TextView) findViewByIdCompat(R.id.top_mid_tv);
		midTv.setText("搜  索");

		rightBtn = (Button) findViewByIdCompat(R.id.top_right_btn);
		rightBtn.setOnClickListener(this);
		rightBtn.setText("确 定");
		titleEdt = (EditText) findViewByIdCompat(R.id.search_title_edt);
		repayMethodTv = (TextView) findViewByIdCompat(R.id.search_repay_method_tv);
		purposeTv = (TextView) findViewByIdCompat(R.id.search_purpose_tv);
		deadlineTv = (TextView) findViewByIdCompat(R.id.search_dead_line_tv);
		borrowLimitTv = (TextView) findViewByIdCompat(R.id.search_borrow_limit_tv);
		warrantCk = (CheckBox) findViewByIdCompat(R.id.search_warrant_ck);
		purgeCk = (CheckBox) findViewByIdCompat(R.id.search_purge_ck);
		dayCk = (CheckBox) findViewByIdCompat(R.id.search_day_ck);
		secondCk = (CheckBox) findViewByIdCompat(R.id.search_second_ck);
	}

	/**
	 * 设置最小和最大借款额度
	 */
	private void applyBorrowLimit() {
		// Example: min "无限制" with max X shows "无限制 至 X", removes arStart and stores X under arEnd.
		// Only when both bounds are "无限制" does the text show just "无限制".
		minLimit = limitDialog.minValue;
		maxLimit = limitDialog.maxValue;
		Log.i(TAG, "setBorrowLimit() min= " + limitDialog.minValue);
		Log.i(TAG, "setBorrowLimit() max= " + limitDialog.maxValue);
		// 如果最小数和最大额度都形同 无限制
		if (minLimit.equals("无限制")
				&& maxLimit.equals("无限制")) {
			borrowLimitTv.setText("无限制");
		} else {
			borrowLimitTv.setText(minLimit + " 至 " + maxLimit);
		}

		// 如果最小额度为无限制，则不向远程发送改信息。最大额度类似.
		try {
			// Removing the key clears a bound that an earlier choice set, so it is no longer sent.
			if (minLimit.equals("无限制")) {
				searchInfo.remove("arStart");
			} else {
				searchInfo.put("arStart", minLimit);
			}

			if (maxLimit.equals("无限制")) {
				searchInfo.remove("arEnd");
			} else {
				searchInfo.put("arEnd", maxLimit);
			}
		} catch (JSONException e) {
			Log.w(TAG, "onClick() ex = " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 点击确定之后，获取借款信息，并返回
	 */
	private void search() {
		try {
			checkInfo();

			Intent intent = new Intent();
			Log.i(TAG, "search() info=" + searchInfo.toString());
			// An empty object means no criteria, so the extra is left out and the caller gets an
			// intent without "info".
			if (searchInfo.length() > 0) {
				intent.putExtra("info", searchInfo.toString());
			}
			// checkInfo catches its own exceptions, so the screen still finishes with code 3 even
			// if the title or type could not be added.
			setResult(3, intent);
			finish();
		} catch (Exception ex) {
			Log.w(TAG, "search() ex = " + ex.getMessage());
			ex.printStackTrace();
		}

	}

	/**
	 * 点击确定后，获取信息，并判断： 设置借款标题，以及各个选定借款标签类别，并拼接到返回的结果中
	 */
	private void checkInfo() {
		try {
			if (!ViewUtil.isBlank(titleEdt)) {
				searchInfo.put("title", ViewUtil.getTrimmedText(titleEdt));
			}
			String types = "";
			// Each checked box adds its type code and a comma. For example, warrantCk and dayCk
			// checked give "5,3,", which becomes "5,3" below. With no box checked, no type key is
			// added.
			if (warrantCk.isChecked()) {
				types += "5,";
			}
			if (purgeCk.isChecked()) {
				types += "1,";
			}
			if (dayCk.isChecked()) {
				types += "3,";
			}
			if (secondCk.isChecked()) {
				types += "2,";
			}
			// 去掉末尾的逗号
			if (!types.equals("")) {
				types = types.substring(0, types.length() - 1);
				searchInfo.put("type", types);
			}
		} catch (Exception ex) {
			Log.w(TAG, "checkInfo() ex = " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	/** 有关借款月份的信息维护和初始化集合 */
	List deadlineOptions() {
		// Twelve month labels plus "无限制"; onItemSelected strips "个月" to get the number sent as
		// deadline.
		return Arrays.asList("1个月", "2个月", "3个月", "4个月", "5个月", "6个月", "7个月", "8个月",
				"9个月", "10个月", "11个月", "12个月", "无限制");
	}

	/**
	 * 根据选择的类别更新搜索条件
	 * 
	 * @param info
	 */
	@Override
	public void onItemSelected(Map info) {
		try {
			// The branches are tried in order: deadline, then purpose, then repayment method, and
			// the first category key present in the map decides which criterion is updated.
			if (info.get("借款期限") != null) { // 借款期限
				deadlineTv.setText((CharSequence) info.get("借款期限"));
				// Example: "3个月" becomes "3". "无限制" has no "个月" in it, so it stays unchanged and
				// matches the check below.
				final String deadLine = ViewUtil.getTrimmedText(deadlineTv)
						.replace("个月", "");

				if (deadLine.equals("无限制")) {
					searchInfo.remove("deadline");
				} else {
					searchInfo.put("deadline", deadLine + "");
				}

			} else if (info.get("借款目的") != null) { // 借款目的
				purposeTv.setText((CharSequence) info.get("借款目的"));
				// The code is looked up in the same purpose map whose keys filled the list. It
				// goes unused for "无限制", which removes the key instead.
				final Integer purposeCode = (Integer) searchBean.getBorrowPurposeMap()
						.get(info.get("借款目的"));

				if (info.get("借款目的").equals("无限制")) {
					searchInfo.remove("purpose");
				} else {
					searchInfo.put("purpose", purposeCode + "");
				}

			} else if (info.get("还款方式") != null) { // 还款方式
				repayMethodTv.setText((CharSequence) info.get("还款方式"));
				// 按月还款 maps to 1, 秒还 to 3, and every other label, including 按息还款, to 2. 无限制 also
				// sets paymentModeCode to 2 but removes the key.
				if (info.get("还款方式").equals("按月还款")) {
					paymentModeCode = 1;
				} else if (info.get("还款方式").equals("秒还")) {
					paymentModeCode = 3;
				} else {
					paymentModeCode = 2;
				}
				// 不限制
				if (info.get("还款方式").equals("无限制")) {
					searchInfo.remove("paymentMode");
				} // 限制
				else {
					searchInfo.put("paymentMode", paymentModeCode + "");
				}
			}
		} catch (Exception ex) {
			Log.w(TAG, "onItemSelected() ex = " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * 点击事件，可以点击确定返回筛选信息，也可以在筛选信息界面点击还款方式，借款目的，借款期限，借款额度进入下拉列表选取 或者点击返回事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 选择还款方式
		case R.id.search_repay_method_tv:
			options = Arrays.asList("按月还款", "按息还款", "秒还",
					"无限制");
			showOptionDialog("还款方式");
			break;
		// 选择借款目的
		case R.id.search_purpose_tv:
			options = new ArrayList();
			// With no bean or no purpose map, the list stays empty and no dialog opens.
			if (searchBean != null) {
				final Map purposes = searchBean.getBorrowPurposeMap();
				if (purposes != null) {
					final Set keys = purposes.keySet();
					for (final Object key : keys) {
						options.add(key);
					}
					options.add("无限制");
					showOptionDialog("借款目的");
				}

			}
			break;
		// 选择借款期限：1个月~12个月 不受限制
		case R.id.search_dead_line_tv:
			options = deadlineOptions();
			showOptionDialog("借款期限");
			break;
		// 选择借款额度
		case R.id.search_borrow_limit_tv:
			options = new ArrayList();
			if (searchBean != null) {
				final Map limits = searchBean.getBorrowAmountMap();
				if (limits != null) {
					final Set keys = limits.keySet();
					for (final Object key : keys) {
						options.add(key);
					}
					options.add("无限制");
					// The same key list, with "无限制" appended, serves as both the minimum and the
					// maximum choices. The activity is passed in, and clicks with the dialog's
					// cancel and confirm ids are handled below.
					limitDialog = new BorrowLimitDialog(context,
							R.style.webDialog, options, options,
							SearchActivity.this);
					limitDialog.show();
				}

			}
			break;
		case R.id.borrow_limit_cancel_btn: // 借款额度
			limitDialog.dismiss();
			break;
		case R.id.borrow_limit_confirm_btn:
			// The bounds are read from the dialog before it is dismissed.
			applyBorrowLimit();
			limitDialog.dismiss();
			break;
		case R.id.top_left_btn: // 返回
			finish();
			break;
		case R.id.top_right_btn: // 确定
			search();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		// 获取借款基本信息集合
		searchBean = (SearchBean) getIntent().getExtras().getSerializable(
				"bean");
		// getExtras() above is called without a null check, so this screen must be started with a
		// "bean" extra; bindViews runs only after the bean is read.
		bindViews();
		bindListeners();
	}
}
