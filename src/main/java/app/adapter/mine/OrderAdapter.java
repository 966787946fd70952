/*
 * Lists orders. Each row shows the goods image loaded by Glide, the goods name, its price in
 * beans, the quantity, and a summary line with the total item count and total beans.
 */
package app.adapter.mine;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Order;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的页面-订单列表适配器
 */

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public OrderAdapter(int layoutResId, @Nullable List<Order> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Order item) {
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.ivGoodPic));
        helper.setText(R.id.tvGoodName,item.getGoodName());
        helper.setText(R.id.tvDou,item.getDou()+"豆");
        helper.setText(R.id.tvNum,"数量：x"+item.getNum());
        // %s accepts any type, so totals of 3 and 120 give "共计3件商品   120豆".
        helper.setText(R.id.tvAmount,String.format("共计%s件商品   %s豆", item.getTotalNum(), item.getTotalDou()));
    }
}
