/*
 * Connects LoginActivity to its layout. The constructor finds the two text fields by id and stores
 * them in the activity. It then attaches a click listener to each of seven buttons, and every
 * listener forwards the clicked view to onViewClicked. Each button is kept in a field so unbind
 * can detach its listener. unbind also nulls the two activity fields and clears target, so a
 * second call throws.
 */
package com.evdeto.lalabear.activity.Login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind's null check uses it to detect a repeated
   * call.
   */
  public LoginActivity target;

  /**
   * Kept so unbind can detach listeners; each field holds the button its name ends in.
   */
  public View viewForgetPw;

  public View viewLogin;

  public View viewVerifyLogin;

  public View viewRegister;

  public View viewQQ;

  public View viewWechat;

  public View viewSina;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the decor view, so the activity's content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the binding in the error raised when the id is not found or the view
    // has the wrong type.
    target.etvPhoneNum = Utils.findRequiredViewAsType(source, R.id.etvPhoneNum, "field 'etvPhoneNum'", EditText.class);
    target.etvPassword = Utils.findRequiredViewAsType(source, R.id.etvPassword, "field 'etvPassword'", EditText.class);
    // The buttons have no fields in the activity, so only their listeners are bound. The local
    // view is reused for each button in turn.
    view = Utils.findRequiredView(source, R.id.btnForgetPw, "method 'onViewClicked'");
    viewForgetPw = view;
    // All seven listeners pass the clicked view through unchanged, so LoginActivity tells the
    // buttons apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerifyLogin, "method 'onViewClicked'");
    viewVerifyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQQ, "method 'onViewClicked'");
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSina, "method 'onViewClicked'");
    viewSina = view;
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
    // target is cleared before the fields, so any later unbind fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvPhoneNum = null;
    target.etvPassword = null;

    // Each anonymous listener captures the final target, so detaching them stops the buttons from
    // holding the activity.
    viewForgetPw.setOnClickListener(null);
    viewForgetPw = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewVerifyLogin.setOnClickListener(null);
    viewVerifyLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewSina.setOnClickListener(null);
    viewSina = null;
  }
}
