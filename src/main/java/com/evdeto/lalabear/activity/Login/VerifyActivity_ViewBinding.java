/*
 * Connects VerifyActivity's layout to its fields and routes taps on the send and login buttons to
 * onViewClicked through debounced listeners. It keeps its own references to those two views so
 * that unbind can remove their listeners after clearing the activity's fields. unbind works once
 * and throws on a second call.
 */
package com.evdeto.lalabear.activity.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

/**
 * Binds VerifyActivity's views to its fields and routes two buttons to onViewClicked; unbind
 * reverses this.
 */
public class VerifyActivity_ViewBinding implements Unbinder {
  public VerifyActivity target;

  public View viewSend;

  public View viewLogin;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing from the layout or the view has the wrong type.
    target.etvPhoneNum = Utils.findRequiredViewAsType(source, R.id.etvPhoneNum, "field 'etvPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etvVerify = Utils.findRequiredViewAsType(source, R.id.etvVerify, "field 'etvVerify'", EditText.class);
    // btnLogin has no activity field, so viewLogin is the only handle for unbinding it.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    // Clearing target first makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvPhoneNum = null;
    target.btnSend = null;
    target.etvVerify = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
