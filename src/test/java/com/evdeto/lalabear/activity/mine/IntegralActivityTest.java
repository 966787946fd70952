/*
 * Covers the points history screen opened from the Mine tab. A freshly registered user first sees
 * the empty view. After a daily check-in, a new history screen lists one entry. The second test
 * seeds an entry through a direct server request, then removes the stored user so a
 * pull-to-refresh fails, and checks that the failure still ends the refresh.
 */
package com.evdeto.lalabear.activity.mine;

import static com.evdeto.lalabear.activity.mine.Mine.click;
import static com.evdeto.lalabear.activity.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mine.api.ActivityRegisterRequest;
import app.prefs.user.UserPrefs;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {
    @Test
    public void pointsHistoryIsEmptyUntilACheckInEarnsPoints() {
        Mine.login("13900000023");
        MainActivity main = Mine.mineTab(true);

        click(main, R.id.btnIntegral);
        IntegralActivity first = Mine.open(Mine.next(main));
        // Before any check-in the server has no points for this user, so the screen ends on its
        // empty view.
        Backend.waitFor(() -> first.llNOdata.getVisibility() == View.VISIBLE);
        assertEquals("您还没有积分数据", text(first, R.id.tvNoData));

        click(main, R.id.btnSign);
        // The button text changing is the sign that the server accepted the check-in, so the
        // history is only reopened after it.
        Backend.waitFor(() -> "已签到".equals(text(main, R.id.btnSign)));
        click(main, R.id.btnIntegral);
        // Opens a second screen because the first one loaded before the check-in and does not
        // reload by itself.
        IntegralActivity history = Mine.open(Mine.next(main));
        Backend.waitFor(() -> history.integrals.size() == 1);
        Mine.idle();
        RecyclerView list = history.findViewById(R.id.recycleView);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("每日签到", Mine.text(row, R.id.tvIntegrallist));
        assertEquals("+10", Mine.text(row, R.id.tvIntegralScore));
    }

    @Test
    public void aFailedPullEndsTheRefresh() {
        Mine.login("13921210003");
        // Makes one request through Backend.reply so the history has exactly one entry to load.
        Backend.reply(h -> new ActivityRegisterRequest(h).register());
        IntegralActivity history = Mine.open(new Intent(RuntimeEnvironment.getApplication(), IntegralActivity.class));
        Backend.waitFor(() -> history.integrals.size() == 1);
        // With no stored user the refresh's request cannot succeed, which is the failure path
        // under test.
        UserPrefs.getInstance().clearUser();
        // Sets the spinner as a user's pull would before calling onRefresh. The asserts then prove
        // the failure clears both the spinner and the activity's own refreshing flag.
        history.mSwipeLayout.setRefreshing(true);
        history.onRefresh();
        Backend.waitFor(() -> history.llNOdata.getVisibility() == View.VISIBLE);
        assertFalse(history.mSwipeLayout.isRefreshing());
        assertFalse(history.refreshing);
    }
}
