/*
 * Binds ShopActivity's views: the constructor finds each view by id under the source view, assigns
 * it to the activity's public fields and wires both buttons to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners and can run only once.
 */
package com.evdeto.lalabear.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;
import com.youth.banner.Banner;

public class ShopActivity_ViewBinding implements Unbinder {
    public ShopActivity target;

  /**
   * Kept so unbind can remove their click listeners.
   */
  public View btnAddCar;
    public View btnBuyNow;

 //绑定ShopActivity
    @UiThread
    public ShopActivity_ViewBinding(ShopActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
    target.tvGdSoldNum = Utils.findRequiredViewAsType(source, R.id.tvGdSoldNum, "field 'tvGdSoldNum'", TextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.ivDetails, "field 'ivDetails'", ImageView.class);
    target.tvGdDetailName = Utils.findRequiredViewAsType(source, R.id.tvGdDetailName, "field 'tvGdDetailName'", TextView.class);
    target.tvGdDetailInfo = Utils.findRequiredViewAsType(source, R.id.tvGdDetailInfo, "field 'tvGdDetailInfo'", TextView.class);
    target.tvGdDetailPrice = Utils.findRequiredViewAsType(source, R.id.tvGdDetailPrice, "field 'tvGdDetailPrice'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.ivShopBanner = Utils.findRequiredViewAsType(source, R.id.ivShopBanner, "field 'ivShopBanner'", Banner.class);
    View view;
    //添加购物车按钮
    view = Utils.findRequiredView(source, R.id.btnAddCar, "method 'onViewClicked'");
    btnAddCar = view;
        // Both buttons call the same onViewClicked, which tells them apart by view id; the
        // debouncing listener drops taps that follow another click too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    //立即购买
    view = Utils.findRequiredView(source, R.id.btnBuyNow, "method 'onViewClicked'");
    btnBuyNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    }

    @Override
 //解除绑定
    @CallSuper
    public void unbind() {
        ShopActivity target = this.target;
        // The first call sets target to null, so a second call throws here.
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

    // Removing the listeners drops the last references from these views back to the activity.
    btnAddCar.setOnClickListener(null);
    btnAddCar = null;
    btnBuyNow.setOnClickListener(null);
    btnBuyNow = null;
    }
}
