package com.evdeto.lalabear.activity.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.api.request.LoginRequest;
import app.api.request.RegisterRequest;
import app.api.request.SendSmsRequest;
import app.mine.api.IntegralApi;
import app.prefs.user.UserPrefs;
import backend.BackendServer;

import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;
import com.evdeto.lalabear.model.mine.Integral;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** What the Mine screens' tests share: a logged-in user, opening screens, clicking, reading toasts. */
final class Mine {
    private Mine() {
    }

    /** Registers the phone on the server and logs it in with its password, as the login screen does. */
    static void login(String phone) {
        Backend.start();
        AtomicInteger replies = new AtomicInteger();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.incrementAndGet();
            }
        };
        new SendSmsRequest(handler).sendSms(phone, "2");
        Backend.waitFor(() -> replies.get() == 1);
        new RegisterRequest(handler).register("user/User/register", phone, BackendServer.lastCode(phone), "pw");
        Backend.waitFor(() -> replies.get() == 2);
        UserPrefs.getInstance().clearUser();
        assertTrue(logIn(phone, "pw"));
    }

    /** Logs in with phone and password on the server; true when it accepts them. */
    static boolean logIn(String phone, String password) {
        AtomicReference<Message> reply = new AtomicReference<>();
        new LoginRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply.set(Message.obtain(msg));
            }
        }).loginWithPassword(phone, password);
        Backend.waitFor(() -> reply.get() != null);
        return reply.get().arg1 == 1;
    }

    /** The texts of the user's points history on the server, newest first. */
    static List<String> points() {
        AtomicReference<List<Integral>> reply = new AtomicReference<>();
        new IntegralApi(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply.set(((android.os.Bundle) msg.obj).getParcelableArrayList("interal"));
            }
        }).fetchIntegralList();
        Backend.waitFor(() -> reply.get() != null);
        List<String> texts = new ArrayList<>();
        for (Integral integral : reply.get()) texts.add(integral.getText());
        return texts;
    }

    /** The home screen on its Mine tab, as after a login (or, with false, as a cold start). */
    static MainActivity mineTab(boolean loggedIn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("fragment", 3);
        intent.putExtra("hasLogined", loggedIn);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drops what the start itself asks for (the location permission), so next() sees the taps' screens.
        idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** Taps the Mine menu's row (scrolled into view). */
    static void tapMenu(MainActivity main, int position) {
        RecyclerView menu = main.findViewById(R.id.rvMine);
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the Mine menu's row and returns the screen it starts, started. */
    static <T extends Activity> T openMenu(MainActivity main, int position) {
        tapMenu(main, position);
        return open(next(main));
    }

    /** Starts the screen another one asked for, with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the screen to start another one and returns its intent. */
    static Intent next(Activity activity) {
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks and lets the click's debouncer re-arm. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs what the main thread has queued (layout passes, list updates). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static void waitForToast(String text) {
        Backend.waitFor(() -> text.equals(toast()));
    }
}
