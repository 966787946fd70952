/*
 * Connects FeedBackActivity's six view fields to views found by id and routes clicks on
 * btnPostFeed to onViewClicked. unbind reverses both: it clears the fields and removes the click
 * listener from the button kept in submitView.
 */
package com.evdeto.lalabear.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  /**
   * Kept only so unbind can remove the button's listener; the activity holds no field for this
   * button.
   */
  public View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.edtContactNum = Utils
        .findRequiredViewAsType(source, R.id.edtContactNum, "field 'edtContactNum'", EditText.class);
    target.rbSuggest = Utils.findRequiredViewAsType(source, R.id.rbSuggest, "field 'rbSuggest'", RadioButton.class);
    target.rbService = Utils.findRequiredViewAsType(source, R.id.rbService, "field 'rbService'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    View view;
    // The button is required: a layout without btnPostFeed makes binding throw, with a message
    // naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnPostFeed, "method 'onViewClicked'");
    submitView = view;
    // The listener passes a click on only while clicks are enabled and re-enables them on a later
    // main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.edtContactNum = null;
    target.rbSuggest = null;
    target.rbService = null;
    target.rbOther = null;
    target.radioGroup = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
