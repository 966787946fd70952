/*
 * Binds UnderListActivity's list, swipe layout, no-data text and no-data container fields to the
 * views with matching ids under a root view. unbind nulls them again. No click listeners are
 * involved, so unbind only clears fields. Each instance can be unbound once.
 */
package com.evdeto.lalabear.activity.mine;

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

public class UnderListActivity_ViewBinding implements Unbinder {
    public UnderListActivity target;

    @UiThread
    public UnderListActivity_ViewBinding(UnderListActivity target) {
        // Uses the window's decor view as the root, so this must run after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnderListActivity_ViewBinding(UnderListActivity target, View source) {
        this.target = target;

        // Each required lookup fails at bind time when the id is absent or has the wrong type,
        // rather than leaving the field null.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNOdata = Utils.findRequiredViewAsType(source, R.id.llNOdata, "field 'llNOdata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnderListActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycleView = null;
        target.swipeLayout = null;
        target.tvNoData = null;
        target.llNOdata = null;
    }
}
