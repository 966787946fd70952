/*
 * Binds AddressListActivity's views for Butter Knife. The constructor finds each required view in
 * the source view, which by default is the window's decor view, and stores it in the activity's
 * field. Only tvRight gets a debounced click listener, and it calls the no-argument onViewClicked.
 * The other four views are plain lookups that fail with the quoted field description when the id
 * is missing or the type differs. unbind works only once: it nulls the fields, removes the click
 * listener and then throws on any further call.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    public AddressListActivity target;

    /**
     * The only view with a click listener, kept so that unbind can remove it.
     */
    public View viewRight;

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The bound method takes no view argument, because this is the only clickable
                // view.
                target.onViewClicked();
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
        target.llNOdata = Utils.findRequiredViewAsType(source, R.id.llNOdata, "field 'llNOdata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.recycleView = null;
        target.mSwipeLayout = null;
        target.tvNodata = null;
        target.llNOdata = null;

        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
