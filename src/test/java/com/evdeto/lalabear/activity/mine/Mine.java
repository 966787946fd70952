/*
 * Helpers shared by the Mine screens' tests, all driven through Robolectric on the main looper.
 * Tests call login (a server registration) before mineTab, which starts the backend and builds
 * MainActivity on its Mine tab. Screens are reached by tapMenu or click, then next, which waits
 * for and consumes the activity's next started intent, then open, which builds that intent's
 * activity. Because each next consumes one intent from Robolectric's queue of started activities,
 * the order of taps and next calls must match. idle flushes main-thread work so lists are bound
 * and click debouncers re-arm.
 */
package com.evdeto.lalabear.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.request.LoginRequest;
import app.mine.api.IntegralApi;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;
import com.evdeto.lalabear.model.mine.Integral;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** What the Mine screens' tests share: a logged-in user, opening screens, clicking, reading. */
final class Mine {
    private Mine() {
    }

    /** Registers the phone on the server, which logs it in as the register screen does. */
    static void login(String phone) {
        Backend.register(phone, "pw");
    }

    /** Logs in with phone and password on the server; true when it accepts them. */
    static boolean logIn(String phone, String password) {
        AtomicReference<Message> reply = new AtomicReference<>();
        // The handler runs on the main looper, where the request posts its result.
        new LoginRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies the message, because Android recycles the original once handleMessage
                // returns.
                reply.set(Message.obtain(msg));
            }
        }).loginWithPassword(phone, password);
        Backend.waitFor(() -> reply.get() != null);
        // Only arg1 == 1 counts as an accepted login; any other value returns false.
        return reply.get().arg1 == 1;
    }

    /** The texts of the user's points history on the server, newest first. */
    static List<String> points() {
        // Backend.reply returns the reply's Bundle, read here under the key the API stores the
        // list with.
        List<Integral> integrals = Backend.reply(h -> new IntegralApi(h).fetchIntegralList()).getParcelableArrayList("interal");
        List<String> texts = new ArrayList<>();
        for (Integral integral : integrals) texts.add(integral.getText());
        return texts;
    }

    /** The home screen on its Mine tab, as after a login (or, with false, as a cold start). */
    static MainActivity mineTab(boolean loggedIn) {
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Tab index 3 selects the Mine tab. hasLogined tells the screen whether to behave as after
        // a login.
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
        // A row off screen has no view holder, so the list is scrolled and laid out first;
        // otherwise the next lookup returns null.
        menu.scrollToPosition(position);
        idle();
        click(menu.findViewHolderForAdapterPosition(position).itemView);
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
            // The class comes from the intent's component. A caller whose T differs from it gets a
            // ClassCastException where the result is assigned.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the screen to start another one and returns its intent. */
    static Intent next(Activity activity) {
        // peek leaves the intent queued, so the wait can poll. The following get then consumes it,
        // so the next call sees the start after it.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks and lets the click's debouncer re-arm. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The row at position of a list once it has been laid out. */
    static View row(RecyclerView list, int position) {
        // Gives the list a fixed 480 by 800 box so rows are bound without a real window. Rows that
        // fall below 800 pixels still have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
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
        // Returns null before any toast. Otherwise it reads the text from the toast's own view
        // under R.id.toast_text.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static void waitForToast(String text) {
        // Written as text.equals, so a null toast simply keeps the wait going.
        Backend.waitFor(() -> text.equals(toast()));
    }
}
