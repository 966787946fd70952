package com.evdeto.lalabear.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evdeto.lalabear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LovelyActivityTest {
    @Test
    public void charityPageShowsItsTitleAndGoesBack() {
        ActivityController<LovelyActivity> controller = Robolectric.buildActivity(LovelyActivity.class).setup();
        LovelyActivity activity = controller.get();
        assertEquals("爱心公益", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        View back = activity.findViewById(R.id.ivBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
