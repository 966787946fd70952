/*
 * Connects ShareActivity's viewState field and forwards clicks on the share and back views to
 * target.onViewClicked. The one-argument constructor searches the window's decor view. The click
 * views are kept in fields so unbind can remove their listeners; unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.evdeto.lalabear.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  public View shareView;
  public View backView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    // Looked up as a plain View, so no type check is made; it still throws if the id is missing.
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    shareView = view;
    // Debounced, so a quick double tap opens the share panel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewState = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
