/*
 * Opens the first Home category from MainActivity and checks the GarbageActivity it starts: the
 * title and image extra, the items ordered under their index letters, a header only on each
 * letter's first row, and the side bar scrolling to a letter. The grid is laid out by hand so its
 * first cell can be clicked, and the main looper is idled so the bar's touch is handled.
 */
package com.evdeto.lalabear.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;
import com.evdeto.lalabear.fragment.HomeFragment;
import com.evdeto.lalabear.model.db.Garbage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Backend;

/** J10: a home category's items under their pinyin letters, and the letter side bar. */
@RunWith(RobolectricTestRunner.class)
public class GarbageActivityTest {
    @Test
    public void categoryListsItsItemsUnderTheirLettersAndALetterScrollsToThem() {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments[0];
        // Waits for the server's four categories, so the grid has a first cell to click.
        Backend.waitFor(() -> home.garbageList.size() == 4);
        RecyclerView grid = home.getView().findViewById(R.id.rvGarbage);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GarbageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://server.example/static/garbage/2_detail.png", intent.getStringExtra("img_detail"));
        GarbageActivity activity = Robolectric.buildActivity(GarbageActivity.class, intent).setup().get();
        assertEquals("可回收物", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        List<String> rows = new ArrayList<>();
        for (Garbage garbage : activity.rightAdapter.getData()) {
            // Each entry is its index letter followed by its name, so the list below checks order
            // and letters together.
            rows.add(garbage.indexLetter() + garbage.getName());
        }
        assertEquals(Arrays.asList("B玻璃瓶", "B报纸", "J金属罐头", "J旧手机", "J旧衣服", "K快递盒", "N牛奶盒", "S书本",
                "S塑料瓶", "S塑料玩具", "T铁锅", "Y易拉罐", "Z纸", "Z纸箱", "Z杂志"), rows);
        RecyclerView list = activity.rvRight;
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        // Only a letter's first row gets a top decoration: rows 0 and 2 open B and J, and row 1 is
        // the second B.
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(
                layoutManager.getTopDecorationHeight(list.findViewHolderForLayoutPosition(0).itemView) > 0,
                layoutManager.getTopDecorationHeight(list.findViewHolderForLayoutPosition(1).itemView) > 0,
                layoutManager.getTopDecorationHeight(list.findViewHolderForLayoutPosition(2).itemView) > 0));

        View bar = activity.cpSideIndexBar;
        // Splits the bar's height into 27 equal slots and aims at the middle of slot 18, counting
        // from 0; on a 540-pixel bar that is 370 pixels down, and the overlay check shows the slot
        // is S.
        float letterS = bar.getHeight() * 18.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, letterS, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("S", activity.cpOverlay.getText().toString());
        // Position 7 is the first S row, so the touch scrolls that row to the top.
        assertEquals(7, layoutManager.findFirstVisibleItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, letterS, 0));
        // Releasing the touch hides the overlay again.
        assertEquals(View.GONE, activity.cpOverlay.getVisibility());
    }
}
