package com.quanotix.invest.creditor;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.idle;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.MyAccountActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.ManageTransBaseActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The steps the creditor tests share: the credit management page from the app's start and its list screens. */
final class CreditorSteps {

    private CreditorSteps() {}

    /** Signs in as a seed user, opens the account tab, its credit management page, and taps the entry id. */
    static <T extends ManageTransBaseActivity> T open(long uid, String name, int id, Class<T> screen) {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), uid, name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getTabHost().setCurrentTab(3);
        MyAccountActivity account = (MyAccountActivity) main.getLocalActivityManager().getCurrentActivity();
        ((TabHost) account.findViewById(R.id.account_center_tabhost)).setCurrentTab(3);
        idle(100);
        click(root(account), id);
        return launchNext(screen);
    }

    /** Waits until the list screen shows rows (or its empty view) and returns the list's rows, one text block each. */
    static String rows(ManageTransBaseActivity screen) {
        until("the list", () -> screen.adapter != null || texts(root(screen)).contains("无此信息记录"));
        StringBuilder out = new StringBuilder();
        for (int i = 0; screen.adapter != null && i < screen.adapter.getCount(); i++) {
            out.append(texts(row(screen, i))).append("----\n");
        }
        return out.toString();
    }

    /** The view of row i, counted from 0, as the list shows it. */
    static View row(ManageTransBaseActivity screen, int i) {
        return screen.adapter.getView(i, null, screen.listView);
    }

    /** The first row whose texts hold the text. */
    static View rowWith(ManageTransBaseActivity screen, String text) {
        rows(screen);
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            View row = row(screen, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + rows(screen));
    }

    /** Picks the item with this text in the list popup that is showing. */
    static void pick(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.popup_bottom_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    static void waitForToast(String text) {
        until("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Waits until the screen shows the text. */
    static void waitForText(Activity screen, String text) {
        until("the text " + text, () -> texts(root(screen)).contains(text));
    }
}
