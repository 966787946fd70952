/*
 * Connects BindActivity to its layout. The constructor finds the phone, code, send and back views
 * by id and stores them in the activity's fields. It also attaches click listeners to btnSend and
 * btnRegister, and both call onViewClicked. unbind undoes this by nulling those fields and
 * detaching both listeners, and it can succeed only once per binding.
 */
package com.evdeto.lalabear.activity.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class BindActivity_ViewBinding implements Unbinder {
  public BindActivity target;

  /**
   * Kept so unbind can detach listeners: viewSend holds btnSend and viewRegister holds
   * btnRegister.
   */
  public View viewSend;

  public View viewRegister;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // The one-argument form searches the activity's decor view, so the layout must already be the
    // window's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.etvPhoneNum = Utils.findRequiredViewAsType(source, R.id.etvPhoneNum, "field 'etvPhoneNum'", EditText.class);
    // btnSend is both a field and a click target. It is looked up once, cast for the field, and
    // kept in viewSend so unbind can remove its listener.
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
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    // btnRegister has no field in BindActivity, so it is found only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onViewClicked'");
    viewRegister = view;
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
    BindActivity target = this.target;
    // The first call sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvPhoneNum = null;
    target.btnSend = null;
    target.etvVerify = null;
    target.ivBack = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
