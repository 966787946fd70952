/*
 * Connects SettingActivity's three text fields and sends clicks on five views to
 * target.onViewClicked, which tells them apart by view id. The one-argument constructor searches
 * the window's decor view. The clicked views are kept in fields so unbind can remove their
 * listeners; unbind also nulls the text fields and clears target, so it can run only once.
 */
package com.evdeto.lalabear.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * Kept only so unbind can detach each listener.
   */
  public View loginOutView;
  public View modifyPwView;
  public View clearCacheView;
  public View versionView;
  public View legalView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    View view;
    // btnLoginOut is looked up once and used both as a bound field and as a click source.
    view = Utils.findRequiredView(source, R.id.btnLoginOut, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btnLoginOut, "field 'btnLoginOut'", TextView.class);
    loginOutView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This row and the ones below have no field; they only forward clicks.
    view = Utils.findRequiredView(source, R.id.llModifyPw, "method 'onViewClicked'");
    modifyPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClearCache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVersion, "method 'onViewClicked'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLegalInstrument, "method 'onViewClicked'");
    legalView = view;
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
    SettingActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    target.tvVersion = null;
    target.btnLoginOut = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    modifyPwView.setOnClickListener(null);
    modifyPwView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    legalView.setOnClickListener(null);
    legalView = null;
  }
}
