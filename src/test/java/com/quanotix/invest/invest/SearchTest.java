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
import android.widget.CheckBox;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.SearchActivity;
import com.quanotix.invest.activity.group.InvestActivity;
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
        until("the first page", () -> rows(list.listView).size() == 5);

        click(root(main), R.id.search_btn);
        Intent request = nextStarted();
        SearchActivity search = launch(SearchActivity.class, request);
        ((CheckBox) search.findViewById(R.id.search_warrant_ck)).setChecked(true);
        click(root(search), R.id.search_purpose_tv);
        pick("房屋装修");
        click(root(search), R.id.top_right_btn);
        assertTrue(search.isFinishing());

        shadowOf(list).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        until("the matching loans", () -> rows(list.listView).size() == 1);
        assertTrue(rows(list.listView).get(0).contains("房屋装修借款"));
    }
}
