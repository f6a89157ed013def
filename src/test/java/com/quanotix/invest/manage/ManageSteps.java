package com.quanotix.invest.manage;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.InvestConfirmActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.InvestingFollowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    /** investor1 fills loan 11 (家电消费借款, 3000 of 4000 left) from the list of loans being bid on. */
    static void fillLoan11() {
        entry(1, "investor1", R.id.bidding_borrow_tv);
        ListView bidding = loaded(launchNext(InvestingFollowActivity.class));
        tap(bidding, find(bidding, "家电消费借款"));
        invest("家电消费借款", "3000");
    }

    /** On the confirm screen the app opened for the loan with the title: investor1 invests the amount. */
    static void invest(String title, String amount) {
        InvestConfirmActivity confirm = launchNext(InvestConfirmActivity.class);
        until("the loan", () -> title.contentEquals(((TextView) confirm.findViewById(R.id.confirm_title_tv)).getText()));
        type(root(confirm), R.id.confirm_change_edt, amount);
        type(root(confirm), R.id.confirm_password_edt, "trade123");
        click(root(confirm), R.id.confirm_immed_invest_btn);
        until("the investment", () -> ShadowToast.showedToast("投标成功 "));
    }
}
