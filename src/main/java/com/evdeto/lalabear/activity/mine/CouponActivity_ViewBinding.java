/*
 * Connects CouponActivity's four view fields to the views with matching ids in a given view tree
 * and clears them again on unbind. The one-argument constructor searches the activity's window
 * decor view.
 */
package com.evdeto.lalabear.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class CouponActivity_ViewBinding implements Unbinder {
  public CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout without these ids cannot be bound.
    target.recycleView = Utils
        .findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.mSwipeLayout = Utils
        .findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNoData'", TextView.class);
    target.llNOdata = Utils.findRequiredViewAsType(source, R.id.llNOdata, "field 'llNOdata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A binding can be undone only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.mSwipeLayout = null;
    target.tvNoData = null;
    target.llNOdata = null;
  }
}
