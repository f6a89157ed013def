/*
 * Drives the invest tab's loan list through the search screen against the stub server and checks
 * that each chosen filter narrows the rows, including when a second page is loaded. The search
 * helper taps the main activity's search button, starts the search screen from the intent that
 * button started, sets the warrant box and a purpose, and confirms. It then hands the search
 * screen's result back to the list activity itself, because Robolectric does not carry results
 * between activities. footer reads the adapter's last view, and a zero height means no more-link
 * is offered.
 */
package com.quanotix.invest.invest;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launch;
import static com.quanotix.invest.AppTestSupport.nextStarted;
import static com.quanotix.invest.AppTestSupport.pick;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.invest.InvestSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.SearchActivity;
import com.quanotix.invest.activity.group.InvestActivity;
import java.util.HashSet;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void chosenFiltersShowOnlyMatchingLoans() {
        MainActivity main = InvestSteps.main();
        InvestActivity list = InvestSteps.investTab(main);
        // Waiting for the full first page of five rows first keeps the initial load from being
        // mistaken for a search result in the counts below.
        until("the first page", () -> rows(list.listView).size() == 5);

        // The warrant box ticked together with the 房屋装修 purpose matches a single loan.
        search(main, list, true, "房屋装修");
        until("the matching loans", () -> rows(list.listView).size() == 1);
        assertTrue(rows(list.listView).get(0).contains("房屋装修借款"));
        // Selecting the last position scrolls to the end, where the footer would appear, and the
        // short idle lets the list lay out before its height is read.
        list.listView.setSelection(list.listView.getCount() - 1); // scrolled to the end: no 查看更多 for one page
        AppTestSupport.idle(100);
        assertEquals(0, footer(list).getHeight());

        // Six loans are for 生意周转, two pages: loading more keeps to them.
        search(main, list, false, "生意周转");
        // The first five of the six matching loans fill a page, so the footer has to be clicked to
        // reach the sixth.
        until("the first matching page", () -> rows(list.listView).size() == 5);
        footer(list).performClick();
        AppTestSupport.settle();
        until("the second page", () -> rows(list.listView).size() > 5);
        List<String> shown = rows(list.listView);
        // Six distinct row texts show that the second page added the one remaining loan and did
        // not repeat rows from the first page.
        assertEquals(6, new HashSet<>(shown).size());
        // The joined rows become the failure message, so a stray row from another purpose is
        // visible when the check fails.
        assertTrue(String.join("", shown), shown.stream().allMatch(row -> row.contains("生意周转")));

        search(main, list, true, "教育培训"); // no match
        until("no loans", () -> rows(list.listView).isEmpty());
        list.listView.setSelection(list.listView.getCount() - 1);
        AppTestSupport.idle(100);
        assertEquals(0, footer(list).getHeight());
    }

    /**
     * Leaves the list activity reloaded with the chosen warrant and purpose filters, ready to be
     * read after AppTestSupport.settle.
     */
    private static void search(MainActivity main, InvestActivity list, boolean warrant, String purpose) {
        click(root(main), R.id.search_btn);
        // The same intent is passed to launch and to receiveResult, so the delivered result
        // matches the request the app made.
        Intent request = nextStarted();
        SearchActivity search = launch(SearchActivity.class, request);
        ((CheckBox) search.findViewById(R.id.search_warrant_ck)).setChecked(warrant);
        click(root(search), R.id.search_purpose_tv);
        pick(purpose);
        click(root(search), R.id.top_right_btn);
        // The result code and intent are read only after this check, once confirming has finished
        // the search screen.
        assertTrue(search.isFinishing());
        shadowOf(list).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppTestSupport.settle();
    }

    /**
     * getView with a null convertView builds a fresh view for the last adapter position, which the
     * tests take to be the load-more footer.
     */
    private static View footer(InvestActivity list) {
        ListAdapter adapter = list.listView.getAdapter();
        return adapter.getView(adapter.getCount() - 1, null, list.listView);
    }
}
