/*
 * Builds the menu list on the profile page, where each row pairs a NamedDrawable's name with its
 * drawable icon.
 */
package app.adapter.mine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdeto.lalabear.R;

import java.util.List;

import app.model.NamedDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的页面列表适配器
 */
public class MineListAdapter extends BaseQuickAdapter<NamedDrawable, BaseViewHolder> {

    public MineListAdapter(int layoutResId, @Nullable List<NamedDrawable> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NamedDrawable item) {
        helper.setText(R.id.tvMinelist,item.getName());
        // The drawable is set directly, so the item must already hold a Drawable rather than a
        // resource id or a URL.
        helper.setImageDrawable(R.id.ivMinelist,item.getDrawable());
    }
}
