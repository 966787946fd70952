/*
 * Connects HomeFragment's inflated layout to its view fields and its click handler. The
 * constructor looks up each required view in source, casts and stores it on the target, and routes
 * clicks on six views through DebouncingOnClickListener to target.onViewClicked. unbind reverses
 * this once, clearing the target's view fields and every listener, and throws if called again.
 */
package com.evdeto.lalabear.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public HomeFragment target;

  /**
   * The six view fields keep the clickable views so unbind can remove their listeners, including
   * views that have no field on the target, such as btnMessage.
   */
  public View llSearchView;

  public View tvLocationView;

  public View btnMessageView;

  public View llCameraView;

  public View llVoiceView;

  public View llUnderlineView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, using the description string to name the
    // field or method in the error.
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener ignores taps that follow another too quickly, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", Banner.class);
    target.rvGarbage = Utils.findRequiredViewAsType(source, R.id.rvGarbage, "field 'rvGarbage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnMessage, llCamera, llVoice and llUnderline get only a click handler and no field on the
    // target.
    view = Utils.findRequiredView(source, R.id.btnMessage, "method 'onViewClicked'");
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCamera, "method 'onViewClicked'");
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVoice, "method 'onViewClicked'");
    llVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUnderline, "method 'onViewClicked'");
    llUnderlineView = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewState = null;
    target.llSearch = null;
    target.ivBanner = null;
    target.rvGarbage = null;
    target.tvLocation = null;

    // Clearing each listener drops the view's reference back to the fragment.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
    llUnderlineView.setOnClickListener(null);
    llUnderlineView = null;
  }
}
