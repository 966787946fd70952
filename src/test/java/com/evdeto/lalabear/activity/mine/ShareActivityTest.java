/*
 * Tests that sharing from the share screen is reported to the server. After a login it opens Mine
 * menu row 0 and taps share, then picks a platform from the three-item dialog. It waits for the
 * success toast and for a matching entry in the user's points history.
 */
package com.evdeto.lalabear.activity.mine;

import static com.evdeto.lalabear.activity.mine.Mine.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.evdeto.lalabear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Test
    public void sharingOnAPlatformIsReportedToTheServer() {
        Mine.login("13900000030");
        ShareActivity share = Mine.openMenu(Mine.mineTab(true), 0);

        click(share, R.id.btnShare);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, panel.getListView().getCount());
        // Picks the second of the three platforms; idle then runs the work the click posted.
        shadowOf(panel).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Mine.waitForToast("分享成功");
        // The report reaches the server on its own schedule, so the test polls the history instead
        // of reading it once.
        Backend.waitFor(() -> Mine.points().contains("分享文章"));
    }
}
