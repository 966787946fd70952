/*
 * Binds SearchActivity's views for Butter Knife. The constructor finds each required view by id
 * and assigns it to the activity's fields. The search, clear and back views are routed to the
 * single onViewClicked(View) handler through debouncing listeners. unbind nulls the fields and
 * detaches the three listeners.
 */
package com.evdeto.lalabear.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    /**
     * These three references exist only so unbind can remove the click listeners it set.
     */
    public View tvSearchView;
    public View llCloseView;
    public View ivBackView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view serves as the lookup root, so this must run after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", EditText.class);
        // A view that is both a field and a click target is found once and then cast. The error
        // text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        // All three listeners pass the clicked view itself, so onViewClicked can tell them apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onViewClicked'");
        target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
        llCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvHot = Utils.findRequiredViewAsType(source, R.id.rvHot, "field 'rvHot'", RecyclerView.class);
        target.llHot = Utils.findRequiredViewAsType(source, R.id.llHot, "field 'llHot'", LinearLayout.class);
        target.llNOdata = Utils.findRequiredViewAsType(source, R.id.llNOdata, "field 'llNOdata'", LinearLayout.class);
        // The back view has no activity field, only a click binding, so it is kept just in
        // ivBackView.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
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
        SearchActivity target = this.target;
        // Once target is cleared, a repeated unbind throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llView = null;
        target.tvHint = null;
        target.tvSearch = null;
        target.rvSearch = null;
        target.llClose = null;
        target.rvHot = null;
        target.llHot = null;
        target.llNOdata = null;

        // Detaching each listener drops the anonymous class's reference to the activity, and only
        // then is the view reference nulled.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        llCloseView.setOnClickListener(null);
        llCloseView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
