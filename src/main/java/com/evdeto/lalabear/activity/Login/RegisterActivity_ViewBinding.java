/*
 * Connects RegisterActivity's layout to the activity. The constructor looks up each required view
 * by id, stores it in the activity's field, and attaches debounced click listeners that all call
 * onViewClicked with the tapped view. The binding keeps its own references to the four clickable
 * views so that unbind can detach their listeners after clearing the activity's fields. unbind may
 * run only once, and a second call throws.
 */
package com.evdeto.lalabear.activity.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

/**
 * Binds RegisterActivity's views to its fields and routes four buttons to onViewClicked; unbind
 * reverses this.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where null marks the binding as already released.
   */
  public RegisterActivity target;

  public View viewSend;

  public View viewRegister;

  public View viewHaveAccount;

  public View viewProtocol;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding against the decor view finds views anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout and the fields must stay in step.
    target.etvPhoneNum = Utils.findRequiredViewAsType(source, R.id.etvPhoneNum, "field 'etvPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", TextView.class);
    viewSend = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap's frame has
    // finished, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etvPassword = Utils.findRequiredViewAsType(source, R.id.etvPassword, "field 'etvPassword'", EditText.class);
    target.etvVerify = Utils.findRequiredViewAsType(source, R.id.etvVerify, "field 'etvVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHaveAccount, "field 'btnHaveAccount' and method 'onViewClicked'");
    target.btnHaveAccount = Utils.castView(view, R.id.btnHaveAccount, "field 'btnHaveAccount'", TextView.class);
    viewHaveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.llProtocol, "field 'llProtocol'", LinearLayout.class);
    target.tvPregister = Utils.findRequiredViewAsType(source, R.id.tvPregister, "field 'tvPregister'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.flBottom, "field 'flBottom'", FrameLayout.class);
    // btnProtocol needs only a listener and has no activity field, so viewProtocol is the only
    // reference available for unbinding it.
    view = Utils.findRequiredView(source, R.id.btnProtocol, "method 'onViewClicked'");
    viewProtocol = view;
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
    RegisterActivity target = this.target;
    // The target is read and cleared first, so a second unbind fails here instead of writing to
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvPhoneNum = null;
    target.btnSend = null;
    target.etvPassword = null;
    target.etvVerify = null;
    target.btnRegister = null;
    target.btnHaveAccount = null;
    target.llProtocol = null;
    target.tvPregister = null;
    target.llBottom = null;
    target.flBottom = null;

    // Listeners are removed through the binding's own view references, because the activity's
    // fields were just set to null.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewHaveAccount.setOnClickListener(null);
    viewHaveAccount = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
  }
}
