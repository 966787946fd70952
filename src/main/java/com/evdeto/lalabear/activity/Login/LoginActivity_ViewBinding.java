package com.evdeto.lalabear.activity.Login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

/**
 * Binds LoginActivity's two input fields and routes seven buttons to onViewClicked; unbind
 * reverses this.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Kept so unbind can detach listeners. view2131230825 holds btnForgetPw; the next fields hold
   * btnLogin, btnVerifyLogin, btnRegister, btnQQ, btnWechat and btnSina, in that order.
   */
  public View view2131230825;

  public View view2131230844;

  public View view2131230842;

  public View view2131230836;

  public View view2131230835;

  public View view2131230846;

  public View view2131230822;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are looked up from the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etvPhoneNum = Utils.findRequiredViewAsType(source, R.id.etvPhoneNum, "field 'etvPhoneNum'", EditText.class);
    target.etvPassword = Utils.findRequiredViewAsType(source, R.id.etvPassword, "field 'etvPassword'", EditText.class);
    // Each lookup throws if the view is missing from the layout, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.btnForgetPw, "method 'onViewClicked'");
    view2131230825 = view;
    // All buttons share one handler, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerifyLogin, "method 'onViewClicked'");
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onViewClicked'");
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQQ, "method 'onViewClicked'");
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWechat, "method 'onViewClicked'");
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSina, "method 'onViewClicked'");
    view2131230822 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvPhoneNum = null;
    target.etvPassword = null;

    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
  }
}
