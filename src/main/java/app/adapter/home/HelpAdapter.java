/*
 * Fills each help-list row with three text fields of a Help item: its add time, its title and its
 * content text, one per TextView in the row layout.
 */
package app.adapter.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Help;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的页面帮助列表适配器
 */
public class HelpAdapter extends BaseQuickAdapter<Help, BaseViewHolder> {

    /**
     * The row layout must hold the three TextViews that convert writes to.
     */
    public HelpAdapter(int layoutResId, @Nullable List<Help> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Help item) {
        helper.setText(R.id.tvMsgTime,item.getAddtime());
        helper.setText(R.id.tvMsgTitle,item.getTitle());
        helper.setText(R.id.tvMsgInfo,item.getContentText());
    }
}
