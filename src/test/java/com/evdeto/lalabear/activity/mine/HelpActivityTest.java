/*
 * Exercises the help screen against the test backend: after a login it opens Mine menu row 6 and
 * waits for the server's three articles. It then taps the first article and follows the started
 * intent into the web page screen. There it checks that the URL carries the article's id and that
 * the article title is passed through.
 */
package com.evdeto.lalabear.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.lalabear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    @Test
    public void helpListsArticlesAndOpensOneInTheWebPage() {
        Mine.login("13900000029");
        HelpActivity help = Mine.openMenu(Mine.mineTab(true), 6);
        // The list is filled from a server reply on another thread, so the test polls its size
        // instead of asserting at once.
        Backend.waitFor(() -> help.helpList.size() == 3);
        // Runs the queued layout pass so the RecyclerView binds its first view holder; without it
        // the next line can get null.
        Mine.idle();
        View row = ((RecyclerView) help.findViewById(R.id.rvHelpProblem)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("如何预约上门回收？", Mine.text(row, R.id.tvProblem));

        row.performClick();
        Intent page = Mine.next(help);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.example/index.php/affiche/Article/helpinfo?id=3", page.getStringExtra("url"));
        WebviewActivity web = Mine.open(page);
        assertEquals("如何预约上门回收？", Mine.text(web, R.id.tvTitle));
    }
}
