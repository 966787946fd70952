/*
 * Connects OrderActivity's view fields to the views of its layout and routes clicks on four views
 * to onViewClicked. The constructor finds each view by id and stores it in the activity. For each
 * of the four clickable views it attaches a DebouncingOnClickListener and keeps the view in a
 * field here. unbind undoes this: it clears target, nulls every bound activity field, and detaches
 * and drops the four listeners. It may be called only once.
 */
package com.evdeto.lalabear.activity.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which uses null to detect a second call.
   */
  public OrderActivity target;

  /**
   * Kept so unbind can remove the listeners; tvOrderCoupon and btnPostOrder have no activity
   * field, so these fields hold the only references.
   */
  public View llOrderAdView;
  public View llAddAddressView;
  public View tvOrderCouponView;
  public View btnPostOrderView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Searches the activity's whole window, so the content view must already be set for the ids to
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name in its message when the id is missing or
    // the view has another type.
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tvOrderPhone, "field 'tvOrderPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tvOrderAddress, "field 'tvOrderAddress'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.tvOrderGoodName = Utils.findRequiredViewAsType(source, R.id.tvOrderGoodName, "field 'tvOrderGoodName'", TextView.class);
    target.tvOrderGoodPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderGoodPrice, "field 'tvOrderGoodPrice'", TextView.class);
    target.tvOrderGoodNum = Utils.findRequiredViewAsType(source, R.id.tvOrderGoodNum, "field 'tvOrderGoodNum'", TextView.class);
    target.tvDistributionMode = Utils.findRequiredViewAsType(source, R.id.tvDistributionMode, "field 'tvDistributionMode'", TextView.class);
    target.tvOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tvOrderRemarks, "field 'tvOrderRemarks'", EditText.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tvCoupons, "field 'tvCoupons'", TextView.class);
    target.tvBeans = Utils.findRequiredViewAsType(source, R.id.tvBeans, "field 'tvBeans'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // The view serves both a field and a click method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.llOrderAd, "field 'llOrderAd' and method 'onViewClicked'");
    target.llOrderAd = Utils.castView(view, R.id.llOrderAd, "field 'llOrderAd'", LinearLayout.class);
    llOrderAdView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddAddress, "field 'llAddAddress' and method 'onViewClicked'");
    target.llAddAddress = Utils.castView(view, R.id.llAddAddress, "field 'llAddAddress'", LinearLayout.class);
    llAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.tvTotalDou = Utils.findRequiredViewAsType(source, R.id.tvTotalDou, "field 'tvTotalDou'", TextView.class);
    target.llDou = Utils.findRequiredViewAsType(source, R.id.llDou, "field 'llDou'", LinearLayout.class);
    target.llOrQuan = Utils.findRequiredViewAsType(source, R.id.llOrQuan, "field 'llOrQuan'", LinearLayout.class);
    target.llOrDou = Utils.findRequiredViewAsType(source, R.id.llOrDou, "field 'llOrDou'", LinearLayout.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tvOrderCoupon, "method 'onViewClicked'");
    tvOrderCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPostOrder, "method 'onViewClicked'");
    btnPostOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws at once instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the guard above.
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.tvOrderName = null;
    target.tvOrderPhone = null;
    target.tvOrderAddress = null;
    target.ivGoods = null;
    target.tvOrderGoodName = null;
    target.tvOrderGoodPrice = null;
    target.tvOrderGoodNum = null;
    target.tvDistributionMode = null;
    target.tvOrderRemarks = null;
    target.tvCoupons = null;
    target.tvBeans = null;
    target.tvTotalNum = null;
    target.tvTotalPrice = null;
    target.llOrderAd = null;
    target.llAddAddress = null;
    target.checkbox = null;
    target.llPrice = null;
    target.tvTotalDou = null;
    target.llDou = null;
    target.llOrQuan = null;
    target.llOrDou = null;

    // Detaching the listeners stops clicks from reaching an activity that is no longer bound.
    llOrderAdView.setOnClickListener(null);
    llOrderAdView = null;
    llAddAddressView.setOnClickListener(null);
    llAddAddressView = null;
    tvOrderCouponView.setOnClickListener(null);
    tvOrderCouponView = null;
    btnPostOrderView.setOnClickListener(null);
    btnPostOrderView = null;
  }
}
