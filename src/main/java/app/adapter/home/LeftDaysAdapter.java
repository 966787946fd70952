package app.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.home.LeftDays;

import java.util.ArrayList;
import java.util.List;

import app.storage.NumberCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 首页日期列表适配器
 */
public class LeftDaysAdapter extends BaseQuickAdapter<LeftDays, BaseViewHolder> {

    public NumberCallback callback;
    /**
     * Holds one TextView per convert call, in bind order. selectItem reads it by adapter position,
     * so it relies on each row being bound exactly once, in order.
     */
    public List<TextView>dayViews = new ArrayList<>();

    public LeftDaysAdapter(int layoutResId, @Nullable List<LeftDays> data) {
        super(layoutResId, data);
    }

    //选中项启用跑马灯，其余项末尾省略
    public void selectItem(int position){
        // Walks the data size, so dayViews must hold at least that many views.
        for (int i = 0; i < getData().size(); i++) {
            if (position == i){
                dayViews.get(i).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                dayViews.get(i).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                dayViews.get(i).setFocusable(true);
                dayViews.get(i).setFocusableInTouchMode(true);
                dayViews.get(i).setMarqueeRepeatLimit(-1);
            } else {
                dayViews.get(i).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhitef4));
                dayViews.get(i).setEllipsize(TextUtils.TruncateAt.END);
                dayViews.get(i).setFocusable(false);
                dayViews.get(i).setFocusableInTouchMode(false);
                dayViews.get(i).setMarqueeRepeatLimit(0);
            }
        }
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, LeftDays item) {
        helper.setText(R.id.tvDayLeft, item.getOrderDate()).addOnClickListener(new int[]{R.id.leftItem});
        dayViews.add((TextView)helper.getView(R.id.tvDayLeft));
        // Once every row has added its view, the first day is selected by default.
        if (dayViews != null && getData() != null && dayViews.size() == getData().size()){
            selectItem(0);
        }
        helper.getView(R.id.leftItem).setSelected(true);
        helper.getView(R.id.leftItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the holder's current layout position, read at click time.
                callback.onValue(helper.getLayoutPosition());
            }
        });
    }

    public void setCallback(NumberCallback callback) {
        this.callback = callback;
    }
}
