/*
 * Lists offline appointments. Each row shows a fixed success text and the booked date and time
 * period, and the row's button opens the appointment detail screen for that row's item.
 */
package app.adapter.mine;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.mine.UnderDetailActivity;
import com.evdeto.lalabear.model.mine.Underline;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的页面-线下预约适配器
 */

public class UnderlineAdapter  extends BaseQuickAdapter<Underline, BaseViewHolder> {

    public UnderlineAdapter(int layoutResId, @Nullable List<Underline> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final Underline item) {
        // This status text is the same for every row; nothing on the item changes it.
        helper.setText(R.id.tvYuyue,"预约成功");
        helper.setText(R.id.tvYuyueTime,item.getOrderDate() + " " + item.getOrderTimePeriod());
        helper.getView(R.id.btnYuyue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UnderDetailActivity.class);
                // The item travels under the key "item", so Underline must be Parcelable or
                // Serializable for putExtra to compile.
                intent.putExtra("item",item);
                mContext.startActivity(intent);
            }
        });
    }
}
