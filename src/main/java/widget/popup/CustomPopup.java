/*
 * Wraps a PopupWindow built from a CustomPopupBuilder, which collects the content view, size and
 * touch flags and fixes them when create is called. When background darkening is on and the
 * context is an Activity, showAtLocation lowers the Activity window's alpha before showing the
 * popup. The dismiss listener restores the alpha to 1 however the popup closes.
 */
package widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义弹窗：用 CustomPopupBuilder 设置内容、大小和触摸方式后创建。开启背景变暗时，
 * 弹窗显示期间把所在 Activity 的窗口调暗，弹窗关闭后恢复。
 */
public class CustomPopup {
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float backgroundDarkAlpha;

    private CustomPopup(CustomPopupBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        backgroundDarkAlpha = builder.backgroundDarkAlpha;
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setTouchable(builder.touchable);
        // Set for every popup, so an outside tap or Back that closes it also restores the window;
        // setWindowAlpha does nothing when darkening is off.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public CustomPopup showAtLocation(View parent, int gravity, int x, int y) {
        // Darkening happens on every show, so showing the popup again after a dismiss darkens the
        // window again.
        if (backgroundDark) {
            setWindowAlpha(backgroundDarkAlpha);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        // A context that is not an Activity has no window to dim, so both darkening and restoring
        // are skipped.
        if (backgroundDark && context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class CustomPopupBuilder {
        private final Context context;
        private View view;
        /**
         * width and height stay 0 until setSize is called, so without it the PopupWindow is made
         * with width and height 0.
         */
        private int width;
        private int height;
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private boolean touchable = true;
        private boolean backgroundDark;
        /**
         * Window alpha while the popup shows; 1 is fully opaque, so 0.7 leaves the window 70
         * percent opaque.
         */
        private float backgroundDarkAlpha = 0.7f;

        public CustomPopupBuilder(Context context) {
            this.context = context;
        }

        public CustomPopupBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public CustomPopupBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public CustomPopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopupBuilder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public CustomPopupBuilder enableBackgroundDark(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public CustomPopupBuilder setBackgroundDarkAlpha(float alpha) {
            this.backgroundDarkAlpha = alpha;
            return this;
        }

        /**
         * Each call makes a new popup with a new PopupWindow from the builder's current values;
         * later changes to the builder do not reach popups already created.
         */
        public CustomPopup create() {
            return new CustomPopup(this);
        }
    }
}
