/*
 * Checks the credit identification screen reached from the account tab. open signs in a seed user,
 * clicks the credit entry, and uses loaded to wait for the loading dialog to close. assertItem
 * compares a status label's text and colour. PersonalInfoTest also calls open and assertItem, so
 * both must keep their package-visible static signatures. The second test follows the status
 * labels as links to the personal and work data screens, then reaches the credit explanation from
 * the More tab.
 */
package com.quanotix.invest.profile;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.idle;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.profile.ProfileSteps.accountEntry;
import static com.quanotix.invest.profile.ProfileSteps.loaded;
import static com.quanotix.invest.profile.ProfileSteps.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.CreditExplainActivity;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.MyAccountPerWorkInfoActivtiy;
import com.quanotix.invest.activity.MyAccountPersonalInfoActivity;
import com.quanotix.invest.activity.MyCreditIdentificationAcitivity;
import com.quanotix.invest.activity.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditIdentificationTest {

    /**
     * The order matters: loaded takes the latest dialog, so it must run right after launchNext,
     * when that dialog is the one the new screen put up.
     */
    static MyCreditIdentificationAcitivity open(long uid, String name) {
        accountEntry(uid, name, R.id.credit_tv);
        MyCreditIdentificationAcitivity screen = launchNext(MyCreditIdentificationAcitivity.class);
        loaded("the credit items");
        return screen;
    }

    /**
     * The colour resource is resolved through getResources().getColor, because getCurrentTextColor
     * returns a resolved ARGB int, not a resource id.
     */
    static void assertItem(Activity screen, int id, String status, int color) {
        TextView view = screen.findViewById(id);
        assertEquals(status, view.getText().toString());
        assertEquals(screen.getResources().getColor(color), view.getCurrentTextColor());
    }

    @Test
    public void itemsShowTheirStatusMarkAndColour() {
        AppTestSupport.server();
        // Seed user 3 has personal data passed with mark 10 and work data under review with mark
        // 0, so the total shown is 10.
        MyCreditIdentificationAcitivity screen = open(3, "investor2");
        assertItem(screen, R.id.person_info_authen_status_tv, "通过", R.color.black);
        assertEquals("10", text(screen, R.id.person_info_mark_tv));
        assertItem(screen, R.id.work_info_authen_status_tv, "审核中", R.color.green);
        assertEquals("0", text(screen, R.id.work_info_mark_tv));
        assertItem(screen, R.id.identity_authen_status_tv, "未上传", R.color.red);
        assertEquals("10", text(screen, R.id.credit_total_mark_tv));
        assertEquals("[HR]", text(screen, R.id.credit_level_tv));
    }

    @Test
    public void linksOpenTheDataScreensAndTheExplanationOpens() {
        AppTestSupport.server();
        // Seed user 1 has no personal data yet, so its status shows the red not-uploaded label.
        MyCreditIdentificationAcitivity screen = open(1, "investor1");
        assertItem(screen, R.id.person_info_authen_status_tv, "未上传", R.color.red);
        // The status labels act as links; each click must launch the matching data screen.
        click(root(screen), R.id.person_info_authen_status_tv);
        launchNext(MyAccountPersonalInfoActivity.class);
        click(root(screen), R.id.work_info_authen_status_tv);
        launchNext(MyAccountPerWorkInfoActivtiy.class);

        MainActivity main = AppTestSupport.mainScreen();
        // Tab 4 is selected directly on the tab host rather than by clicking its tab view; the
        // idle lets its activity start before getCurrentActivity is read.
        main.getTabHost().setCurrentTab(4);
        idle(100);
        click(root(main.getLocalActivityManager().getCurrentActivity()), R.id.more_ll_instructions);
        CreditExplainActivity explain = launchNext(CreditExplainActivity.class);
        assertEquals("信用说明", text(explain, R.id.title_tv));
    }
}
