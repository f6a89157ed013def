package com.quanotix.invest.borrow;

import static com.quanotix.invest.AppTestSupport.pick;
import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.idle;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.signIn;
import static com.quanotix.invest.AppTestSupport.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.MainActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The steps the borrow tests share: reaching the loan type screen and a type's pages from the app's start. */
final class BorrowSteps {

    private BorrowSteps() {}

    /** The borrow tab (loan types) as the main screen shows it. */
    static Activity borrowTab() {
        MainActivity main = AppTestSupport.mainScreen();
        main.getTabHost().setCurrentTab(1);
        idle(100);
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** Signs the user in, clicks the loan type item and opens the detail screen it starts, waiting for its init answer. */
    static BorrowDetailActivity openType(long uid, String name, int itemId) {
        signIn(RuntimeEnvironment.getApplication(), uid, name);
        click(root(borrowTab()), itemId);
        BorrowDetailActivity detail = launchNext(BorrowDetailActivity.class);
        until("the loan type's init answer", () -> detail.findViewById(com.quanotix.invest.activity.R.id.details_progressBar).getVisibility() == View.GONE);
        return detail;
    }

    /** The page of the detail screen that carries this tag. */
    static View page(BorrowDetailActivity detail, String tag) {
        View page = BorrowDetailActivity.viewPager.findViewWithTag(tag);
        if (page == null) {
            throw new AssertionError("no page " + tag);
        }
        return page;
    }


    /** Clicks the view until it opens a list popup (the list's data may still be loading), then picks the item. */
    static void choose(View view, String text) {
        until("the list of " + text, () -> {
            view.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        pick(text);
    }

    /** Shows the page at index as a swipe would, which loads its form. */
    static View show(int index, String tag) {
        BorrowDetailActivity.viewPager.setCurrentItem(index);
        idle(100);
        return BorrowDetailActivity.viewPager.findViewWithTag(tag);
    }

    /** The message of the confirm dialog showing; clicks its confirm button. */
    static String confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        return message;
    }

    /** Clicks the view that opens the picture picker, takes a photo there and hands it back as the camera would. */
    static void takePhoto(BorrowDetailActivity detail, View button) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        button.performClick();
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof Button && ((Button) picker.getChildAt(i)).getText().toString().equals("拍照")) {
                picker.getChildAt(i).performClick();
            }
        }
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    /** The text a view of the page shows, trimmed. */
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString().trim();
    }

}
