package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.api.request.LoginRequest;
import app.api.request.RegisterRequest;
import app.api.request.SendSmsRequest;
import app.mine.api.ActivityRegisterRequest;
import app.prefs.user.UserPrefs;
import backend.BackendServer;
import d.r.a.b_2;
import d.r.a.f.e_2;
import d.r.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** Request classes through the HTTP client stand-in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestTest {
    private static final String REGISTER = "user/User/register";
    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Waits for the next message to the handler and checks its what and arg1. */
    private Bundle reply(int what, int arg1) {
        int n = replies.size();
        Backend.waitFor(() -> replies.size() > n);
        Message m = replies.get(n);
        assertEquals(what, m.what);
        assertEquals(arg1, m.arg1);
        Bundle bundle = (Bundle) m.obj;
        assertNotNull(bundle.getString("msg"));
        return bundle;
    }

    private String smsCode(String mobile, String type) {
        new SendSmsRequest(handler).sendSms(mobile, type);
        reply(3, 1);
        return BackendServer.lastCode(mobile);
    }

    @Test
    public void smsCodeRegistersAndPasswordLogsIn() {
        String mobile = "13900000001";
        String code = smsCode(mobile, "2");
        new RegisterRequest(handler).register(REGISTER, mobile, code, "pw123456");
        assertEquals(REGISTER, reply(4, 1).getString("url"));
        assertEquals(mobile, UserPrefs.getInstance().getUser().getMobile());

        UserPrefs.getInstance().clearUser();
        new LoginRequest(handler).loginWithPassword(mobile, "pw123456");
        reply(1, 1);
        assertEquals(mobile, UserPrefs.getInstance().getUser().getMobile());
        new LoginRequest(handler).loginWithPassword(mobile, "wrong");
        reply(1, -1);
    }

    @Test
    public void wrongSignWrongCodeSecondRegistrationAndSecondCheckInAreRefused() throws Exception {
        String mobile = "13900000002";
        String[] body = new String[1];
        b_2.<String>f(ApiEndpoints.BASE_URL + ApiEndpoints.SEND_SMS_PATH)
                .a("mobile", mobile).a("type", "2").a("code_sign", "0")
                .a(new e_2() {
                    @Override
                    public void b(f_2<String> response) {
                        body[0] = response.a();
                    }
                });
        Backend.waitFor(() -> body[0] != null);
        assertFalse(new JSONObject(body[0]).getBoolean("success"));
        assertNull(BackendServer.lastCode(mobile));

        String code = smsCode(mobile, "2");
        String wrong = code.equals("000000") ? "111111" : "000000";
        new RegisterRequest(handler).register(REGISTER, mobile, wrong, "pw");
        reply(0, -1);
        new RegisterRequest(handler).register(REGISTER, mobile, code, "pw");
        reply(4, 1);
        new SendSmsRequest(handler).sendSms(mobile, "2");
        reply(0, -1);
        new RegisterRequest(handler).register(REGISTER, mobile, smsCode(mobile, "3"), "pw");
        reply(0, -1);

        new ActivityRegisterRequest(handler).register();
        reply(1, 1);
        new ActivityRegisterRequest(handler).register();
        reply(0, -1);
    }
}
