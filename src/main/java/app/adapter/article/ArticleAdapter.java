/*
 * Binds Article rows of two view types, one with a single right-hand image and one with up to
 * three images. Each photo is loaded by Glide from the article's host joined to the photo URL,
 * with center crop and rounded corners. While binding, convert also keeps lineViews, a record of
 * each bound row's viewLine view indexed by position. selectItem uses that record to show the line
 * only at the chosen position and hide it everywhere else. The record stays correct only because
 * convert moves a recycled line out of its old slot before storing it under its new position.
 */
package app.adapter.article;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.find.Article;
import com.evdeto.lalabear.model.find.Photo;

import app.storage.RoundedCornerTransform;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseMultiItemQuickAdapter<Article, BaseViewHolder> {
    /**
     * Article items must report one of these values as their type, because the constructor
     * registers a layout for these two types only.
     */
    public static final int TYPE_ONE_IMAGE = 1; // 一张图片
    public static final int TYPE_THREE_IMAGE = 3; // 三张图片
    /**
     * Entry i is the line of the row now bound at position i; positions with no bound row hold null.
     */
    public List<View> lineViews = new ArrayList<>();

    public ArticleAdapter(List<Article> data) {
        super(data);

        addItemType(TYPE_ONE_IMAGE, R.layout.item_find_one);
        addItemType(TYPE_THREE_IMAGE, R.layout.item_find_three);
    }

    public void selectItem(int position) {
        for (int index = 0; index < lineViews.size(); index++) {
            if (lineViews.get(index) == null) {
                continue;
            }
            if (position == index) {
                lineViews.get(index).setVisibility(View.VISIBLE);
            } else {
                lineViews.get(index).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Article item) {
        // A recycled holder's line leaves the entry of its old position for that of its new one.
        View lineView = helper.getView(R.id.viewLine);
        // View does not override equals, so indexOf finds the slot that holds this exact view.
        // Clearing that slot keeps one line from sitting under two positions, which selectItem
        // would then toggle for a row the view no longer shows.
        int oldIndex = lineViews.indexOf(lineView);
        if (oldIndex >= 0) {
            lineViews.set(oldIndex, null);
        }
        // Pads with null so that set at the layout position stays in range. Example: size 2 and
        // position 4 add three nulls, bringing the size to 5.
        while (lineViews.size() <= helper.getLayoutPosition()) {
            lineViews.add(null);
        }
        lineViews.set(helper.getLayoutPosition(), lineView);

        switch (helper.getItemViewType()) {
            case TYPE_ONE_IMAGE:
                helper.setText(R.id.tvArticleName, item.getPostTitle());
                helper.setText(R.id.tvArtivleContent, item.getPostExcerpt());
                helper.setText(R.id.tvHits, item.getPostHits()+"阅读");

                // getMore() and getPhotos() must not be null here. Only the first photo is used
                // for this type.
                if (item.getMore().getPhotos().size() > 0) {
                    String uri = item.getHost() + item.getMore().getPhotos().get(0).getUrl();
                    // Visibility is set again here because a recycled holder may have been hidden
                    // by the else branch for an earlier article.
                    helper.getView(R.id.ivRightArticle).setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(uri)
                            .error(R.drawable.ico_error_list_right)
                            .transform(new CenterCrop(), new RoundedCornerTransform(mContext, 5))
                            .into((ImageView) helper.getView(R.id.ivRightArticle));
                } else {
                    helper.getView(R.id.ivRightArticle).setVisibility(View.GONE);
                }
                break;
            case TYPE_THREE_IMAGE:
                helper.setText(R.id.tvArticleName, item.getPostTitle());
                helper.setText(R.id.tvArtivleContent, item.getPostExcerpt());
                helper.setText(R.id.tvHits, item.getPostHits()+"阅读");

                List<Photo> photos = item.getMore().getPhotos();
                // Up to three photos fill the left, middle and right slots in order. Further
                // photos are ignored, and slots without a photo are cleared.
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.ivLeftArticle));
                // Clearing also cancels any load still pending from the row's earlier article,
                // which could otherwise finish into this row.
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.ivMiddleArticle));
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.ivRightArticle));
                if (photos.size() > 0) {
                    String uri1 = item.getHost() + photos.get(0).getUrl();
                    Glide.with(mContext)
                            .load(uri1)
                            .error(R.drawable.ico_error_list_right)
                            .transform(new CenterCrop(), new RoundedCornerTransform(mContext, 5))
                            .into((ImageView) helper.getView(R.id.ivLeftArticle));
                    if (photos.size() > 1) {
                        String uri2 = item.getHost() + photos.get(1).getUrl();
                        Glide.with(mContext)
                                .load(uri2)
                                .error(R.drawable.ico_error_list_right)
                                .transform(new CenterCrop(), new RoundedCornerTransform(mContext, 5))
                                .into((ImageView) helper.getView(R.id.ivMiddleArticle));
                    }
                    if (photos.size() > 2) {
                        String uri3 = item.getHost() + photos.get(2).getUrl();
                        Glide.with(mContext)
                                .load(uri3)
                                .error(R.drawable.ico_error_list_right)
                                .transform(new CenterCrop(), new RoundedCornerTransform(mContext, 5))
                                .into((ImageView) helper.getView(R.id.ivRightArticle));
                    }
                }

                break;
        }

        if (lineViews != null && getData() != null && (lineViews.size() == 2)) {
            if (lineViews.size() > 2) {
                lineViews.get(1).setVisibility(View.VISIBLE);
            }
        }
    }
}
