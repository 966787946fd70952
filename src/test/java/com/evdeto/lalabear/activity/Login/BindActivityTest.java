/*
 * Drives the social login that LoginActivity sends on to BindActivity, then binds a phone there
 * with an SMS code from the test server. Each test opens a fresh login screen and clicks btnSina
 * with a token set as the umeng.token system property. It then builds the bind screen from the
 * intent that the login started.
 */
package com.evdeto.lalabear.activity.Login;

import static com.evdeto.lalabear.activity.Login.Accounts.click;
import static com.evdeto.lalabear.activity.Login.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
public class BindActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so the token is cleared to keep it from
        // reaching later tests.
        System.clearProperty("umeng.token");
    }

    /** Logs in through Weibo with the token and opens the screen it leads to. */
    private LoginActivity weiboLogin(String token) {
        System.setProperty("umeng.token", token);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btnSina);
        return login;
    }

    private BindActivity bindScreen(String token) {
        return Robolectric.buildActivity(BindActivity.class, Accounts.next(weiboLogin(token))).setup().get();
    }

    @Test
    public void bindsThePhoneOpensHomeAndTheNextLoginGoesStraightHome() {
        String phone = "13600000301";
        BindActivity bind = bindScreen("wb-token-301");
        type(bind, R.id.etvVerify, Accounts.sendCode(bind, phone));
        click(bind, R.id.btnRegister);

        Accounts.assertHome(Accounts.next(bind));
        assertEquals("登录成功", Accounts.toast());
        UserInfo user = UserPrefs.getInstance().getUser();
        assertEquals(phone, user.getMobile());
        assertEquals("wb-token-301", user.getToken());

        // A second login with the same token, now bound to a phone, leads home instead of to the
        // bind screen.
        Accounts.assertHome(Accounts.next(weiboLogin("wb-token-301")));
    }

    @Test
    public void wrongCodeIsRefused() {
        String phone = "13600000302";
        BindActivity bind = bindScreen("wb-token-302");
        String code = Accounts.sendCode(bind, phone);
        // Picks a code that surely differs: if the server sent 000000 the test types 111111,
        // otherwise 000000.
        type(bind, R.id.etvVerify, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.btnRegister);

        Accounts.waitForToast("验证码错误");
        // A refused code must leave the screen where it is, with nothing started.
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}
