/*
 * Binds HelpActivity's single RecyclerView field to the view with id rvHelpProblem and clears it
 * on unbind. By default it searches the activity's window decor view.
 */
package com.evdeto.lalabear.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if rvHelpProblem is missing or is not a RecyclerView.
    target.rvHelpProblem = Utils
        .findRequiredViewAsType(source, R.id.rvHelpProblem, "field 'rvHelpProblem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // unbind works once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHelpProblem = null;
  }
}
