/*
 * Follows a loan and then its borrower from the loan's detail, each once, and checks that a second
 * follow is refused. The followed loan must then appear in the list reached from the fourth main
 * tab. A second test shows that a user who is not signed in is sent to log in instead.
 */
package com.quanotix.invest.invest;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.idle;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.invest.InvestSteps.page;
import static com.quanotix.invest.invest.InvestSteps.rows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.InvestingFollowActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Before
    public void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void followingALoanOrItsBorrowerOnceThenRefusedAndListedInTheAccount() {
        // Signed in as user 3, investor2, before the main screen is built.
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), 3, "investor2");
        MainActivity main = InvestSteps.main();
        InvestDetailActivity detail = InvestSteps.openDetail(main, "家电消费借款");
        page(detail, 0, "家电消费借款");
        View follow = detail.findViewById(R.id.follow_borrow_btn);
        follow.performClick();
        // Waits for both the toast and the button to be enabled again, so the second tap comes
        // after the first request has finished.
        until("the follow", () -> ShadowToast.showedToast("关注此借款成功") && follow.isEnabled());
        follow.performClick();
        // The repeat tap reaches the server, which refuses it with its own message.
        until("the refusal", () -> ShadowToast.showedToast("你已关注过此借款"));
        View person = detail.findViewById(R.id.follow_person_btn);
        person.performClick();
        until("the follow of the borrower", () -> ShadowToast.showedToast("关注此人成功") && person.isEnabled());
        person.performClick();
        until("the refusal", () -> ShadowToast.showedToast("你已关注过此用户"));

        // Index 3 of the main tab host holds the screen with the focus_borrow_tv entry.
        main.getTabHost().setCurrentTab(3);
        idle(100);
        click(root(main.getLocalActivityManager().getCurrentActivity()), R.id.focus_borrow_tv);
        InvestingFollowActivity followed = launchNext(InvestingFollowActivity.class);
        ListView list = followed.findViewById(R.id.borrow_info_xListView);
        // The followed list loads asynchronously; its rows are joined so the title may be in any
        // row.
        until("the followed loans", () -> String.join("", rows(list)).contains("家电消费借款"));
    }

    @Test
    public void followingSendsAUserNotLoggedInToLogIn() {
        InvestDetailActivity detail = InvestSteps.openDetail(InvestSteps.main(), "家电消费借款");
        page(detail, 0, "家电消费借款");
        // With no signIn in this test, the follow tap must start the login screen.
        detail.findViewById(R.id.follow_borrow_btn).performClick();
        launchNext(LoginActivity.class);
    }
}
