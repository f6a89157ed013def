package com.quanotix.invest.invest;

import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.until;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.adapter.InvestPagerAdapter;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.group.InvestActivity;
import java.util.ArrayList;
import java.util.List;

/** The steps the invest tests share. */
final class InvestSteps {

    private InvestSteps() {}

    /** The main screen as the start hands it on, showing its first tab (invest). */
    static MainActivity main() {
        return AppTestSupport.mainScreen();
    }

    static InvestActivity investTab(MainActivity main) {
        main.getTabHost().setCurrentTab(0);
        return (InvestActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    /** Opens the loan showing title on the invest tab's first page, as a tap on its row does. */
    static InvestDetailActivity openDetail(MainActivity main, String title) {
        InvestActivity list = investTab(main);
        until("the first page", () -> rows(list.listView).size() == 5);
        row(list.listView, title).findViewById(R.id.item_invest_linearLayout).performClick();
        return launchNext(InvestDetailActivity.class);
    }

    /** Waits until the detail's page at index (in the order of its tabs) shows every text. */
    static void page(InvestDetailActivity detail, int index, String... expected) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.invest_detail_viewpager);
        until("page " + index + " showing " + String.join(", ", expected), () -> {
            String shown = texts(((InvestPagerAdapter) pager.getAdapter()).getViewAt(index));
            for (String text : expected) {
                if (!shown.contains(text)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Shows the detail's page at index through its tab. */
    static View tab(InvestDetailActivity detail, int index) {
        ((TabHost) detail.findViewById(R.id.invest_detail_tabhost)).setCurrentTab(index);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.invest_detail_viewpager);
        return ((InvestPagerAdapter) pager.getAdapter()).getViewAt(index);
    }

    /** What each row of the list shows, row by row as its adapter binds it (headers and footers left out). */
    static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /** The row of the list showing text. */
    static View row(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row showing " + text);
    }
}
