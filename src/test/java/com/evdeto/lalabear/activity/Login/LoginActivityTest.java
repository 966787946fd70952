/*
 * Exercises three of the login screen's paths. A password login runs against an account registered
 * on the test server. An empty field is refused on the screen and a wrong password by the server.
 * A login through btnQQ for an account with no phone leads to the bind screen. A new LoginActivity
 * is built for each test after the server starts, and any umeng.token property a test sets is
 * cleared afterwards.
 */
package com.evdeto.lalabear.activity.Login;

import static com.evdeto.lalabear.activity.Login.Accounts.click;
import static com.evdeto.lalabear.activity.Login.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.model.UserInfo;
import app.prefs.user.UserPrefs;

import com.evdeto.lalabear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() {
        Backend.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("umeng.token");
    }

    @Test
    public void passwordLogsInAndOpensHome() {
        String phone = "13600000101";
        Accounts.register(phone, "pw101");
        type(login, R.id.etvPhoneNum, phone);
        type(login, R.id.etvPassword, "pw101");
        click(login, R.id.btnLogin);

        // Success shows in three places: the home intent, the toast and the stored user, which
        // must hold the typed password.
        Accounts.assertHome(Accounts.next(login));
        assertEquals("登录成功", Accounts.toast());
        UserInfo user = UserPrefs.getInstance().getUser();
        assertEquals(phone, user.getMobile());
        assertEquals("pw101", user.getPassword());
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() {
        String phone = "13600000102";
        Accounts.register(phone, "pw102");
        type(login, R.id.etvPhoneNum, phone);
        click(login, R.id.btnLogin);
        // The empty password is caught on the screen itself, so the toast is there right after the
        // click; the wrong password needs the server's reply and is waited for.
        assertEquals("请输入手机号、密码", Accounts.toast());

        type(login, R.id.etvPassword, "wrong");
        click(login, R.id.btnLogin);
        Accounts.waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void qqLoginWithoutPhoneGoesToBindWithTypeAndToken() {
        System.setProperty("umeng.token", "qq-token-103");
        click(login, R.id.btnQQ);

        Intent bind = Accounts.next(login);
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("2", bind.getStringExtra("type"));
        assertEquals("qq-token-103", bind.getStringExtra("token"));
        // The user is already stored before any phone is bound: the mobile is empty and the token
        // is kept.
        UserInfo user = UserPrefs.getInstance().getUser();
        assertEquals("", user.getMobile());
        assertEquals("qq-token-103", user.getToken());
    }
}
