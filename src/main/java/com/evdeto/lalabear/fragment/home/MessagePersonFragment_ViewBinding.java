/*
 * Binds and releases the four views MessagePersonFragment uses. The constructor finds the list,
 * the refresh layout, the no-data text and the no-data panel by id in the inflated layout and
 * stores them on the fragment. unbind sets each of them back to null.
 */
package com.evdeto.lalabear.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class MessagePersonFragment_ViewBinding implements Unbinder {
  public MessagePersonFragment target;

  @UiThread
  public MessagePersonFragment_ViewBinding(MessagePersonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    target.llNOdata = Utils.findRequiredViewAsType(source, R.id.llNOdata, "field 'llNOdata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePersonFragment target = this.target;
    // Because target is cleared first, a second unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.mSwipeLayout = null;
    target.tvNodata = null;
    target.llNOdata = null;
  }
}
