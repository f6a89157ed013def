/*
 * Drives the app's start in Robolectric, with the server from AppTestSupport.server() set up
 * before every test. One case launches the splash and follows it into the main screen. The other
 * cases take the main screen from AppTestSupport.mainScreen and check its five tabs, the two title
 * bar buttons and the back key's double-press exit. The title and back helpers are shared by the
 * cases.
 */
package com.quanotix.invest.start;

import static com.quanotix.invest.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.BorrowActivity;
import com.quanotix.invest.activity.CounterActivity;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.MoreActivity;
import com.quanotix.invest.activity.MyAccountActivity;
import com.quanotix.invest.activity.OpenActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.SearchActivity;
import com.quanotix.invest.activity.group.InvestActivity;
import com.quanotix.invest.activity.group.TransActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: splash, the main screen's tabs, its title bar buttons and leaving with back. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    @Test
    public void splashFadesInThenMainShowsFiveTabsWithTheInvestList() {
        // setup() takes the splash through create, start and resume. The splash finishes itself
        // once its fade-in ends, and only after that is the main screen expected as the next
        // started activity.
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class).setup().get();
        AppTestSupport.until("the splash's fade-in to end", open::isFinishing);
        MainActivity main = AppTestSupport.launchNext(MainActivity.class);

        // The main screen first shows a launch image and hides it (GONE) after a fade-out. Waiting
        // for that means the tab content read below belongs to the settled screen.
        AppTestSupport.until("the launch image to fade out", () -> main.findViewById(R.id.lanch_img).getVisibility() == View.GONE);
        assertEquals(5, main.getTabHost().getTabWidget().getTabCount());
        assertEquals("我要理财", title(main));
        // The tab host runs each tab as a child activity of the LocalActivityManager, so its
        // current activity is the tab's screen. At start that is the invest screen.
        Activity invest = main.getLocalActivityManager().getCurrentActivity();
        assertTrue(invest instanceof InvestActivity);
        ListView list = invest.findViewById(R.id.invest_xListView);
        // The loans arrive from the server asynchronously, so the count is polled. The next wait
        // then needs at least one title from the server's loans table to appear in the rows' text.
        AppTestSupport.until("the loan list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        AppTestSupport.until("a loan's title in the list", () -> stubs.StubServer.start().state.all("loans").stream()
                .anyMatch(loan -> AppTestSupport.texts(list).contains(loan.optString("borrowTitle"))));
    }

    @Test
    public void tabImagesSwitchScreensAndTitle() {
        MainActivity main = AppTestSupport.mainScreen();
        // The three arrays run in step: the tab image id, the title expected after clicking it,
        // and the class of the child activity shown. The invest tab comes last, so the first click
        // moves away from the screen shown at start and every step is a real switch.
        int[] tabs = {R.id.tab_borrow_img, R.id.tab_transfer, R.id.tab_account, R.id.tab_more, R.id.tab_invest};
        String[] titles = {"我要借款", "债权转换", "账户中心", "更多", "我要理财"};
        Class<?>[] screens = {BorrowActivity.class, TransActivity.class, MyAccountActivity.class, MoreActivity.class, InvestActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            click(AppTestSupport.root(main), tabs[i]);
            // A short idle lets the tab switch and the title update run on the main looper before
            // the checks.
            AppTestSupport.idle(100);
            assertEquals(titles[i], title(main));
            assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // A finger on a tab's word (it lies over the tab's image) switches the tab too.
        for (int i = 0; i < tabs.length; i++) {
            // The word is child 1 of the parent that holds the tab image. The first loop ends on
            // the invest tab, so the first tap here switches to the borrow tab and each title
            // check sees a change.
            AppTestSupport.tap(((ViewGroup) main.findViewById(tabs[i]).getParent()).getChildAt(1));
            assertEquals(titles[i], title(main));
        }
    }

    @Test
    public void titleButtonsOpenSearchAndCalculator() {
        MainActivity main = AppTestSupport.mainScreen();
        click(AppTestSupport.root(main), R.id.search_btn);
        AppTestSupport.launchNext(SearchActivity.class);
        click(AppTestSupport.root(main), R.id.counter_btn);
        AppTestSupport.launchNext(CounterActivity.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceOnlyHints() {
        MainActivity main = AppTestSupport.mainScreen();
        // The first back press only shows the exit hint toast.
        back(main);
        assertEquals("请再按一次退出程序", AppTestSupport.toast());
        // Waiting 2100 ms lets the two-second window lapse, so the next press counts as a first
        // press again and the screen stays.
        AppTestSupport.idle(2100);
        back(main);
        assertFalse(main.isFinishing());
        // This press comes 1500 ms after the previous one, inside the window, so it finishes the
        // screen. idle(10) lets the key handling run before isFinishing is read.
        AppTestSupport.idle(1500);
        back(main);
        AppTestSupport.idle(10);
        assertTrue(main.isFinishing());
    }

    /**
     * Dispatches both the down and the up event, as a real key press delivers them, so the screen
     * sees a complete press.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Reads the main screen's top bar text, which changes with the selected tab.
     */
    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.main_top_tv)).getText().toString();
    }
}
