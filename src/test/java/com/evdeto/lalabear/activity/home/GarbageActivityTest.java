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
import com.evdeto.lalabear.model.db.Garbage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GarbageActivityTest {
    @Test
    public void categoryListsItsItemsUnderTheirLettersAndALetterScrollsToThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarbageActivity.class)
                .putExtra("parentId", "2").putExtra("name", "可回收物")
                .putExtra("contains", "废纸、塑料、玻璃、金属、布料").putExtra("description", "轻投轻放；清洁干燥，避免污染；废纸尽量平整。");
        GarbageActivity activity = Robolectric.buildActivity(GarbageActivity.class, intent).setup().get();
        assertEquals("可回收物", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        List<String> rows = new ArrayList<>();
        for (Garbage garbage : activity.rightAdapter.getData()) {
            rows.add(garbage.indexLetter() + garbage.getName());
        }
        assertEquals(Arrays.asList("B玻璃瓶", "B报纸", "J金属罐头", "J旧手机", "J旧衣服", "K快递盒", "N牛奶盒", "S书本",
                "S塑料瓶", "S塑料玩具", "T铁锅", "Y易拉罐", "Z纸", "Z纸箱", "Z杂志"), rows);
        RecyclerView list = activity.rvRight;
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(
                layoutManager.getTopDecorationHeight(list.findViewHolderForLayoutPosition(0).itemView) > 0,
                layoutManager.getTopDecorationHeight(list.findViewHolderForLayoutPosition(1).itemView) > 0,
                layoutManager.getTopDecorationHeight(list.findViewHolderForLayoutPosition(2).itemView) > 0));

        View bar = activity.cpSideIndexBar;
        float letterS = bar.getHeight() * 18.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, letterS, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("S", activity.cpOverlay.getText().toString());
        assertEquals(7, layoutManager.findFirstVisibleItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, letterS, 0));
        assertEquals(View.GONE, activity.cpOverlay.getVisibility());
    }
}
