package com.evdeto.lalabear.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.i_2;
import b.b.w0;

import butterknife.Unbinder;

import c.c.c_2;
import c.c.g_2;

import com.evdeto.lalabear.R;
import com.skyfishjy.library.RippleBackground;

public class VoiceActivity_ViewBinding implements Unbinder {
  public VoiceActivity target;

  public View btnPostVoiceView;

  @w0
  public VoiceActivity_ViewBinding(VoiceActivity target) {
    // The window's decor view is used as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
    this.target = target;

    View view;
    target.btnVoice = g_2.c(source, R.id.btnVoice, "field 'btnVoice'", RippleBackground.class);
    target.centerImage = g_2.c(source, R.id.centerImage, "field 'centerImage'", ImageView.class);
    target.tvVoiceTime = g_2.c(source, R.id.tvVoiceTime, "field 'tvVoiceTime'", TextView.class);
    target.tvWaveResult = g_2.c(source, R.id.tvWaveResult, "field 'tvWaveResult'", TextView.class);
    target.tvTextNum = g_2.c(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
    // The view is looked up once and kept, so unbind can detach its click listener.
    view = g_2.a(source, R.id.btnPostVoice, "field 'btnPostVoice' and method 'onViewClicked'");
    target.btnPostVoice = g_2.a(view, R.id.btnPostVoice, "field 'btnPostVoice'", TextView.class);
    btnPostVoiceView = view;
    // A click calls the activity's onViewClicked.
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    VoiceActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVoice = null;
    target.centerImage = null;
    target.tvVoiceTime = null;
    target.tvWaveResult = null;
    target.tvTextNum = null;
    target.btnPostVoice = null;

    // Removing the listener drops the reference it holds to the activity.
    btnPostVoiceView.setOnClickListener(null);
    btnPostVoiceView = null;
  }
}
