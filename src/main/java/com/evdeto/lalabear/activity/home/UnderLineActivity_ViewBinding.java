/*
 * Binds UnderLineActivity's annotated fields to views and routes its clicks. The constructor looks
 * up each view by id, casts it, and stores it in the activity field. For the five clickable ids it
 * installs a listener that forwards to onViewClicked, and it keeps each of those views so unbind
 * can detach the listener. unbind clears the activity fields and listeners and may run only once.
 */
package com.evdeto.lalabear.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class UnderLineActivity_ViewBinding implements Unbinder {
    public UnderLineActivity target;

    /**
     * Held only so unbind can remove the listeners it set; btnOrderNow has no activity field, so
     * this is its only reference.
     */
    public View addAddressView;
    public View orderAdView;
    public View orderItemView;
    public View orderTimeView;
    public View orderNowView;

    @UiThread
    public UnderLineActivity_ViewBinding(UnderLineActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnderLineActivity_ViewBinding(final UnderLineActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type makes the lookup throw, and its message names the field
        // from this description string.
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
        target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tvOrderPhone, "field 'tvOrderPhone'", TextView.class);
        target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tvOrderAddress, "field 'tvOrderAddress'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.llAddAddress, "field 'llAddAddress' and method 'onViewClicked'");
        target.llAddAddress = Utils.castView(view, R.id.llAddAddress, "field 'llAddAddress'", LinearLayout.class);
        addAddressView = view;
        // ButterKnife's debouncing listener drops a click that lands before the next frame after
        // another click, so a quick double tap, such as on the order button, triggers
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llOrderAd, "field 'llOrderAd' and method 'onViewClicked'");
        target.llOrderAd = Utils.castView(view, R.id.llOrderAd, "field 'llOrderAd'", LinearLayout.class);
        orderAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOrderItem, "field 'tvOrderItem' and method 'onViewClicked'");
        target.tvOrderItem = Utils.castView(view, R.id.tvOrderItem, "field 'tvOrderItem'", TextView.class);
        orderItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime' and method 'onViewClicked'");
        target.tvOrderTime = Utils.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
        orderTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tvOrderContent, "field 'tvOrderContent'", EditText.class);
        // btnOrderNow binds only the click method; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.btnOrderNow, "method 'onViewClicked'");
        orderNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnderLineActivity target = this.target;
        // target is cleared first, so a second unbind call fails here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so they no longer point at the released layout.
        target.tvOrderName = null;
        target.tvOrderPhone = null;
        target.tvOrderAddress = null;
        target.llAddAddress = null;
        target.llOrderAd = null;
        target.tvOrderItem = null;
        target.tvOrderTime = null;
        target.llBottom = null;
        target.checkbox = null;
        target.tvOrderContent = null;

        // Removing each listener drops the anonymous listener's reference to the activity.
        addAddressView.setOnClickListener(null);
        addAddressView = null;
        orderAdView.setOnClickListener(null);
        orderAdView = null;
        orderItemView.setOnClickListener(null);
        orderItemView = null;
        orderTimeView.setOnClickListener(null);
        orderTimeView = null;
        orderNowView.setOnClickListener(null);
        orderNowView = null;


    }
}
