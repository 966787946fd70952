/*
 * Drives the home screen's search entry in Robolectric. A click on MainActivity's search row must
 * start SearchActivity, and that activity is then built from the very intent the click started, so
 * it sees whatever extras came with it. The test checks the keyboard request made when no term is
 * passed. It then runs a term through the editor's search action and reads the adapter's names in
 * order, opens one result's popup to read its category and rule, and finally sends an unmatched
 * term through the search button to reach the no-data view.
 */
package com.evdeto.lalabear.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;
import com.evdeto.lalabear.model.db.Garbage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Backend;

/** J11: search the dictionary from the home screen; a result shows its category and rule. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void searchFromHomeShowsResultsTheirCategoryAndRuleOrTheNoDataView() {
        // Started before MainActivity is set up, so the home screen's setup and every search below
        // run against it.
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llSearch).performClick();
        // The shadow records started activities instead of launching them; the intent is checked
        // for its target and then reused to build SearchActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // With no term passed, the field holds focus and the window asks for the keyboard.
        assertTrue(activity.tvHint.isFocused());
        // softInputMode also carries the adjust bits, so masking with SOFT_INPUT_MASK_STATE keeps
        // only the state part before comparing it with SOFT_INPUT_STATE_VISIBLE.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);

        activity.tvHint.setText("纸");
        // Fires the IME search action directly, the path a keyboard's search key takes; the search
        // button is covered by the last search.
        activity.tvHint.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results are applied through posted work, so the main looper is idled before the adapter
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Garbage garbage : activity.resultAdapter.getData()) {
            names.add(garbage.getName());
        }
        // The list is compared in order; here the exact term comes first, so a change in result
        // ordering fails this check.
        assertEquals(Arrays.asList("纸", "报纸", "纸箱", "餐巾纸", "卫生纸"), names);
        assertEquals(View.VISIBLE, activity.rvSearch.getVisibility());

        // Position 3 is the fourth name, 餐巾纸. findViewHolderForAdapterPosition returns null for
        // rows not laid out, so this relies on the idle above having laid the list out.
        activity.rvSearch.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is fetched through the application shadow's latest popup window, not through
        // the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("“餐巾纸”属于其他垃圾", ((TextView) popup.getContentView().findViewById(R.id.tvResult)).getText().toString());
        assertEquals("投放要求：尽量沥干水分；难以辨识类别的生活垃圾投入其他垃圾容器。",
                ((TextView) popup.getContentView().findViewById(R.id.tvRequire)).getText().toString());
        // Dismissed before the next search, so the later visibility checks are not made with the
        // popup still open.
        popup.getContentView().findViewById(R.id.btnClose).performClick();

        activity.tvHint.setText("火箭");
        activity.tvSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A term with no match hides the result list and shows llNOdata in its place.
        assertEquals(View.GONE, activity.rvSearch.getVisibility());
        assertEquals(View.VISIBLE, activity.llNOdata.getVisibility());
    }
}
