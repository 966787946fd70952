/*
 * Binds MessageActivity's tab bar and ViewPager for Butter Knife by id lookup. unbind clears both
 * fields. There are no click handlers, so there is nothing to detach.
 */
package com.evdeto.lalabear.activity.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evdeto.lalabear.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MessageActivity_ViewBinding implements Unbinder {
    public MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Defaults the source to the decor view, which only holds these views once the content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view is not of the given type.
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.slidingTabLayout = null;
        target.vpMain = null;
    }
}
