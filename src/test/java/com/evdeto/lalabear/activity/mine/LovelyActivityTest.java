/*
 * Opens the charity screen from Mine menu row 4 on a logged-out start. It checks the screen's
 * title and that the visible back arrow finishes the activity.
 */
package com.evdeto.lalabear.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evdeto.lalabear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J31: the charity page from the Mine menu. */
@RunWith(RobolectricTestRunner.class)
public class LovelyActivityTest {
    @Test
    public void charityPageShowsItsTitleAndGoesBack() {
        // No user is registered, since this screen opens the same way without a login.
        LovelyActivity activity = Mine.openMenu(Mine.mineTab(false), 4);
        assertEquals("爱心公益", Mine.text(activity, R.id.tvTitle));
        View back = activity.findViewById(R.id.ivBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
