/*
 * Credit-limit application panel working on a given root view. initViews finds the account label,
 * the limit and description inputs and the submit button, and binds the inherited loading views.
 * It then shows the account text cached by the hosting BorrowDetailActivity, or starts
 * UsernameLoader to fetch it. A submit click checks that the limit is not blank and, unless
 * submitted is set, disables the button, shows LoadingDialog2 over the button's parent and starts
 * CreditApplySubmitter. The loader, the submitter and CreditApplyHandler all receive this object
 * and work through its fields.
 */
package com.quanotix.invest.borrow;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

/**
 * 额度申请
 */
public class ApplyLimitView extends  BaseLoadingView implements
		View.OnClickListener {
	Context context;
	final String logTag = ApplyLimitView.class.getSimpleName();
	
	TextView accountText;
	EditText limitEdit;
	EditText defineEdit;
	protected String text = "";
	View submitButton;
	LoadingDialog2 loadingDialog;
	protected boolean submitted;
	
	private View rootView;

	private final int successCode = 1;

	private final int errorCode = 0;
	protected SubmitBean submitBean;	
	Handler handler16 = new CreditApplyHandler(this);

	public ApplyLimitView(Context context, View rootView) {
		super();
		this.context = context;
		this.rootView = rootView;
	}
	
	private View findChild(View view, int id)
	{
		return view.findViewById(id);
	}

	private void loadData()
	{
		new UsernameLoader(this).start();
	}
	
	private void submitApply() {
		loadingDialog = new LoadingDialog2(context, null);
		loadingDialog.show(submitButton.getParent());
		new CreditApplySubmitter(this).start();
	}
	
	private boolean checkAmountInput()
	{
		boolean result = true;
		if(ViewUtil.isBlank(limitEdit))
		{
			ViewUtil.showToast(context, "请输入要申请的额度");
			result = false;
		}
		return result;
	}
	
	public void initViews()
	{
		accountText = (TextView)findChild(rootView, R.id.applylimit_account_tv);
		limitEdit = (EditText)findChild(rootView, R.id.applylimit_limit_edt);
		defineEdit = (EditText)findChild(rootView, R.id.applylimit_define_edt);
		findChild(rootView, R.id.applylimit_submit_btn).setOnClickListener(this);
		
		this.bindViews(rootView);
		
		// The context must be a BorrowDetailActivity, or this cast throws ClassCastException.
		String cache = ((BorrowDetailActivity)context).getCurrentTag();
		if(cache != null){
			accountText.setText(cache);
			this.hideLoading();
		} else {
			loadData();
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.applylimit_submit_btn) {
			if (checkAmountInput()) {
				if (!submitted) {
					// Stored before submitApply, which reads this button's parent to place the
					// dialog.
					submitButton = view;
					submitButton.setEnabled(false);
					submitApply();
				} else {
					ViewUtil.showToast(context, "已提交申请");
				}
			}
		}
	}

}
