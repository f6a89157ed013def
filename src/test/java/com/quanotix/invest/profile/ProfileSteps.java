package com.quanotix.invest.profile;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.idle;
import static com.quanotix.invest.AppTestSupport.root;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The steps the profile tests share: reaching the account tab's entries signed in, and picking from a list popup. */
final class ProfileSteps {

    private ProfileSteps() {}

    /** Signs in as a seed user and clicks an entry of the account tab's first page. */
    static void accountEntry(long uid, String name, int id) {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), uid, name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getTabHost().setCurrentTab(3);
        idle(100);
        click(root(main.getLocalActivityManager().getCurrentActivity()), id);
    }

    /** Clicks the row showing text in the list popup shown last (ListPickerDialog). */
    static void pick(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.popup_bottom_lv);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " to pick");
    }

    /** Waits until the loading dialog a screen put up while it loads its data is gone. */
    static void loaded(String what) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.until(what, () -> dialog == null || !dialog.isShowing());
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
