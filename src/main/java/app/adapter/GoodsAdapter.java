package app.adapter;

import android.widget.ImageView;

import b.b.h0;
import b.b.i0;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.shop.Goods;

import d.d.a.c.a.f_2;

import java.util.List;

public class GoodsAdapter extends d.d.a.c.a.c_2<Goods, f_2> {

    public GoodsAdapter(int layoutResId, @i0 List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(@h0 f_2 helper, Goods item) {
        // The force value is shown with the 拉拉豆 suffix, and the image is loaded by URL into
        // ivGoosPic.
        helper.a(R.id.tvGoodName, item.getName());
        helper.a(R.id.tvGoodPrice, item.getPrice());
        helper.a(R.id.tvGoodForce, item.getForce()+"拉拉豆");
        d.b.a.b_2.e(x).a(item.getImageUrl()).a(((ImageView) helper.a(R.id.ivGoosPic)));
    }
}
