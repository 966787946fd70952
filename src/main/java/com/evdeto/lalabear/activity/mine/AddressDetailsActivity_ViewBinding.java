/*
 * Binds AddressDetailsActivity's views for Butter Knife. The constructor looks up each view in the
 * source view, stores it in the matching public field of the activity, and attaches debounced
 * click listeners to four views that all forward to onViewClicked. The save button gets a listener
 * but no field. unbind reverses this once: it nulls the activity fields and removes the listeners.
 * A second call throws.
 */
package com.evdeto.lalabear.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class AddressDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the activity's fields, and set to null to mark that the
     * bindings are gone.
     */
    public AddressDetailsActivity target;

    /**
     * Views that have click listeners, kept so that unbind can remove those listeners.
     */
    public View viewReceiceAddress;
    public View viewReceiceHouse;
    public View viewDeleteAd;
    public View viewSaveAd;

    @UiThread
    public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target) {
        // With no source given, views are looked up in the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressDetailsActivity_ViewBinding(final AddressDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field description if the id is missing or the
        // view has the wrong type.
        target.tvChangeAd = Utils.findRequiredViewAsType(source, R.id.tvChangeAd, "field 'tvChangeAd'", TextView.class);
        target.tvReceiceName = Utils.findRequiredViewAsType(source, R.id.tvReceiceName, "field 'tvReceiceName'", EditText.class);
        target.tvReceiceNum = Utils.findRequiredViewAsType(source, R.id.tvReceiceNum, "field 'tvReceiceNum'", EditText.class);
        target.tvReceiceFenNum = Utils.findRequiredViewAsType(source, R.id.tvReceiceFenNum, "field 'tvReceiceFenNum'", EditText.class);
        // Clickable views are found first as plain Views so that the same reference can be cast
        // into the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.tvReceiceAddress, "field 'tvReceiceAddress' and method 'onViewClicked'");
        target.tvReceiceAddress = Utils.castView(view, R.id.tvReceiceAddress, "field 'tvReceiceAddress'", TextView.class);
        viewReceiceAddress = view;
        // The debouncing listener suppresses rapid repeat clicks before it passes the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReceiceHouse, "field 'tvReceiceHouse' and method 'onViewClicked'");
        target.tvReceiceHouse = Utils.castView(view, R.id.tvReceiceHouse, "field 'tvReceiceHouse'", TextView.class);
        viewReceiceHouse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReceiceDetailAd = Utils.findRequiredViewAsType(source, R.id.tvReceiceDetailAd, "field 'tvReceiceDetailAd'", EditText.class);
        target.tvReceiceCompany = Utils.findRequiredViewAsType(source, R.id.tvReceiceCompany, "field 'tvReceiceCompany'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnDeleteAd, "field 'btnDeleteAd' and method 'onViewClicked'");
        target.btnDeleteAd = Utils.castView(view, R.id.btnDeleteAd, "field 'btnDeleteAd'", TextView.class);
        viewDeleteAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save button is needed only for its click, so it is kept in viewSaveAd purely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btnSaveAd, "method 'onViewClicked'");
        viewSaveAd = view;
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
        AddressDetailsActivity target = this.target;
        // Clearing target acts as a one-shot guard, so a second unbind throws instead of failing
        // on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChangeAd = null;
        target.tvReceiceName = null;
        target.tvReceiceNum = null;
        target.tvReceiceFenNum = null;
        target.tvReceiceAddress = null;
        target.tvReceiceHouse = null;
        target.tvReceiceDetailAd = null;
        target.tvReceiceCompany = null;
        target.btnDeleteAd = null;

        // Removing the listeners drops their references to the activity.
        viewReceiceAddress.setOnClickListener(null);
        viewReceiceAddress = null;
        viewReceiceHouse.setOnClickListener(null);
        viewReceiceHouse = null;
        viewDeleteAd.setOnClickListener(null);
        viewDeleteAd = null;
        viewSaveAd.setOnClickListener(null);
        viewSaveAd = null;
    }
}
