/*
 * Covers the voice sorting screen. The first test grants audio recording, sets a system property
 * that supplies the heard word, and reaches VoiceActivity from the home screen. It then presses
 * and lifts the centre image, checks the shown word and its character count, posts it, and follows
 * the started SearchActivity to its results. The @After hook clears the property so no later test
 * in the same JVM hears the word. The second test drops the recognizer after setup and checks that
 * press and lift leave the timer at zero.
 */
package com.evdeto.lalabear.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;
import com.evdeto.lalabear.model.db.Garbage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Backend;

/** J12: sort by voice from the home screen; the heard word's items open in the search screen. */
@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {
    @After
    public void forgetUtterance() {
        // System properties live for the whole JVM, so without this the word would carry into
        // later tests.
        System.clearProperty("iflytek.utterance");
    }

    @Test
    public void heardWordIsShownAndItsItemsOpenInSearchActivity() {
        // Granted before any activity is built, so VoiceActivity's permission check passes from
        // setup on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Must be set before the press below, since the word is what recognition returns.
        System.setProperty("iflytek.utterance", "奶茶");
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llVoice).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VoiceActivity.class.getName(), intent.getComponent().getClassName());
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class, intent).setup().get();

        // A long click starts listening and a separate ACTION_UP touch ends it; obtain's arguments
        // are down time, event time, action, x, y and meta state, all zero except the action.
        activity.centerImage.performLongClick();
        activity.centerImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("奶茶", activity.tvWaveResult.getText().toString());
        // The counter reads length over cap: the heard word has two characters, giving 2 against
        // 50.
        assertEquals("2/50", activity.tvTextNum.getText().toString());

        activity.btnPostVoice.performClick();
        // Idled so the post button's work runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        // The heard word arrives in the search field, and the results are already present with no
        // search action, so a passed term is searched during setup.
        assertEquals("奶茶", search.tvHint.getText().toString());
        List<String> names = new ArrayList<>();
        for (Garbage garbage : search.resultAdapter.getData()) {
            names.add(garbage.getName());
        }
        assertEquals(Arrays.asList("奶茶", "奶茶杯"), names);
    }

    @Test
    public void pressAndLiftWithoutARecognizerKeepTheScreenUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        // Nulled after setup to act as a recognizer that could not be created; press and lift must
        // then still run without it.
        activity.speechRecognizer = null; // as when createRecognizer fails
        activity.centerImage.performLongClick();
        activity.centerImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // No listening took place, so the timer still reads zero.
        assertEquals("00:00", activity.tvVoiceTime.getText().toString());
    }
}
