/*
 * Finds MainActivity's four tab views inside a source view, hands them to the activity's fields as
 * TextViews and sends every click on them to the activity's onViewClicked. The constructor does
 * all the binding at once. unbind undoes it by clearing the fields and removing the listeners,
 * which hold the activity, and it can run only once.
 */
package com.evdeto.lalabear.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

/**
 * Binds MainActivity's four tab words and sends their clicks to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Kept so unbind can remove the listeners; index i holds the view for ids[i], in the order home,
   * find, shop, mine.
   */
  public View[] tabViews;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit source, the whole window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The castView lines below read tabViews by index, so this order must match them; moving an id
    // here would put the wrong view into a field.
    int[] ids = {R.id.tvTabHome, R.id.tvTabFind, R.id.tvTabShop, R.id.tvTabMine};
    tabViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Throws with this description if the id is missing from source, so a layout without one of
      // the tabs fails here instead of later.
      View view = Utils.findRequiredView(source, ids[i], "field and method 'onViewClicked'");
      tabViews[i] = view;
      // The debouncing listener ignores further clicks until the main thread has moved on, so a
      // rapid double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // castView throws if the view found for the id is not a TextView.
    target.tvTabHome = Utils.castView(tabViews[0], R.id.tvTabHome, "field 'tvTabHome'", TextView.class);
    target.tvTabFind = Utils.castView(tabViews[1], R.id.tvTabFind, "field 'tvTabFind'", TextView.class);
    target.tvTabShop = Utils.castView(tabViews[2], R.id.tvTabShop, "field 'tvTabShop'", TextView.class);
    target.tvTabMine = Utils.castView(tabViews[3], R.id.tvTabMine, "field 'tvTabMine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabHome = null;
    target.tvTabFind = null;
    target.tvTabShop = null;
    target.tvTabMine = null;
    for (View view : tabViews) {
      view.setOnClickListener(null);
    }
    tabViews = null;
  }
}
