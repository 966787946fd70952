/*
 * Binds VoiceActivity's views and its post-button click handler, and later clears them. The
 * constructor looks up each required view by id under the source view, casts it and stores it on
 * the activity. It then attaches a debounced click listener to btnPostVoice that calls
 * onViewClicked. unbind nulls those fields and removes the listener, and it may run only once for
 * each binding.
 */
package com.evdeto.lalabear.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.lalabear.R;
import com.skyfishjy.library.RippleBackground;

public class VoiceActivity_ViewBinding implements Unbinder {
  public VoiceActivity target;

  public View btnPostVoiceView;

  @UiThread
  public VoiceActivity_ViewBinding(VoiceActivity target) {
    // The single-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // string names the field in that error.
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btnVoice, "field 'btnVoice'", RippleBackground.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'centerImage'", ImageView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tvVoiceTime, "field 'tvVoiceTime'", TextView.class);
    target.tvWaveResult = Utils.findRequiredViewAsType(source, R.id.tvWaveResult, "field 'tvWaveResult'", TextView.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPostVoice, "field 'btnPostVoice' and method 'onViewClicked'");
    target.btnPostVoice = Utils.castView(view, R.id.btnPostVoice, "field 'btnPostVoice'", TextView.class);
    // The raw view is kept so unbind can still remove its click listener after the activity field
    // is cleared.
    btnPostVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVoice = null;
    target.centerImage = null;
    target.tvVoiceTime = null;
    target.tvWaveResult = null;
    target.tvTextNum = null;
    target.btnPostVoice = null;

    btnPostVoiceView.setOnClickListener(null);
    btnPostVoiceView = null;
  }
}
