/*
 * Builds a small popup in code with a title and three buttons, then turns a camera or gallery
 * choice into a startActivityForResult call on the hosting screen. Before starting, it stores
 * imgTag on that screen when it is a BorrowDetailActivity, so the later result can be decoded at
 * the right size. The cancel button only closes the popup.
 */
package com.quanotix.invest.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanotix.invest.activity.BorrowDetailActivity;

/**
 * 选择图片Popup
 * 
 * Offers the camera or the gallery. The screen gets the picture back in onActivityResult with
 * request code 0 (gallery) or 1 (camera); imgTag (5 for a head image, 4 for a material) tells
 * BorrowDetailActivity how large to decode it.
 */
public class ImagePickDialog extends PopupWindow implements View.OnClickListener {

	/** 相册 */
	public static final int REQUEST_GALLERY = 0;
	/** 拍照 */
	public static final int REQUEST_CAMERA = 1;

	private final Context context;
	private final int imgTag;
	private final Button cameraButton;
	private final Button galleryButton;

	public ImagePickDialog(Context context, String title, int imgTag) {
		super(context);
		this.context = context;
		this.imgTag = imgTag;
		LinearLayout contentView = new LinearLayout(context);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setGravity(Gravity.CENTER_HORIZONTAL);
		// Padding is in raw pixels, not scaled by screen density.
		contentView.setPadding(32, 24, 32, 24);
		contentView.setBackgroundColor(Color.WHITE);
		TextView titleView = new TextView(context);
		titleView.setTextColor(Color.BLACK);
		titleView.setText(title);
		contentView.addView(titleView);
		cameraButton = addButton(contentView, "拍照");
		galleryButton = addButton(contentView, "从相册选择");
		// The cancel button needs no field: onClick treats any view other than the two stored
		// buttons as cancel.
		addButton(contentView, "取消");
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background together with focus lets the popup close on an outside touch or
		// the back key.
		setBackgroundDrawable(new ColorDrawable());
		setFocusable(true);
	}

	private Button addButton(LinearLayout contentView, String text) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(this);
		contentView.addView(button, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return button;
	}

	@Override
	public void onClick(View v) {
		// Dismissed first, so every button, cancel included, closes the popup before anything else
		// starts.
		dismiss();
		if (v != cameraButton && v != galleryButton) {
			return;
		}
		if (context instanceof BorrowDetailActivity) {
			((BorrowDetailActivity) context).setImgTag(imgTag);
		}
		// The context must be an Activity for this cast; the picture comes back to that Activity's
		// onActivityResult with REQUEST_CAMERA or REQUEST_GALLERY.
		if (v == cameraButton) {
			((Activity) context).startActivityForResult(
					new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else {
			((Activity) context).startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
		}
	}
}
