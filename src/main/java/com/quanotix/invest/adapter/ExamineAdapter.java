/*
 * Binds certification records to list rows and, on request, shows a record's image in a dialog.
 * getView reuses row views through a tag holder and sets the text, status and view button for each
 * record. A click on that button shows a loading dialog and starts ImageLoadThread2 with the image
 * path from the button tag. That thread stores the bitmap in examImage and signals refreshHandler,
 * whose handleMessage dismisses the dialog and calls showExamImage.
 */
package com.quanotix.invest.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.ExamineRecord;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

import java.util.List;

/**
 * 认证记录表适配器
 * 
 */
public class ExamineAdapter extends BaseAdapter implements OnClickListener {
	private Context context;
	/**
	 * getView casts each element to ExamineRecord, so the list must hold only that type.
	 */
	private List records;
	/**
	 * Overwritten by every getView call, so it holds the last row bound, not a chosen one.
	 */
	private ExamineRecord selectedRecord;
	LoadingDialog2 loadingDialog;

	public ExamineAdapter(Context context, List records, View parentView) {
		this.context = context;
		this.records = records;
		// 数据加载的实时反馈对话框
		loadingDialog = new LoadingDialog2(context, null);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_examine_record, null);
			holder = new RecordViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.examine_item_tv);
			holder.contentView = (TextView) convertView.findViewById(R.id.examine_state_tv);
			holder.imageView=(ImageView) convertView.findViewById(R.id.examine_state_img);
			holder.timeView = (TextView) convertView.findViewById(R.id.examine_time_tv);
			holder.statusView = (TextView) convertView.findViewById(R.id.examine_look_tv);
			holder.actionButton=(ImageButton) convertView.findViewById(R.id.examine_look_btn);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		selectedRecord = (ExamineRecord) records.get(position);
		holder.titleView.setText(selectedRecord.getName());
		holder.timeView.setText(selectedRecord.getPassTime());
		// Status 1 shows the in-review text, 2 the failed text, 3 the image instead of any text,
		// and any other value the waiting-for-upload text.
		int status = CommonUtils.parseIntSafe(selectedRecord.getAuditStatus());
		// Both visibilities are reset before the branches because a recycled row may still carry
		// the previous record's state.
		holder.contentView.setVisibility(View.VISIBLE);
		holder.imageView.setVisibility(View.GONE);
		if (status == 1) {
			holder.contentView.setText("审核中");
		} else if (status == 2) {
			holder.contentView.setText("审核失败");
		} else if (status == 3) {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.contentView.setVisibility(View.GONE);
		} else {
			holder.contentView.setText("等待资料上传");
		}

		// The same reset for the label and button; a shown button gets this row's path as its tag,
		// which onClick reads back.
		holder.statusView.setVisibility(View.GONE);
		holder.actionButton.setVisibility(View.GONE);
		if (CommonUtils.isValueOne(selectedRecord.getVisiable())) {
			holder.actionButton.setTag(selectedRecord.getImgPath());
			holder.actionButton.setOnClickListener(this);

			holder.actionButton.setVisibility(View.VISIBLE);
		} else {
			holder.statusView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	Bitmap examImage;
	/**
	 * Built along with the adapter, so handleMessage runs on the looper of the thread that created
	 * it, not on ImageLoadThread2.
	 */
	Handler refreshHandler = new RefreshHandler(this);

	@Override
	public void onClick(View v) {
		// String.valueOf turns a null tag into the text "null" instead of throwing.
		String imagePath = String.valueOf(v.getTag());
		loadingDialog.show(v.getParent());
		new ImageLoadThread2(this, imagePath).start();
	}

	final void showExamImage() {
		if (examImage != null) {
			Dialog dialog = new Dialog(context, R.style.webDialog);
			dialog.setContentView(R.layout.item_exam_info);

			ImageView imageView = (ImageView) dialog.findViewById(R.id.item_exam_img);
			imageView.setImageBitmap(examImage);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			// A fixed 300 by 300 pixel window; the new params object replaces the window's
			// attributes.
			params.width = 300;
			params.height = 300;
			window.setAttributes(params);

			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} else {
			ViewUtil.showToast(context, "资源图片不存在");
		}
	}
}
