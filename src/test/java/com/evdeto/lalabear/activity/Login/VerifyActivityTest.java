/*
 * Covers SMS-code login. LoginActivity's btnVerifyLogin opens VerifyActivity with the typed phone.
 * A code requested there from the test server logs an existing account in, and a wrong code is
 * refused. The account is registered first and then dropped from the local prefs, so the stored
 * user checked afterwards was saved by this login.
 */
package com.evdeto.lalabear.activity.Login;

import static com.evdeto.lalabear.activity.Login.Accounts.click;
import static com.evdeto.lalabear.activity.Login.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.model.UserInfo;
import app.prefs.user.UserPrefs;

import com.evdeto.lalabear.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /** The SMS login screen as LoginActivity opens it, with the phone typed there. */
    private VerifyActivity open(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etvPhoneNum, phone);
        click(login, R.id.btnVerifyLogin);
        // The intent is taken right after the click and becomes the new screen's launch intent,
        // which carries the phone over.
        Intent intent = shadowOf(login).getNextStartedActivity();
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
        assertEquals(phone, ((EditText) verify.findViewById(R.id.etvPhoneNum)).getText().toString());
        return verify;
    }

    @Test
    public void smsCodeLogsInAndOpensHome() {
        String phone = "13600000201";
        Accounts.register(phone, "pw201");
        VerifyActivity verify = open(phone);
        type(verify, R.id.etvVerify, Accounts.sendCode(verify, phone));
        click(verify, R.id.btnLogin);

        Accounts.assertHome(Accounts.next(verify));
        assertEquals("登录成功", Accounts.toast());
        UserInfo user = UserPrefs.getInstance().getUser();
        assertEquals(phone, user.getMobile());
        // No password is typed on this path, so the stored user is checked by its mobile and a
        // present user id.
        assertNotNull(user.getUserId());
    }

    @Test
    public void wrongCodeIsRefused() {
        String phone = "13600000202";
        Accounts.register(phone, "pw202");
        VerifyActivity verify = open(phone);
        String code = Accounts.sendCode(verify, phone);
        // The typed code always differs from the sent one: 111111 if the server sent 000000, else
        // 000000.
        type(verify, R.id.etvVerify, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.btnLogin);

        Accounts.waitForToast("验证码错误");
        assertNull(shadowOf(verify).getNextStartedActivity());
    }
}
