/*
 * Connects MineFragment's fields to views in the inflated layout and routes clicks to it. The
 * constructor finds each view by id in source and assigns it to the fragment. For five clickable
 * views it installs a listener that forwards to onViewClicked. unbind clears the fields, detaches
 * those listeners, and can run only once.
 */
package com.evdeto.lalabear.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public MineFragment target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  public View tvNikeNameView;

  public View btnSignView;

  public View linerordeView;

  /**
   * btnIntegral and btnSetting have no field on the fragment, so these references are the only
   * handle to them.
   */
  public View btnIntegralView;

  public View btnSettingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    view = Utils.findRequiredView(source, R.id.tvNikeName, "field 'tvNikeName' and method 'onViewClicked'");
    target.tvNikeName = Utils.castView(view, R.id.tvNikeName, "field 'tvNikeName'", TextView.class);
    tvNikeNameView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", TextView.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMine = Utils.findRequiredViewAsType(source, R.id.rvMine, "field 'rvMine'", RecyclerView.class);
    target.tvBeanNum = Utils.findRequiredViewAsType(source, R.id.tvBeanNum, "field 'tvBeanNum'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tvUserLevel, "field 'tvUserLevel'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tvUserMobile, "field 'tvUserMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linerorde, "field 'linerorde' and method 'onViewClicked'");
    target.linerorde = Utils.castView(view, R.id.linerorde, "field 'linerorde'", LinearLayout.class);
    linerordeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view is found but not cast, since only its click is bound.
    view = Utils.findRequiredView(source, R.id.btnIntegral, "method 'onViewClicked'");
    btnIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onViewClicked'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and then nulls the field, so a second unbind throws instead of
    // clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewState = null;
    target.tvNikeName = null;
    target.btnSign = null;
    target.rvMine = null;
    target.tvBeanNum = null;
    target.tvUserLevel = null;
    target.tvUserMobile = null;
    target.linerorde = null;

    // Removing the listeners drops their reference to the fragment held through target.
    tvNikeNameView.setOnClickListener(null);
    tvNikeNameView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    linerordeView.setOnClickListener(null);
    linerordeView = null;
    btnIntegralView.setOnClickListener(null);
    btnIntegralView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
