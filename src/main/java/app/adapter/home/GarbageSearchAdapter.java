/*
 * Binds garbage records to rows that show only their name, and lets a search jump the list to the
 * first record whose index letter begins with the query's first character. The LinearLayoutManager
 * given to the constructor is the one that scrolling drives.
 */
package app.adapter.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.db.Garbage;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 垃圾查询列表适配器
 */
public class GarbageSearchAdapter extends BaseQuickAdapter<Garbage, BaseViewHolder> {

    public LinearLayoutManager layoutManager;

    public GarbageSearchAdapter(int layoutResId, @Nullable List<Garbage> data, LinearLayoutManager layoutManager) {
        super(layoutResId, data);
        this.layoutManager = layoutManager;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Garbage item) {
        helper.setText(R.id.tvGbRight,item.getName());
    }

    //搜索查询联动
    public void scrollToMatch(String index) {
        if (mData == null || mData.isEmpty()) {
            return;
        }

        // An empty query has no first character to compare.
        if (TextUtils.isEmpty(index)) {
            return;
        }
        int count = mData.size();
        for (int i = 0; i < count; i++) {
            Garbage info = mData.get(i);
            // One character is compared from each side, case-sensitively, so the query "Paper"
            // matches the first item whose indexLetter() begins with "P".
            boolean isMatch = TextUtils.equals(index.substring(0, 1), info.indexLetter().substring(0, 1));
            if (isMatch) {
                if (layoutManager != null) {
                    // Offset 0 puts the matched row at the top edge, and the return stops at the
                    // first match.
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }

    }
}
