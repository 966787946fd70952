/*
 * Binds WebviewActivity's viewState and llWebview fields to the views with matching ids under a
 * root view. unbind nulls both fields. Each instance can be unbound only once.
 */
package com.evdeto.lalabear.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class WebviewActivity_ViewBinding implements Unbinder {
    public WebviewActivity target;

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity target) {
        // The window's decor view is the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
        this.target = target;

        // viewState is declared as a plain View, so it needs no type cast, unlike llWebview below.
        target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
        target.llWebview = Utils.findRequiredViewAsType(source, R.id.llWebview, "field 'llWebview'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebviewActivity target = this.target;
        // A repeated unbind throws, because target was cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewState = null;
        target.llWebview = null;
    }
}
