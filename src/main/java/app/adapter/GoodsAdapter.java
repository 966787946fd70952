/*
 * Binds each Goods item into one row of the layout given to the constructor: its name and price as
 * text, its force value with a unit suffix, and its image loaded by Glide from the item's image
 * URL.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.shop.Goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsAdapter(int layoutResId, @Nullable List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Goods item) {
        helper.setText(R.id.tvGoodName, item.getName());
        helper.setText(R.id.tvGoodPrice, item.getPrice());
        // Concatenating with the unit suffix turns the force value into a String, so the row shows
        // that value followed by the unit.
        helper.setText(R.id.tvGoodForce, item.getForce()+"拉拉豆");
        Glide.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.ivGoosPic));
    }
}
