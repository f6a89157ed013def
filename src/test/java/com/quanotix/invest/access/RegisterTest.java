package com.quanotix.invest.access;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launch;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.toast;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.access.AccessSteps.logIn;
import static com.quanotix.invest.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.RegisterActivity;
import com.quanotix.invest.util.PrefsUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.server();
    }

    @Test
    public void registersWithAnSmsCodeThenLogsIn() throws Exception {
        LoginActivity login = AccessSteps.loginFromMoreTab();
        click(root(login), R.id.login_register_btn);
        RegisterActivity register = launchNext(RegisterActivity.class);

        String code = fetchCode(register, "13912345678");
        fill(register, "newcomer", code);
        waitForToast("注册成功");

        LoginActivity next = launchNext(LoginActivity.class);
        logIn(next, "newcomer", "secret88", "登录成功");
        long id = server.state.first("users", "userName", "newcomer").getLong("id");
        assertEquals(id, PrefsUtils.getInt(next, "id", -1));
    }

    @Test
    public void refusesABadPhoneAWrongCodeAndATakenName() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        type(root(register), R.id.register_mobile_input_edt, "12345");
        click(root(register), R.id.register_mobile_verification_code_btn);
        // No wait here: the phone is checked on the main thread, so the toast is already shown
        // when the click returns.
        assertEquals("手机号码格式不正确", toast());

        String code = fetchCode(register, "13912345678");
        // Whatever code was sent, this picks one that differs from it: "111111" if the code is
        // "000000", else "000000".
        fill(register, "newcomer", code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码不正确");
        // The genuine code this time, so only the already seeded name investor1 is at fault.
        fill(register, "investor1", code);
        waitForToast("用户名已存在");
    }

    /** Asks for a code for the phone and reads it where the stand-in keeps it (the user's SMS). */
    private String fetchCode(RegisterActivity register, String phone) throws Exception {
        type(root(register), R.id.register_mobile_input_edt, phone);
        click(root(register), R.id.register_mobile_verification_code_btn);
        waitForToast("成功获取验证码");
        return server.state.first("smsCodes", "cellPhone", phone).getString("code");
    }

    private static void fill(RegisterActivity register, String name, String code) {
        type(root(register), R.id.register_username_input_edt, name);
        type(root(register), R.id.register_pwd_input_edt, "secret88");
        type(root(register), R.id.register_pwd_input_again_edt, "secret88");
        type(root(register), R.id.register_check_code_input_edt, code);
        click(root(register), R.id.register_btn);
    }
}
