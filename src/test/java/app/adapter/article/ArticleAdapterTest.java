/*
 * Checks ArticleAdapter under Robolectric by building Articles from JSON text and calling the
 * adapter's create and bind methods by hand against a RecyclerView parent, as a RecyclerView would
 * while laying out and scrolling. One test covers which row layout each post type gets and what a
 * bound row shows. The other binds the same two holders to different positions in turn, checking
 * that a reused row shows only its current article and that selection follows positions, not
 * holders.
 */
package app.adapter.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.find.Article;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** post_types 1 (or none) shows the one-picture row, 2 the three-picture row; a row without a picture hides it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleAdapterTest {
    /**
     * Parses each string with Article.fromJson in the given order, so adapter position i holds
     * json[i].
     */
    private static ArticleAdapter adapter(String... json) throws Exception {
        List<Article> articles = new ArrayList<>();
        for (String s : json) {
            Article article = new Article();
            article.fromJson(new JSONObject(s));
            articles.add(article);
        }
        return new ArticleAdapter(articles);
    }

    @Test
    public void postTypesPicksTheRow() throws Exception {
        // org.json accepts unquoted keys and single quotes. The third article has no post_types,
        // no host and an empty photo list, covering the default layout.
        String[] json = {
                "{post_types:'1', post_title:'A', post_hits:'5', host:'http://h/', more:{photos:[{url:'a.png'}]}}",
                "{post_types:'2', post_title:'B', post_hits:'6', host:'http://h/', more:{photos:[{url:'b1.png'},{url:'b2.png'}]}}",
                "{post_title:'C', post_hits:'7', more:{photos:[]}}"};
        ArticleAdapter adapter = adapter(json);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            // Creates each holder for the type the adapter reports at that position, so row i has
            // the layout chosen for article i.
            BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows[i] = holder.itemView;
        }
        assertEquals(ArticleAdapter.TYPE_ONE_IMAGE, adapter.getItemViewType(0));
        assertEquals(ArticleAdapter.TYPE_THREE_IMAGE, adapter.getItemViewType(1));
        assertEquals(ArticleAdapter.TYPE_ONE_IMAGE, adapter.getItemViewType(2));
        // Row 0 uses the one-picture layout, which has no left picture view; row 1 uses the
        // three-picture layout, which has a middle one.
        assertNull(rows[0].findViewById(R.id.ivLeftArticle));
        assertNotNull(rows[1].findViewById(R.id.ivMiddleArticle));
        assertEquals("B", ((TextView) rows[1].findViewById(R.id.tvArticleName)).getText().toString());
        // post_hits is shown with 阅读 appended, so 6 becomes 6阅读.
        assertEquals("6阅读", ((TextView) rows[1].findViewById(R.id.tvHits)).getText().toString());
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.ivRightArticle).getVisibility());
        // Article C has an empty photo list, so its right picture is hidden, while A with one
        // photo shows it.
        assertEquals(View.GONE, rows[2].findViewById(R.id.ivRightArticle).getVisibility());
    }

    /** Rows recycled while scrolling: the right picture shows again, and selectItem marks the row now at the position. */
    @Test
    public void recycledRowsShowTheirOwnArticle() throws Exception {
        String[] json = {
                "{post_types:'1', post_title:'A', host:'http://h/', more:{photos:[]}}",
                "{post_types:'1', post_title:'B', host:'http://h/', more:{photos:[{url:'b.png'}]}}",
                "{post_types:'1', post_title:'C', host:'http://h/', more:{photos:[]}}"};
        ArticleAdapter adapter = adapter(json);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        BaseViewHolder first = adapter.createViewHolder(parent, ArticleAdapter.TYPE_ONE_IMAGE);
        BaseViewHolder second = adapter.createViewHolder(parent, ArticleAdapter.TYPE_ONE_IMAGE);
        // The binding order imitates scrolling: first shows A (no photo) and second shows C, then
        // first is reused for B (one photo) and second for A.
        adapter.bindViewHolder(first, 0);
        adapter.bindViewHolder(second, 2);
        adapter.bindViewHolder(first, 1);
        adapter.bindViewHolder(second, 0);
        // first's right picture was last hidden for A; binding B must make it visible again rather
        // than keep the earlier GONE.
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.ivRightArticle).getVisibility());
        // Position 0 is now shown by second, so only second's line should appear, and first's,
        // which shows B, should be hidden.
        adapter.selectItem(0);
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.viewLine).getVisibility());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.viewLine).getVisibility());
    }
}
