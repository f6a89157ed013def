/*
 * Shows and uploads the five required borrower images on a view tree owned by a
 * BorrowDetailActivity. initViews must run first: it finds the views and starts a
 * LoadEssentialTask that fills them from the server. A button click records the chosen type in
 * currentType and opens an ImagePickDialog. The activity hands the picked bitmap back through
 * onBitmapLoaded, which shows it, opens a loading popup and calls uploadImage. Uploads run one at
 * a time: the first starts as uploadThread, later ones wait in pendingThreads, and each finished
 * upload drains the queue through startNextThread on its own thread.
 */
package com.quanotix.invest.borrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.BitmapCallback;
import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.entity.AuthenBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ImageLoader;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.ImagePickDialog;
import com.quanotix.invest.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class BorrowEssentialPanel extends BaseLoadingView implements View.OnClickListener, BitmapCallback
{
	private final String tagName = "BorrowEssential";
	/* 正在加载 */
	public boolean loading;
	/**
	 * Set by LoadEssentialTask after a successful load; while it is true, later loads return at
	 * once.
	 */
	protected boolean loaded2;

	/* 栈结构 */
	Stack stack = new Stack();

	/* 身份证 */
	private String identityPath = null;

	/* 工作证 */
	private String workPath = null;

	/* 收入证 */
	private String incomePath = null;

	/* 信用证 */
	private String creditPath = null;

	/* 居住证 */
	private String residencePath = null;

	/* 上	传线程 */
	Thread uploadThread = null;

	/* 当前选择的类型 */
	private String currentType;

	/* 线程列表 */
	List pendingThreads = new ArrayList();

	// 控件
	// --------------------------------------------------------
	/* 上传按钮 */
	private Button identityBtn, workBtn, incomeBtn;

	/* ImageView */
	ImageView identityImg, workImg, incomeImg, liveImg, creditImg;
	TextView identityStatusView, workStatusView, incomeStatusView,
			liveStatusView, creditStatusView;
	private View rootView;

	/**
	 * The context must be a BorrowDetailActivity or the cast throws; the panel registers itself
	 * there so picked bitmaps come back to onBitmapLoaded.
	 */
	public BorrowEssentialPanel(Context context, View rootView)
	{
		this.context = context;
		this.activity = (BorrowDetailActivity) context;
		this.activity.setImageCallback(this);
		this.rootView = rootView;
		this.imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	/**
	 * Called on the UI thread by LoadEssentialTask when its load ends, whatever the result.
	 */
	void onLoadComplete()
	{
		hideLoading();
	}

	private void showDropDown(View view)
	{
		dropDownPopup = new LoadingDialog2(context, null);
		// Places the popup near the middle of the anchor and lifts it over the anchor: a 200 by 80
		// view gives offsets 60 and -50.
		dropDownPopup.showAsDropDown(view, view.getWidth() / 2 - 40, -view.getHeight() + 30);
	}

	/**
	 * 判断必要资料是否满足条件
	 * 
	 */
	private boolean checkRequired()
	{
		// Tests the five paths in a fixed order and toasts only the first one missing; it returns
		// true only when all five are set.
		boolean result = false;

		if (identityPath == null)
		{
			ViewUtil.showToast(context, "请补充身份证");
		}
		else if (incomePath == null)
		{
			ViewUtil.showToast(context, "请补充收入证明");
		}
		else if (workPath == null)
		{
			ViewUtil.showToast(context, "请补充工作证明");
		}
		else if (residencePath == null)
		{
			ViewUtil.showToast(context, "请补充居住证");
		}
		else if (creditPath == null)
		{
			ViewUtil.showToast(context, "请补充信用证");
		}
		else
		{
			result = true;
		}

		return result;
	}

	/**
	 * 依次启动并等待排队中的上传线程
	 */
	protected void startNextThread()
	{
		Log.d("BorrowEssential", "startNext() ");
		while (true)
		{
			Thread thread;
			// Only the take from the queue is locked; the thread is started and joined outside the
			// lock so uploadImage can keep queuing meanwhile.
			synchronized (pendingThreads)
			{
				if (pendingThreads.isEmpty())
				{
					// The running upload is done once it finds the queue empty, so the next
					// picked image starts its own thread.
					if (Thread.currentThread() == uploadThread)
					{
						uploadThread = null;
					}
					return;
				}
				thread = (Thread) pendingThreads.remove(0);
			}
			try
			{
				thread.start();
				Log.d("BorrowEssential", "startNext() start");
				// Joining runs queued uploads one after another. Each queued thread calls this
				// method again from its own finally, so a later entry may be started there, and
				// this loop then just finds the queue empty.
				thread.join();
			}
			catch (InterruptedException ex)
			{
				Log.w("BorrowEssential", "startNext() ex = " + ex.getMessage());
				ex.printStackTrace();
			}
		}
	}

	Context context;
	BorrowDetailActivity activity;
	private LoadingDialog2 dropDownPopup;
	private ImagePickDialog pickerPopup;
	protected AuthenBean currentBean;
	protected ArrayList beans;
	ImageLoader imageLoader;
	protected Bitmap currentBitmap;
	private String bitmapHash;
	String fileName;

	@Override
	public void onBitmapLoaded(Bitmap bitmap)
	{
		currentBitmap = bitmap;
		if (bitmap != null)
		{
			// This Base64 text of the bitmap is what UploadEssentialImageThread later sends as its
			// file content.
			bitmapHash = CommonUtils.bitmapToBase64(bitmap);

			ImageView displayView;

			// == compares references; it matches because currentType only ever holds the literals
			// assigned in onClick, which Java interns. 居住证 has no branch here, so it falls to the
			// else and gets live.jpg and liveImg.
			if(currentType == "身份证")
			{
				fileName = "iddent.jpg";
				identityImg.setImageBitmap(bitmap);
				displayView = identityImg;
			}
			else if(currentType == "工作证")
			{
				fileName = "work.jpg";
				workImg.setImageBitmap(bitmap);
				displayView = workImg;
			}
			else if(currentType == "收入证明")
			{
				fileName = "income.jpg";
				incomeImg.setImageBitmap(bitmap);
				displayView = incomeImg;
			}
			else if(currentType == "信用证明")
			{
				fileName = "credit.jpg";
				creditImg.setImageBitmap(bitmap);
				displayView = creditImg;
			}
			else
			{
				fileName = "live.jpg";
				liveImg.setImageBitmap(bitmap);
				displayView = liveImg;
			}

			showDropDown(displayView);
			// The argument is not read; uploadImage works from currentType and the bitmapHash
			// field.
			uploadImage(currentType);
		}
	}

	protected void uploadImage(String bitmapHash2)
	{
		try
		{
			// Type ids match those LoadEssentialTask maps back to views: 1 identity, 2 work, 3
			// residence, 4 credit, and the else, reached by 收入证明, gives 5.
			int materialTypeId = 0;

			if(currentType == "身份证")
			{
				materialTypeId = 1;
			}
			else if(currentType == "工作证")
			{
				materialTypeId = 2 ;
			}
			else if(currentType == "居住证")
			{
				materialTypeId = 3 ;
			}
			else if(currentType == "信用证明")
			{
				materialTypeId = 4 ;
			}
			else
			{
				materialTypeId = 5 ;
			}
			// 如果已经开始上传并且线程没有结束
			synchronized (pendingThreads)
			{
				// Checked under the same lock that startNextThread uses to clear uploadThread, so
				// an upload picked while one runs is queued, and one picked after it ends starts a
				// fresh thread.
				if (uploadThread != null
						&& Thread.State.TERMINATED != uploadThread.getState())
				{
					UploadEssentialImageThread thread = new UploadEssentialImageThread(
							this, bitmapHash, materialTypeId, currentType,
							dropDownPopup);
					pendingThreads.add(thread);
					Log.d(this.tagName, "upImg() 没有结束");
				}
				else
				{
					uploadThread = new UploadEssentialImageThread(
							this, bitmapHash, materialTypeId, currentType,
							dropDownPopup);
					// 开启上传的线程
					uploadThread.start();
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void initViews()
	{
		identityStatusView = (TextView) this.rootView
				.findViewById(R.id.essential_iddent_status_tv);
		workStatusView = (TextView) this.rootView
				.findViewById(R.id.essential_work_status_tv);
		incomeStatusView = (TextView) this.rootView
				.findViewById(R.id.essential_income_status_tv);
		liveStatusView = (TextView) this.rootView
				.findViewById(R.id.essential_live_status_tv);
		creditStatusView = (TextView) this.rootView
				.findViewById(R.id.essential_credit_status_tv);

		identityBtn = (Button) this.rootView.findViewById(R.id.essential_iddent_btn);
		workBtn = (Button) this.rootView.findViewById(R.id.essential_work_btn);
		incomeBtn = (Button) this.rootView
				.findViewById(R.id.essential_income_btn);

		identityImg = (ImageView) this.rootView
				.findViewById(R.id.essential_iddent_img);
		workImg = (ImageView) this.rootView.findViewById(R.id.essential_work_img);
		incomeImg = (ImageView) this.rootView
				.findViewById(R.id.essential_income_img);
		liveImg = (ImageView) this.rootView.findViewById(R.id.essential_live_img);
		creditImg = (ImageView) this.rootView
				.findViewById(R.id.essential_credit_img);

		this.rootView.findViewById(R.id.essential_live_btn)
				.setOnClickListener(this);
		this.rootView.findViewById(R.id.essential_credit_btn)
				.setOnClickListener(this);
		identityBtn.setOnClickListener(this);
		workBtn.setOnClickListener(this);
		incomeBtn.setOnClickListener(this);
		
		// The submit listener is attached but the button is hidden just below, so checkRequired
		// cannot be reached from it while it stays hidden.
		this.rootView.findViewById(R.id.essential_submit_btn)
				.setOnClickListener(this);
		
		//隐藏提交按钮
		this.rootView.findViewById(R.id.essential_submit_btn)
		.setVisibility(View.GONE);
		this.bindViews(this.rootView);

		// Started last because showBean writes into the views found above.
		new LoadEssentialTask(this)
			.execute(0);
	}

	@Override
	public void onClick(View v)
	{
		// Any other id leaves currentType as it was and still opens the picker.
		switch (v.getId())
		{
		case R.id.essential_iddent_btn:
			this.currentType = "身份证";
			break;
		case R.id.essential_work_btn:
			this.currentType = "工作证";
			break;
		case R.id.essential_income_btn:
			this.currentType = "收入证明";
			break;
		case R.id.essential_live_btn:
			this.currentType = "居住证";
			break;
		case R.id.essential_credit_btn:
			this.currentType = "信用证明";
			break;
		case R.id.essential_submit_btn:
			checkRequired();
			return;

		}
		// Registered again before each pick so the bitmap returned by the activity reaches this
		// panel.
		activity.setImageCallback(this);
		pickerPopup = new ImagePickDialog(context, currentType, 4);
		pickerPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
	}
}
