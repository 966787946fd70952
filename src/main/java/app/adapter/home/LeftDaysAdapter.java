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
     * Entry i is the day view of the row now bound at position i; positions with no bound row hold
     * null. selected is the selected position, the first day until another is picked.
     */
    public List<TextView>dayViews = new ArrayList<>();
    public int selected = 0;

    public LeftDaysAdapter(int layoutResId, @Nullable List<LeftDays> data) {
        super(layoutResId, data);
    }

    //选中项启用跑马灯，其余项末尾省略
    public void selectItem(int position){
        selected = position;
        for (int i = 0; i < dayViews.size(); i++) {
            if (dayViews.get(i) == null) {
                continue;
            }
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
        helper.setText(R.id.tvDayLeft, item.getOrderDate()).addOnClickListener(R.id.leftItem);
        // A recycled holder's view leaves the entry of its old position for that of its new one,
        // and every bound row shows the selected day again.
        TextView dayView = helper.getView(R.id.tvDayLeft);
        int oldIndex = dayViews.indexOf(dayView);
        if (oldIndex >= 0) {
            dayViews.set(oldIndex, null);
        }
        while (dayViews.size() <= helper.getLayoutPosition()) {
            dayViews.add(null);
        }
        dayViews.set(helper.getLayoutPosition(), dayView);
        selectItem(selected);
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
