/*
 * Signs in by writing the prefs directly, logs out from the More tab, then checks that the stored
 * login and the uid in request JSON are gone and that the account tab sends the user to the login
 * screen.
 */
package com.quanotix.invest.access;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.signIn;
import static com.quanotix.invest.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.auth.AuthHelper;
import com.quanotix.invest.util.PrefsUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logsOutFromTheMoreTabAndTheAccountAsksForLoginAgain() {
        AppTestSupport.server();
        signIn(RuntimeEnvironment.getApplication(), 1, "investor1");
        Activity more = com.quanotix.invest.AppTestSupport.tab(4);
        // The exit button must be showing here, since signIn stored the login before the tab was
        // built.
        assertEquals(View.VISIBLE, more.findViewById(R.id.exit_login_btn).getVisibility());

        click(root(more), R.id.exit_login_btn);
        assertEquals("成功退出登录", toast());
        assertFalse(PrefsUtils.getBoolean(more, "isLogin", false));
        assertFalse(AuthHelper.buildAuthJson(more, "{}").contains("\"uid\":\"1\""));

        AccessSteps.accountEntry(R.id.login_pwd_reset_tv);
        // With no login, the account tab's password entry starts LoginActivity; launchNext fails
        // if any other screen is started.
        launchNext(LoginActivity.class);
    }
}
