/*
 * Opens FeedBackActivity through the mine tab's menu entry at index 5. A send with no content must
 * be refused with the form left open. After the service type is chosen and text is typed, the send
 * must succeed and finish the screen, and the standard output captured during the send is searched
 * for the type and for the phone the user logged in with.
 */
package com.evdeto.lalabear.activity.mine;

import static com.evdeto.lalabear.activity.mine.Mine.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evdeto.lalabear.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Test
    public void feedbackNeedsContentThenSendsWithTheStoredPhone() {
        Mine.login("13900000028");
        FeedBackActivity feedback = Mine.openMenu(Mine.mineTab(true), 5);

        click(feedback, R.id.btnPostFeed);
        Mine.waitForToast("请填写您要反馈的内容");
        assertFalse(feedback.isFinishing());

        click(feedback, R.id.rbService);
        ((EditText) feedback.findViewById(R.id.edtContent)).setText("回收员很准时");
        // The backend stand-in logs each feedback it stores.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is redirected with UTF-8 and autoflush, so the logged JSON, Chinese text
        // included, is fully in the buffer when read.
        System.setOut(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            click(feedback, R.id.btnPostFeed);
            Mine.waitForToast("意见反馈成功");
        } finally {
            // Restored in finally so a failed wait does not leave the JVM's output redirected.
            System.setOut(out);
        }
        assertTrue(feedback.isFinishing());
        String stored = log.toString(StandardCharsets.UTF_8);
        // Choosing rbService sends type "2", and information carries the phone used to log in, not
        // anything typed in the form.
        assertTrue(stored, stored.contains("\"type\":\"2\"") && stored.contains("\"information\":\"13900000028\""));
    }
}
