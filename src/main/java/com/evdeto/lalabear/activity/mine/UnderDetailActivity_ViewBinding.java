/*
 * Connects UnderDetailActivity's four view fields to the views with matching ids under a root
 * view, and sends clicks on the cancel view to the activity's onViewClicked. The constructor does
 * all the binding. unbind reverses it by clearing the fields and removing the click listener. The
 * target reference is cleared and checked there, so each binding instance can be unbound only
 * once.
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

public class UnderDetailActivity_ViewBinding implements Unbinder {
    public UnderDetailActivity target;

    public View cancelButtonView;

    @UiThread
    public UnderDetailActivity_ViewBinding(UnderDetailActivity target) {
        // The window's decor view serves as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnderDetailActivity_ViewBinding(final UnderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvUnderTime = Utils.findRequiredViewAsType(source, R.id.tvUnderTime, "field 'tvUnderTime'", TextView.class);
        target.tvUnderAddress = Utils.findRequiredViewAsType(source, R.id.tvUnderAddress, "field 'tvUnderAddress'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        // Looked up as a plain View first because the same view is both the btnCancle field and
        // the click source. It is cast only for the field.
        view = Utils.findRequiredView(source, R.id.btnCancle, "field 'btnCancle' and method 'onViewClicked'");
        target.btnCancle = Utils.castView(view, R.id.btnCancle, "field 'btnCancle'", TextView.class);
        // Kept separately so unbind can still remove the listener after the target's fields have
        // been nulled.
        cancelButtonView = view;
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
        UnderDetailActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvUnderTime = null;
        target.tvUnderAddress = null;
        target.tvRemark = null;
        target.btnCancle = null;

        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
