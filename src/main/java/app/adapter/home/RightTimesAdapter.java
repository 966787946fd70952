/*
 * Shows time-slot items in a list, and each row holds only the text from getTxt().
 */
package app.adapter.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.home.RightTimes;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 首页右侧时间段适配器
 */
public class RightTimesAdapter extends BaseQuickAdapter<RightTimes, BaseViewHolder> {

    public RightTimesAdapter(int layoutResId, @Nullable List<RightTimes> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RightTimes item) {
        // Only this text is set; the rest of the row keeps what its layout defines.
        helper.setText(R.id.tvTimesRight,item.getTxt());

    }
}
