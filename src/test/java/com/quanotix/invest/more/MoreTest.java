/*
 * Drives the More tab of the main screen in a Robolectric run against a stub server. Each test
 * opens the tab through moreTab, clicks a row, and checks the screen that launchNext returns. The
 * info screens are checked for their title, a content phrase, and that the back button finishes
 * them. The feedback screen is checked in two ways: it is refused without sign-in or text, and
 * after a successful submit the record is read from the stub server's state. setUp reassigns
 * server and main before every test, and moreTab depends on main.
 */
package com.quanotix.invest.more;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.AboutActivity;
import com.quanotix.invest.activity.CreditExplainActivity;
import com.quanotix.invest.activity.FeedbackActivity;
import com.quanotix.invest.activity.HelperActivity;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.RepaymentMethodActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

/** The More tab: help, repayment methods, credit explanation, about, feedback (addFeedback.do). */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * The stub backend; its state is read to see what the app stored, here the feedbacks
     * collection.
     */
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        main = AppTestSupport.mainScreen();
    }

    /**
     * Clicks the More tab and idles briefly so the tab's activity is started, then returns the tab
     * host's current activity; this needs main, which setUp sets.
     */
    private Activity moreTab() {
        click(root(main), R.id.tab_more);
        AppTestSupport.idle(100);
        return main.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void infoScreensOpenWithTheirContentsAndGoBack() {
        Activity more = moreTab();
        // The four arrays are parallel: index i pairs a row id with the screen class that row
        // opens, that screen's title, and a phrase its text must contain. For example, i = 1
        // clicks the repayment row and expects RepaymentMethodActivity.
        int[] rows = {R.id.more_ll_help, R.id.more_ll_repayment, R.id.more_ll_instructions, R.id.more_ll_about};
        Class<?>[] screens = {HelperActivity.class, RepaymentMethodActivity.class, CreditExplainActivity.class, AboutActivity.class};
        String[] titles = {"帮助中心", "还款方式", "信用说明", "关于我们"};
        String[] contents = {"如何投资", "按月等额本息还款", "信用等级", "投资人可以浏览借款"};
        for (int i = 0; i < rows.length; i++) {
            click(root(more), rows[i]);
            // asSubclass narrows the Class<?> element to a Class of an Activity subtype, which
            // launchNext accepts.
            Activity screen = AppTestSupport.launchNext(screens[i].asSubclass(Activity.class));
            String texts = AppTestSupport.texts(root(screen));
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
            assertTrue(texts, texts.contains(contents[i]));
            click(root(screen), R.id.title_back_btn);
            // The back button must finish the screen, so the next loop round clicks a row on the
            // same more activity.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void feedbackIsKeptAndTheAnswerShown() throws Exception {
        // Signing in first matters: the last test shows that an unsigned click on the feedback row
        // leads to LoginActivity instead.
        AppTestSupport.signIn(main, 1, "investor1");
        click(root(moreTab()), R.id.more_ll_feedback);
        FeedbackActivity feedback = AppTestSupport.launchNext(FeedbackActivity.class);
        // The content holds escaped double quotes, so the assertion on the stored record checks
        // that they survive the submit unchanged.
        AppTestSupport.type(root(feedback), R.id.feed_back_content_et, "希望增加\"自动投标\"提醒");
        click(root(feedback), R.id.top_right_btn);
        AppTestSupport.until("the answer", () -> "提交成功".equals(AppTestSupport.toast()));

        // The feedbacks record is looked up by userId 1, the id signIn was given.
        JSONObject kept = server.state.first("feedbacks", "userId", 1);
        assertEquals("希望增加\"自动投标\"提醒", kept.getString("content"));
        // After a successful submit the input field is expected to be cleared.
        assertEquals("", ((TextView) feedback.findViewById(R.id.feed_back_content_et)).getText().toString());
    }

    @Test
    public void feedbackNeedsLoginAndText() {
        Activity more = moreTab();
        click(root(more), R.id.more_ll_feedback);
        // Without sign-in the feedback row opens the login screen instead of the feedback screen.
        AppTestSupport.launchNext(LoginActivity.class);

        AppTestSupport.signIn(main, 1, "investor1");
        // The same more activity is reused after signing in, since the login screen was launched
        // from it.
        click(root(more), R.id.more_ll_feedback);
        FeedbackActivity feedback = AppTestSupport.launchNext(FeedbackActivity.class);
        click(root(feedback), R.id.top_right_btn);
        // A fixed idle rather than until is used here. The toast and the empty feedbacks
        // collection then show that the empty submit was refused without storing anything.
        AppTestSupport.idle(500);
        assertEquals("请输入您要反馈的内容", AppTestSupport.toast());
        assertTrue(server.state.all("feedbacks").isEmpty());
    }
}
