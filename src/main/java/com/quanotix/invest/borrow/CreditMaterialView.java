/*
 * Drives a screen where the user attaches a photo for each of eleven kinds of borrowing material
 * and then submits them. A pick button records the kind in selectedType, registers this view with
 * the activity and opens an ImagePickDialog. When a bitmap arrives, onBitmapLoaded shows it in
 * that kind's preview, encodes it to Base64 in imageUrl, opens a progress popup and starts an
 * upload thread. handler19 reads result and selectedType, reports the outcome and dismisses the
 * popup. Submitting first requires houseCertUrl and carCertUrl to be non-null, then starts
 * AddBorrowImagesThread.
 */
package com.quanotix.invest.borrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanotix.invest.activity.BitmapCallback;
import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ImageLoader;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.ImagePickDialog;
import com.quanotix.invest.view.LoadingDialog2;

import java.util.ArrayList;

public class CreditMaterialView extends BaseLoadingView implements
        View.OnClickListener, BitmapCallback {

    /**
     * Last bitmap passed to onBitmapLoaded, including null when nothing was picked.
     */
    protected Bitmap bitmap;
    /**
     * Base64 text of the last non-null picked bitmap, produced by CommonUtils.bitmapToBase64.
     */
    String imageUrl;
    String houseCertUrl;
    String carCertUrl;
    String extraUrl1;
    String extraUrl2;
    String extraUrl3;
    /**
     * Upload file name chosen from selectedType in onBitmapLoaded. It keeps its earlier value when
     * the type matches no branch.
     */
    String fileName;
    /**
     * Progress popup opened for each upload. CreditMaterialHandler dismisses it after any message.
     */
    PopupWindow popup;
    /**
     * Upload outcome read by CreditMaterialHandler on message 0, where null is reported as a
     * server error.
     */
    protected SubmitBean result;
    private ImagePickDialog materialPopup;
    /**
     * Kind of the last clicked pick button, holding one of the literals assigned in onClick.
     * onBitmapLoaded compares it with ==, which matches because identical string literals are
     * interned to the same object.
     */
    String selectedType;
    final String tag = CreditMaterialView.class.getSimpleName();
    /**
     * Built with the no-argument Handler constructor, so this view must be constructed on a thread
     * with a looper, and its messages run there.
     */
    Handler handler19 = new CreditMaterialHandler(this);
    protected ArrayList items;

    private View rootView;
    Context context;

    ImageView houseImage;
    ImageView carImage;
    ImageView marryImage;
    ImageView educatImage;
    ImageView skillImage;
    ImageView phoneImage;
    ImageView weiboImage;
    ImageView warrantImage;
    ImageView sceneImage;
    ImageView mortgImage;
    ImageView otherImage;
    private TextView wenganText;
    TextView houseText;
    TextView carStatusText;
    TextView marryStatusText;
    TextView educatStatusText;
    TextView skillStatusText;
    TextView phoneStatusText;
    TextView weiboStatusText;
    TextView warrantStatusText;
    TextView sceneStatusText;
    TextView mortgStatusText;
    TextView otherStatusText;

    BorrowDetailActivity activity;
    ImageLoader imageLoader;

    /**
     * The context must be a BorrowDetailActivity, or the cast throws ClassCastException. The image
     * loader is built from that same activity.
     */
    public CreditMaterialView(Context context, View rootView) {
        super();
        this.context = context;
        this.activity = (BorrowDetailActivity) context;
        this.rootView = rootView;
        imageLoader = new ImageLoader(activity);
    }

    /**
     * Called on the UI thread by LoadSelectedPicturesTask when its load ends, whatever the result.
     */
    void onLoadComplete() {
        hideLoading();
    }

    private View findView(View view, int id) {
        return view.findViewById(id);
    }

    private void showMaterialPopup(View parent) {
        // Offsets place the popup near the anchor's middle. For a 200×120 anchor, x is 200/2−40 =
        // 60 and y is −120+30 = −90, which raises it from below the anchor to 30 px under the
        // anchor's top edge.
        popup = new LoadingDialog2(context, null);
        popup.showAsDropDown(parent, parent.getWidth() / 2 - 40,
                -parent.getHeight() + 30);
    }

    private void submitApply() {
        new AddBorrowImagesThread(this).start();
    }

    private boolean validateMaterials() {

        // Checks the house certificate first, then the car one, so at most one toast appears. The
        // other nine kinds are not required here.
        boolean valid = false;
        if (houseCertUrl == null) {
            ViewUtil.showToast(context, "请补充房产证");
        } else if (carCertUrl == null) {
            ViewUtil.showToast(context, "请补充汽车证明");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Must run before any click or bitmap callback, since those use the views found here. It wires
     * all eleven pick buttons and the submit button to onClick, then starts
     * LoadSelectedPicturesTask.
     */
    public void initViews() {
        houseImage = (ImageView) findView(rootView,
                R.id.choose_house_img);
        carImage = (ImageView) findView(rootView,
                R.id.choose_car_img);
        marryImage = (ImageView) findView(rootView,
                R.id.choose_marry_img);
        educatImage = (ImageView) findView(rootView,
                R.id.choose_educat_img);
        skillImage = (ImageView) findView(rootView,
                R.id.choose_skill_img);
        phoneImage = (ImageView) findView(rootView,
                R.id.choose_phone_img);
        weiboImage = (ImageView) findView(rootView,
                R.id.choose_weibo_img);
        warrantImage = (ImageView) findView(rootView,
                R.id.choose_warrant_img);
        sceneImage = (ImageView) findView(rootView,
                R.id.choose_scene_img);
        mortgImage = (ImageView) findView(rootView,
                R.id.choose_mortg_img);
        otherImage = (ImageView) findView(rootView,
                R.id.choose_other_img);

        wenganText = (TextView) findView(rootView,
                R.id.wengan);
        houseText = (TextView) findView(rootView,
                R.id.choose_house_tv);
        carStatusText = (TextView) findView(rootView,
                R.id.choose_car_status_tv);
        marryStatusText = (TextView) findView(rootView,
                R.id.choose_marry_status_tv);
        educatStatusText = (TextView) findView(rootView,
                R.id.choose_educat_status_tv);
        skillStatusText = (TextView) findView(rootView,
                R.id.choose_skill_status_tv);
        phoneStatusText = (TextView) findView(rootView,
                R.id.choose_phone_status_tv);
        weiboStatusText = (TextView) findView(rootView,
                R.id.choose_weibo_status_tv);
        warrantStatusText = (TextView) findView(rootView,
                R.id.choose_warrant_status_tv);
        sceneStatusText = (TextView) findView(rootView,
                R.id.choose_scene_status_tv);
        mortgStatusText = (TextView) findView(rootView,
                R.id.choose_mortg_status_tv);
        otherStatusText = (TextView) findView(rootView,
                R.id.choose_other_status_tv);

        rootView.findViewById(R.id.choose_house_btn)
                .setOnClickListener(this);
        rootView.findViewById(R.id.choose_car_btn)
                .setOnClickListener(this);

        findView(rootView, R.id.choose_marry_btn)
                .setOnClickListener(this);
        findView(rootView, R.id.choose_educat_btn)
                .setOnClickListener(this);
        findView(rootView, R.id.choose_skill_btn)
                .setOnClickListener(this);
        findView(rootView, R.id.choose_phone_btn)
                .setOnClickListener(this);
        findView(rootView, R.id.choose_weibo_btn)
                .setOnClickListener(this);
        findView(rootView, R.id.choose_warrant_btn)
                .setOnClickListener(this);
        findView(rootView, R.id.choose_scene_btn)
                .setOnClickListener(this);
        findView(rootView, R.id.choose_mortg_btn)
                .setOnClickListener(this);
        findView(rootView, R.id.choose_submit_btn)
                .setOnClickListener(this);
        findView(rootView, R.id.choose_other_btn)
                .setOnClickListener(this);
        bindViews(rootView);
        new LoadSelectedPicturesTask(this).execute(0);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {

        // The field is overwritten even with null, so an empty pick clears it while the previews,
        // imageUrl and fileName stay as they were.
        this.bitmap = bitmap;
        if (bitmap == null)
            return;
        // Encoded before the type is examined, so imageUrl is refreshed even when selectedType
        // matches no branch.
        imageUrl = CommonUtils.bitmapToBase64(bitmap);
        // Fallback anchor: if no branch matches, the popup anchors to the root view and the upload
        // still runs with the previous fileName.
        View parent = rootView;
        if (selectedType == "房产证") {
            fileName = "house.jpg";
            houseImage.setImageBitmap(bitmap);
            parent = houseImage;
        } else if (selectedType == "购车证明") {
            fileName = "car.jpg";
            carImage.setImageBitmap(bitmap);
            parent = carImage;
        } else if (selectedType == "结婚证") {
            fileName = "marry.jpg";
            marryImage.setImageBitmap(bitmap);
            parent = marryImage;
        } else if (selectedType == "学历证") {
            fileName = "educat.jpg";
            educatImage.setImageBitmap(bitmap);
            parent = educatImage;
        } else if (selectedType == "技能证") {
            fileName = "skill.jpg";
            skillImage.setImageBitmap(bitmap);
            parent = skillImage;
        } else if (selectedType == "微博") {
            fileName = "weibo.jpg";
            weiboImage.setImageBitmap(bitmap);
            parent = weiboImage;
        } else if (selectedType == "手机") {
            fileName = "phone.jpg";
            phoneImage.setImageBitmap(bitmap);
            parent = phoneImage;
        } else if (selectedType == "担保") {
            fileName = "warrant.jpg";
            warrantImage.setImageBitmap(bitmap);
            parent = warrantImage;
        } else if (selectedType == "现场") {
            fileName = "scene.jpg";
            sceneImage.setImageBitmap(bitmap);
            parent = sceneImage;
        } else if (selectedType == "抵押") {
            fileName = "mortg.jpg";
            mortgImage.setImageBitmap(bitmap);
            parent = mortgImage;
        } else if (selectedType == "其它") {
            fileName = "other.jpg";
            otherImage.setImageBitmap(bitmap);
            parent = otherImage;
        }
        // The popup is stored before the upload thread starts, so the handler's dismiss after this
        // upload finds it.
        showMaterialPopup(parent);
        uploadMaterial(selectedType);
    }

    /**
     * Overridable hook that passes the current type to UploadBorrowImageThread, running it on a
     * new thread.
     */
    protected void uploadMaterial(String type) {
        new UploadBorrowImageThread(this, type).start();
    }

    @Override
    public void onClick(View v) {

        // Each pick button only records its kind and falls out of the switch to open the picker.
        // Submit returns early, so no picker opens for it.
        switch (v.getId()) {

            case R.id.choose_house_btn:
                selectedType = "房产证";
                break;

            case R.id.choose_car_btn:
                selectedType = "购车证明";
                break;

            case R.id.choose_marry_btn:
                selectedType = "结婚证";
                break;

            case R.id.choose_educat_btn:
                selectedType = "学历证";
                break;

            case R.id.choose_skill_btn:
                selectedType = "技能证";
                break;

            case R.id.choose_phone_btn:
                selectedType = "手机";
                break;

            case R.id.choose_weibo_btn:
                selectedType = "微博";
                break;

            case R.id.choose_warrant_btn:
                selectedType = "担保";
                break;

            case R.id.choose_scene_btn:
                selectedType = "现场";
                break;

            case R.id.choose_mortg_btn:
                selectedType = "抵押";
                break;

            case R.id.choose_other_btn:
                selectedType = "其它";
                break;

            case R.id.choose_submit_btn:
                if (validateMaterials()) {
                    submitApply();
                }
                return;
        }
        // Registers this view through setImageCallback before the picker opens. onBitmapLoaded is
        // this view's BitmapCallback method.
        activity.setImageCallback(this);
        materialPopup = new ImagePickDialog(context, selectedType, 4);
        materialPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }
}
