/*
 * Binds GarbageActivity's views for Butter Knife. The constructor looks up each required view by
 * id in the source view and assigns it straight into the activity's public fields. It also wires
 * ivBack to onViewClicked through a debouncing listener. unbind reverses all of this by nulling
 * the fields and detaching the listener.
 */
package com.evdeto.lalabear.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.view.SideIndexBar;

public class GarbageActivity_ViewBinding implements Unbinder {
    public GarbageActivity target;

    /**
     * Kept only so unbind can detach the click listener, because the activity has no field for
     * this view.
     */
    public View ivBackView;

    @UiThread
    public GarbageActivity_ViewBinding(GarbageActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set when this is constructed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GarbageActivity_ViewBinding(final GarbageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
        // quoted text names the field in that error.
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
        target.cpSideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'cpSideIndexBar'", SideIndexBar.class);
        target.tvGarbageTypeName = Utils.findRequiredViewAsType(source, R.id.tvGarbageTypeName, "field 'tvGarbageTypeName'", TextView.class);
        target.ivGarbageType = Utils.findRequiredViewAsType(source, R.id.ivGarbageType, "field 'ivGarbageType'", ImageView.class);
        target.tvGarbageNikename = Utils.findRequiredViewAsType(source, R.id.tvGarbageNikename, "field 'tvGarbageNikename'", TextView.class);
        target.tvGarbageTips = Utils.findRequiredViewAsType(source, R.id.tvGarbageTips, "field 'tvGarbageTips'", TextView.class);
        target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener drops a repeat click that arrives before the first one is
        // handled, so one double tap cannot call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GarbageActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvRight = null;
        target.cpSideIndexBar = null;
        target.tvGarbageTypeName = null;
        target.ivGarbageType = null;
        target.tvGarbageNikename = null;
        target.tvGarbageTips = null;
        target.cpOverlay = null;

        // Clearing the listener stops the view from keeping the activity alive through the
        // anonymous class.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
