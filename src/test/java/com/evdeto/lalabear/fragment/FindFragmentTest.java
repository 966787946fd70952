/*
 * Robolectric test of the Find tab against the local test server. It starts the server, opens
 * MainActivity with the extra "fragment" set to 1, takes the FindFragment at that index and polls
 * until its categories and articles have loaded. It then checks the tab titles, that the search
 * box is not clipped, the banner page count and the URL a banner tap sends. Next it switches to
 * the second category tab, clicks that list's first row, and checks both the intent and the page
 * the WebView loads. The expected counts, titles and ids depend on the data the server returns.
 */
package com.evdeto.lalabear.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;
import com.evdeto.lalabear.activity.find.FindWebviewActivity;
import com.evdeto.lalabear.fragment.find.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** J17: the Find tab shows its search box, the server's banner, categories and their articles; an article opens. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    @Test
    public void findTabListsEachCategorysArticlesAndOpensOne() {
        // Must come before the activity is built, because it sets the proxy properties that route
        // the requests the fragment sends while it loads.
        Backend.start();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        FindFragment find = (FindFragment) activity.fragments[1];
        // waitFor idles the main looper on each pass, so network callbacks posted there get to run
        // and fill in these fields.
        Backend.waitFor(() -> find.categories != null && find.articles != null);
        assertEquals(2, find.slidingTabLayout.getTabCount());
        assertEquals("推荐", find.slidingTabLayout.getTitleView(0).getText().toString());
        assertEquals("环保知识", find.slidingTabLayout.getTitleView(1).getText().toString());
        Rect search = new Rect();
        find.llSearch.getGlobalVisibleRect(search);
        // The visible rectangle shrinks when part of the view is clipped or off screen, so equal
        // heights mean the box shows in full.
        assertEquals("the search box shows whole", find.llSearch.getHeight(), search.height());

        // Banner: one page per banner article; a tap opens that article.
        ViewPager banner = (ViewPager) find.ivBanner.getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertEquals("http://server.example/index.php/websites/Portal/article?id=1",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        RecommendFragment first = (RecommendFragment) find.fragments.get(0);
        RecommendFragment second = (RecommendFragment) find.fragments.get(1);
        Backend.waitFor(() -> first.articles != null && first.articles.size() == 2
                && second.articles != null && second.articles.size() == 1);
        ((View) find.slidingTabLayout.getTitleView(1).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, find.vpMain.getCurrentItem());
        RecyclerView list = second.rvArticle;
        // findViewHolderForAdapterPosition only sees holders bound by a layout pass, so the list
        // is measured and laid out at 1080x1920 first; without this, position 0 gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("厨余垃圾的去向", ((TextView) row.findViewById(R.id.tvArticleName)).getText().toString());
        row.performClick();
        // getNextStartedActivity removes the intent it returns. The banner tap's intent was taken
        // above, so the one returned here is the row's.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://server.example/index.php/websites/Portal/article?id=3", next.getStringExtra("url"));
        assertEquals("http://server.example/upload/portal/3.png", next.getStringExtra("img"));

        // Built from the intent the row started, so the page gets the same url extra that the
        // WebView is expected to load.
        FindWebviewActivity page = Robolectric.buildActivity(FindWebviewActivity.class, next).setup().get();
        WebView web = page.agentWeb.getWebView();
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }
}
