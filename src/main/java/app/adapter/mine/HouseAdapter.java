/*
 * Shows house-number search results, writing each House record's name into its row.
 */
package app.adapter.mine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.db.House;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的页面-门牌号搜索适配器
 */

public class HouseAdapter  extends BaseQuickAdapter<House, BaseViewHolder> {

    public HouseAdapter(int layoutResId, @Nullable List<House> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, House item) {
        // This writes to tvSearchResult, the same view id that the garbage search result adapter
        // writes to.
        helper.setText(R.id.tvSearchResult,item.getName());
    }
}
