package app.adapter.article;

import android.view.View;
import android.widget.ImageView;

import b.b.h0;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.find.Article;
import com.evdeto.lalabear.model.find.Photo;

import app.storage.RoundedCornerTransform;
import d.d.a.c.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are bound by view type: 1 uses item_find_one and 3 uses item_find_three. Other types only
 * have their line view recorded.
 */
public class ArticleAdapter extends d.d.a.c.a.b_2<Article, f_2> {
    public static final int TYPE_ONE_IMAGE = 1; // 一张图片
    public static final int TYPE_THREE_IMAGE = 3; // 三张图片
    /**
     * selectItem treats entry i as the line of position i. This holds only if each position was
     * bound once, in order.
     */
    public List<View> lineViews = new ArrayList<>();

    public ArticleAdapter(List<Article> data) {
        super(data);

        b(TYPE_ONE_IMAGE, R.layout.item_find_one);
        b(TYPE_THREE_IMAGE, R.layout.item_find_three);
    }

    public void selectItem(int position) {
        // lineViews must have at least as many entries as d() holds, or get(index) throws.
        for (int index = 0; index < d().size(); index++) {
            if (position == index) {
                lineViews.get(index).setVisibility(View.VISIBLE);
            } else {
                lineViews.get(index).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void a(@h0 f_2 helper, Article item) {
        // A line view is appended on every bind, including rebinds of recycled holders.
        lineViews.add(helper.a(R.id.viewLine));

        switch (helper.getItemViewType()) {
            case TYPE_ONE_IMAGE:
                helper.a(R.id.tvArticleName, item.getPostTitle());
                helper.a(R.id.tvArtivleContent, item.getPostExcerpt());
                helper.a(R.id.tvHits, item.getPostHits()+"阅读");

                // getMore() and getPhotos() must be non-null. With no photo, the right image is
                // hidden.
                if (item.getMore().getPhotos().size() > 0) {
                    // Photo URLs are relative and are prefixed with the item's host.
                    String uri = item.getHost() + item.getMore().getPhotos().get(0).getUrl();
                    d.b.a.b_2.e(x)
                            .a(uri)
                            .b(R.drawable.ico_error_list_right)
                            .a(new d.b.a.q.n[]{new d.b.a.q.r.d.l_2(), new RoundedCornerTransform(x, 5)})
                            .a((ImageView) helper.a(R.id.ivRightArticle));
                } else {
                    helper.a(R.id.ivRightArticle).setVisibility(View.GONE);
                }
                break;
            case TYPE_THREE_IMAGE:
                helper.a(R.id.tvArticleName, item.getPostTitle());
                helper.a(R.id.tvArtivleContent, item.getPostExcerpt());
                helper.a(R.id.tvHits, item.getPostHits()+"阅读");

                List<Photo> photos = item.getMore().getPhotos();
                // Up to three photos fill the left, middle and right slots in order. Further
                // photos are ignored, and slots without a photo are not touched.
                if (photos.size() > 0) {
                    String uri1 = item.getHost() + photos.get(0).getUrl();
                    d.b.a.b_2.e(x)
                            .a(uri1)
                            .b(R.drawable.ico_error_list_right)
                            .a(new d.b.a.q.n[]{new d.b.a.q.r.d.l_2(), new RoundedCornerTransform(x, 5)})
                            .a((ImageView) helper.a(R.id.ivLeftArticle));
                    if (photos.size() > 1) {
                        String uri2 = item.getHost() + photos.get(1).getUrl();
                        d.b.a.b_2.e(x)
                                .a(uri2)
                                .b(R.drawable.ico_error_list_right)
                                .a(new d.b.a.q.n[]{new d.b.a.q.r.d.l_2(), new RoundedCornerTransform(x, 5)})
                                .a((ImageView) helper.a(R.id.ivMiddleArticle));
                    }
                    if (photos.size() > 2) {
                        String uri3 = item.getHost() + photos.get(2).getUrl();
                        d.b.a.b_2.e(x)
                                .a(uri3)
                                .b(R.drawable.ico_error_list_right)
                                .a(new d.b.a.q.n[]{new d.b.a.q.r.d.l_2(), new RoundedCornerTransform(x, 5)})
                                .a((ImageView) helper.a(R.id.ivRightArticle));
                    }
                }

                break;
        }

        if (lineViews != null && d() != null && (lineViews.size() == 2)) {
            if (lineViews.size() > 2) {
                lineViews.get(1).setVisibility(View.VISIBLE);
            }
        }
    }
}
