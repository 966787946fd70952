/*
 * Turns a TextView into a resend button that counts down. start() sets the remaining time and
 * posts a message to the handler; on each tick the handler shows the remaining seconds, subtracts
 * tickMillis, and posts again after tickMillis while the view is still reachable. Once no time is
 * left, the view is made clickable again with the enabled color and the resend text. The TextView
 * is held through a WeakReference, and ticks stop once it has been collected.
 */
package app.data;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class CountdownButton {
    public final int tickWhat = 10010;
    public WeakReference<TextView> view;
    public long totalMillis = 60 * 1000;
    public long remainingMillis;
    public String resendText = "重新发送";
    public long tickMillis = 1000;
    public int enabledColor = android.R.color.holo_blue_light;
    public int disabledColor = android.R.color.darker_gray;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == tickWhat) {
                // Example with the 60 s default: the first tick shows 60s, then 59s and so on down
                // to 1s; the tick after that finds zero and restores the button, about 60 s after
                // start.
                if (remainingMillis > 0) {
                    updateView(false);
                    remainingMillis = remainingMillis - tickMillis;
                    if (view.get() != null) {
                        handler.sendEmptyMessageDelayed(tickWhat, tickMillis);
                    }
                } else {
                    updateView(true);
                }
            }
        }
    };


    public CountdownButton(TextView view) {
        this.view = new WeakReference<>(view);
    }

    public CountdownButton(TextView view, long totalMillis) {
        this.view = new WeakReference<>(view);
        this.totalMillis = totalMillis;
    }

    public CountdownButton setTotalMillis(long totalMillis) {
        this.totalMillis = totalMillis;
        return this;
    }

    public CountdownButton setColors(@ColorRes int enabledColor, @ColorRes int disabledColor) {
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
        return this;
    }

    public CountdownButton setOnClickListener(@Nullable final View.OnClickListener listener) {
        TextView tv = view.get();
        if (tv != null) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pending ticks are cleared before starting again, so only one chain of
                    // delayed messages runs.
                    handler.removeMessages(tickWhat);
                    start();
                    listener.onClick(view);
                }
            });
        }
        return this;
    }

    public CountdownButton start() {
        remainingMillis = totalMillis;
        handler.sendEmptyMessage(tickWhat);
        return this;
    }

    /**
     * Ends the countdown early: with zero left, the next tick restores the resend state. A delayed
     * tick still queued also finds zero, and the isClickable check in updateView turns that second
     * restore into a no-op.
     */
    public CountdownButton restart() {
        remainingMillis = 0;
        handler.sendEmptyMessage(tickWhat);
        return this;
    }

    /**
     * The isClickable checks change color and clickability only when the state flips, while the
     * countdown text is rewritten on every tick in whole seconds, truncated by integer division.
     */
    private void updateView(boolean restored) {
        TextView targetView = view.get();
        if (targetView != null) {
            if (restored) {
                if (!targetView.isClickable()) {
                    targetView.setClickable(restored);
                    targetView.setTextColor(targetView.getResources().getColor(enabledColor));
                    targetView.setText(resendText);
                }
            } else {
                if (targetView.isClickable()) {
                    targetView.setClickable(restored);
                    targetView.setTextColor(targetView.getResources().getColor(disabledColor));
                }
                targetView.setText("请等待" + String.valueOf(remainingMillis / 1000) + "s");
            }
        }
    }
}
