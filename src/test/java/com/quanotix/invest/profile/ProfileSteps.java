package com.quanotix.invest.profile;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.root;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The steps the profile tests share: reaching the account tab's entries signed in, and picking from a list popup. */
final class ProfileSteps {

    private ProfileSteps() {}

    /** Signs in as a seed user and clicks an entry of the account tab's first page. */
    static void accountEntry(long uid, String name, int id) {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), uid, name);
        click(root(AppTestSupport.tab(3)), id);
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
