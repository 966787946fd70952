/*
 * Lists points records. Each row shows the record's description text, its creation time and its
 * score string as given, and no formatting is done here.
 */
package app.adapter.mine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Integral;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的页面-我的积分适配器
 */

public class IntegralAdapter extends BaseQuickAdapter<Integral, BaseViewHolder> {


    public IntegralAdapter(int layoutResId, @Nullable List<Integral> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Integral item) {
        helper.setText(R.id.tvIntegrallist,item.getText());
        helper.setText(R.id.tvIntegraldate,item.getCreateTime());
        // getStrScore() supplies ready-made text, so any sign or unit comes from the model.
        helper.setText(R.id.tvIntegralScore,item.getStrScore());
    }
}
