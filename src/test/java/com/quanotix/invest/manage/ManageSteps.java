package com.quanotix.invest.manage;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.until;

import android.app.Activity;
import android.widget.ListView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.R;
import org.robolectric.RuntimeEnvironment;

/** The steps the manage tests share: reaching the account tab's management pages signed in, and reading their lists. */
final class ManageSteps {

    private ManageSteps() {}

    /** Signs in as a seed user, opens the account tab and clicks an entry of its investment or loan management page. */
    static void entry(long uid, String name, int id) {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), uid, name);
        click(root(AppTestSupport.tab(3)), id);
    }

    /** The list of the shared list screen (activity_borrow_info), once it shows rows. */
    static ListView loaded(Activity screen) {
        ListView list = screen.findViewById(R.id.borrow_info_xListView);
        until("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    /** How many data rows the list holds. */
    static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The first data row (counted from 0) whose texts hold text, or -1. */
    static int find(ListView list, String text) {
        for (int i = 0; i < count(list); i++) {
            if (row(list, i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts the row of list item i (counted from 0) shows. */
    static String row(ListView list, int i) {
        int position = list.getHeaderViewsCount() + i;
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** Clicks list item i (counted from 0) as a tap would. */
    static void tap(ListView list, int i) {
        int position = list.getHeaderViewsCount() + i;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
