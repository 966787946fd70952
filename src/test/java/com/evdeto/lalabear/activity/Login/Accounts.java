/*
 * Helpers for the login-screen tests: they drive views by id, run the main looper after clicks,
 * and poll through Backend.waitFor for server replies, toasts and started screens. sendCode and
 * next block until the server or the screen's async work has produced the state, rather than
 * reading it straight away.
 */
package com.evdeto.lalabear.activity.Login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.prefs.user.UserPrefs;
import backend.BackendServer;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;

import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** What the account screens' tests share: an account on the server, typing, clicking, reading. */
final class Accounts {
    private Accounts() {
    }

    /** Registers the phone on the server, then forgets it locally so only a new login stores it. */
    static void register(String phone, String password) {
        Backend.register(phone, password);
        // Without this the prefs would still hold the account, and a check of the stored user
        // could pass even if the login never saved it.
        UserPrefs.getInstance().clearUser();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and lets the click's debouncer re-arm. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for an SMS code and waits until the send button counts down; returns the code sent. */
    static String sendCode(Activity activity, String phone) {
        type(activity, R.id.etvPhoneNum, phone);
        click(activity, R.id.btnSend);
        TextView send = activity.findViewById(R.id.btnSend);
        // The countdown text appears only once the send request has been handled, so the code is
        // read after the server has recorded it.
        Backend.waitFor(() -> send.getText().toString().startsWith("请等待"));
        return BackendServer.lastCode(phone);
    }

    static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.toast_text)).getText().toString();
    }

    static void waitForToast(String text) {
        // Polls because the toast follows a server reply; the null check keeps toast() from
        // reading a missing toast's view.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null && text.equals(toast()));
    }

    /** Waits for the screen to start another one and returns its intent. */
    static Intent next(Activity activity) {
        // Peeking lets the poll leave the intent in place; the get then consumes it, so a second
        // call waits for a later start.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The home screen on its first tab, told that the user has logged in. */
    static void assertHome(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Defaults of -1 and false make a missing extra fail the check.
        assertEquals(0, intent.getIntExtra("fragment", -1));
        assertEquals(true, intent.getBooleanExtra("hasLogined", false));
    }
}
