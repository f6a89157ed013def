package com.quanotix.invest.creditor;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.idle;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.until;

import android.view.View;
import android.widget.TabHost;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.MyAccountActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.ManageTransBaseActivity;
import org.robolectric.RuntimeEnvironment;

/** The steps the creditor tests share: the credit management page from the app's start and its list screens. */
final class CreditorSteps {

    private CreditorSteps() {}

    /** Signs in as a seed user, opens the account tab, its credit management page, and taps the entry id. */
    static <T extends ManageTransBaseActivity> T open(long uid, String name, int id, Class<T> screen) {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), uid, name);
        MainActivity main = AppTestSupport.mainScreen();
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



}
