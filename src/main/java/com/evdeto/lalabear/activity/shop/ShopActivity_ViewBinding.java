package com.evdeto.lalabear.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.i_2;
import b.b.w0;

import butterknife.Unbinder;

import c.c.c_2;
import c.c.g_2;

import com.evdeto.lalabear.R;
import com.youth.banner.Banner;

/**
 * Binds ShopActivity's views and its two button clicks. Both buttons call the same onViewClicked,
 * which switches on the view id.
 */
public class ShopActivity_ViewBinding implements Unbinder {
    public ShopActivity target;

  public View btnAddCar;
    public View btnBuyNow;

 //绑定ShopActivity
    @w0
    public ShopActivity_ViewBinding(ShopActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;

    target.llView = g_2.c(source, R.id.llView, "field 'llView'", LinearLayout.class);
    target.tvGdSoldNum = g_2.c(source, R.id.tvGdSoldNum, "field 'tvGdSoldNum'", TextView.class);
    target.ivDetails = g_2.c(source, R.id.ivDetails, "field 'ivDetails'", ImageView.class);
    target.tvGdDetailName = g_2.c(source, R.id.tvGdDetailName, "field 'tvGdDetailName'", TextView.class);
    target.tvGdDetailInfo = g_2.c(source, R.id.tvGdDetailInfo, "field 'tvGdDetailInfo'", TextView.class);
    target.tvGdDetailPrice = g_2.c(source, R.id.tvGdDetailPrice, "field 'tvGdDetailPrice'", TextView.class);
    target.tvScore = g_2.c(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.ivShopBanner = g_2.c(source, R.id.ivShopBanner, "field 'ivShopBanner'", Banner.class);
    View view;
    //添加购物车按钮
    view = g_2.a(source, R.id.btnAddCar, "method 'onViewClicked'");
    // Kept in a field so unbinding can detach the listener.
    btnAddCar = view;
        view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
          target.onViewClicked(v);
      }
    });
    //立即购买
    view = g_2.a(source, R.id.btnBuyNow, "method 'onViewClicked'");
    btnBuyNow = view;
        view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
          target.onViewClicked(v);
      }
    });
    }

    @Override
 //解除绑定
    @i_2
    public void a() {
        ShopActivity target = this.target;
        // A second unbind throws. target is cleared first so that this check works.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

    target.llView = null;
    target.tvGdSoldNum = null;
    target.ivDetails = null;
    target.tvGdDetailName = null;
    target.tvGdDetailInfo = null;
    target.tvGdDetailPrice = null;
    target.tvScore = null;
    target.ivShopBanner = null;

    // The listeners are removed so the buttons no longer hold a reference to the activity.
    btnAddCar.setOnClickListener(null);
    btnAddCar = null;
    btnBuyNow.setOnClickListener(null);
    btnBuyNow = null;
    }
}
