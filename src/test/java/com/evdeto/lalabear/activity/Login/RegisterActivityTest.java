/*
 * RegisterActivity serves both sign-up and password reset; which one depends on the LoginActivity
 * button that opened it, and the titles differ each way. Every flow takes its SMS code from the
 * test server through Accounts.sendCode. Sign-up ends on the home screen with the user stored.
 * Reset finishes the screen and stores the new password. Missing fields are refused at once on the
 * click.
 */
package com.evdeto.lalabear.activity.Login;

import static com.evdeto.lalabear.activity.Login.Accounts.click;
import static com.evdeto.lalabear.activity.Login.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import app.model.UserInfo;
import app.prefs.user.UserPrefs;

import com.evdeto.lalabear.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /** The screen as LoginActivity opens it from the given button. */
    private RegisterActivity open(int button) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, button);
        // The intent is read straight after the click, with no polling, and becomes the new
        // screen's launch intent.
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static String text(RegisterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void registersWithSmsCodeAfterReadingTheAgreement() {
        RegisterActivity register = open(R.id.btnRegister);
        assertEquals("用户注册", text(register, R.id.tvTitle));
        // Waits for the agreement text to arrive, so the popup opened next has text to check.
        Backend.waitFor(() -> !register.protocolHtml.isEmpty());
        click(register, R.id.btnProtocol);
        // The popup is found as the latest one the application's shadow has seen, not through the
        // screen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView protocol = popup.getContentView().findViewById(R.id.tvProtocol);
        assertTrue(protocol.getText().length() > 0);
        popup.getContentView().findViewById(R.id.btnClose).performClick();
        assertFalse(popup.isShowing());

        String phone = "13600000401";
        type(register, R.id.etvVerify, Accounts.sendCode(register, phone));
        type(register, R.id.etvPassword, "pw401");
        click(register, R.id.btnRegister);

        Accounts.assertHome(Accounts.next(register));
        assertEquals("登录成功", Accounts.toast());
        UserInfo user = UserPrefs.getInstance().getUser();
        assertEquals(phone, user.getMobile());
        assertEquals("pw401", user.getPassword());
    }

    @Test
    public void forgottenPasswordIsReset() {
        String phone = "13600000402";
        // The account must exist on the server before its password can be reset; register also
        // drops it from the local prefs, so the stored user checked below comes from the reset.
        Accounts.register(phone, "old402");
        RegisterActivity reset = open(R.id.btnForgetPw);
        assertEquals("忘记密码", text(reset, R.id.tvTitle));
        assertEquals("重置新密码", text(reset, R.id.tvPregister));
        type(reset, R.id.etvVerify, Accounts.sendCode(reset, phone));
        type(reset, R.id.etvPassword, "new402");
        click(reset, R.id.btnRegister);

        Accounts.waitForToast("密码修改成功");
        // A reset closes the screen instead of going home.
        assertTrue(reset.isFinishing());
        UserInfo user = UserPrefs.getInstance().getUser();
        assertEquals(phone, user.getMobile());
        assertEquals("new402", user.getPassword());
    }

    @Test
    public void missingFieldsAndWrongCodeAreRefusedAndHaveAccountGoesToLogin() {
        RegisterActivity register = open(R.id.btnRegister);
        String phone = "13600000403";
        String code = Accounts.sendCode(register, phone);
        // Both fields are empty here and the password is reported first; once a password is typed,
        // the missing code is reported next. Both toasts come straight from the click, with no
        // wait.
        click(register, R.id.btnRegister);
        assertEquals("请输入密码", Accounts.toast());
        type(register, R.id.etvPassword, "pw403");
        click(register, R.id.btnRegister);
        assertEquals("请输入验证码", Accounts.toast());

        // The typed code always differs from the sent one: 000000, or 111111 when the server
        // happened to send 000000.
        type(register, R.id.etvVerify, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btnRegister);
        Accounts.waitForToast("验证码错误");
        assertNull(shadowOf(register).getNextStartedActivity());

        click(register, R.id.btnHaveAccount);
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // Going to the login screen also finishes this one.
        assertTrue(register.isFinishing());
    }
}
