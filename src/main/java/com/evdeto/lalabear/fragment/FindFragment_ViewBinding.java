/*
 * Binds FindFragment's views: the constructor finds each required view by id under the source
 * view, stores it in the fragment's public fields, and wires llSearch to onViewClicked through a
 * debouncing listener. unbind nulls every field, removes the search listener and can run only
 * once.
 */
package com.evdeto.lalabear.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

public class FindFragment_ViewBinding implements Unbinder {
  public FindFragment target;

  /**
   * Kept so unbind can remove the search click listener.
   */
  public View viewSearch;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    target.viewState = Utils.findRequiredViewAsType(source, R.id.viewState, "field 'viewState'", Toolbar.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivFindBanner, "field 'ivBanner'", Banner.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // Looked up once and then cast because the same view serves as both a field and the click
    // source; the description names both uses if it is missing.
    View view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    viewSearch = view;
    // The debouncing listener drops taps that follow another click too closely before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.ivLeftBanner = Utils.findRequiredViewAsType(source, R.id.ivLeftBanner, "field 'ivLeftBanner'", ImageView.class);
    target.ivRightBanner = Utils.findRequiredViewAsType(source, R.id.ivRightBanner, "field 'ivRightBanner'", ImageView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.llBanner, "field 'llBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewState = null;
    target.ivBanner = null;
    target.slidingTabLayout = null;
    target.vpMain = null;
    target.appBar = null;
    target.toolbarLayout = null;
    target.llSearch = null;
    target.swipeLayout = null;
    target.ivLeftBanner = null;
    target.ivRightBanner = null;
    target.llBanner = null;

    // Removing the listener drops the view's reference back to the fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }

}
