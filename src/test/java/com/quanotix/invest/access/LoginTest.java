package com.quanotix.invest.access;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launch;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.toast;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.access.AccessSteps.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.auth.AuthHelper;
import com.quanotix.invest.util.PrefsUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void logsInFromTheMoreTabAndKeepsTheUserId() {
        LoginActivity login = AccessSteps.loginFromMoreTab();
        logIn(login, "investor1", "invest123", "登录成功");

        assertTrue(login.isFinishing());
        assertTrue(PrefsUtils.getBoolean(login, "isLogin", false));
        assertEquals("王小明", PrefsUtils.getString(login, "realname", ""));
        // The uid comes from the stored login, so "1" here is investor1's id in the seed data.
        assertTrue(AuthHelper.buildAuthJson(login, "{}").contains("\"uid\":\"1\""));
    }

    @Test
    public void refusesAWrongPasswordAndEmptyFields() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(root(login), R.id.login_btn);
        // Read right after the click with no wait, so the empty-field checks run on the main
        // thread before any request is sent.
        assertEquals("请输入用户名", toast());
        type(root(login), R.id.login_username_input_edt, "investor1");
        click(root(login), R.id.login_btn);
        assertEquals("请输入密码", toast());

        logIn(login, "investor1", "wrong-password", "用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(PrefsUtils.getBoolean(login, "isLogin", false));
    }
}
