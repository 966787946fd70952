/*
 * Shows garbage search results as a list of names, one Garbage record per row, with getName()
 * written into the row's result TextView.
 */
package app.adapter.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.db.Garbage;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 垃圾搜索结果适配器
 */
public class SearchResultAdapter extends BaseQuickAdapter<Garbage, BaseViewHolder> {

    public SearchResultAdapter(int layoutResId, @Nullable List<Garbage> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Garbage item) {
        // It uses the same Garbage type as the garbage search list, but without the
        // scroll-to-letter support.
        helper.setText(R.id.tvSearchResult,item.getName());
    }
}
