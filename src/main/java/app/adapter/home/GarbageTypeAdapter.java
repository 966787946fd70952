/*
 * Fills each home-page garbage-type row with the item's name and contents text, and loads its
 * image into the row's ImageView through Glide.
 */
package app.adapter.home;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.home.Homegb;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 首页垃圾类型适配器
 */
public class GarbageTypeAdapter extends BaseQuickAdapter<Homegb, BaseViewHolder> {

    public GarbageTypeAdapter(int layoutResId, @Nullable List<Homegb> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Homegb item) {
        helper.setText(R.id.tvGbType,item.getName());
        helper.setText(R.id.tvGbDescribe,item.getContains());
        // Glide ties the load to the adapter's context and loads whatever getImg() returns into
        // the row image.
        Glide.with(mContext).load(item.getImg()).into((ImageView)helper.getView(R.id.ivGarbage));
    }
}
