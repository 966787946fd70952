/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager. It estimates whether the
 * keyboard is open by comparing the window's visible frame with the decor view's height.
 * getNavigationBarHeight feeds that estimate by measuring how much taller the real display is than
 * the usable area.
 */
package app.data;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideKeyboard(EditText input, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideKeyboardFromWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null until the window's decor exists, so call this only after the
        // content view has been set up.
        imm.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
    }

    /**
     * Is keyboard visible?
     */
    public static boolean isKeyboardShown(Activity activity) {
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Counts the keyboard as shown when the visible bottom plus the navigation bar height lies
        // above two-thirds of the decor height. Example: with a 1800 px decor, visible bottom 900
        // and a 120 px bar, 1200 - 1020 = 180 > 0, so it is shown.
        int heightDifference = screenHeight * 2 / 3 - (rect.bottom + getNavigationBarHeight(activity));
        return heightDifference > 0;
    }

    @TargetApi(17)
    public static int getNavigationBarHeight(Activity activity) {
        int navigationBarHeight = 0;
        final DisplayMetrics metrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // getMetrics leaves out system decorations such as the navigation bar, while
        // getRealMetrics covers the whole display; the difference, when positive, is taken as the
        // bar height. getRealMetrics needs API 17.
        int smallHeight = metrics.heightPixels;

        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;

        if(realHeight > smallHeight) {
            navigationBarHeight = realHeight - smallHeight;
        }

        return navigationBarHeight;
    }


    /**
     * Toggle keyboard visibility
     */
    public static void toggleKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With show flags 0 and hide flag HIDE_NOT_ALWAYS, a hidden keyboard is shown unforced and
        // a shown one is hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused editor takes the request once the window has focus. Before that (e.g. in
        // onCreate) the window asks for the keyboard when it gets focus, keeping its adjust mode;
        // from Android 9 on that ask is kept only while a text editor holds focus.
        View focus = activity.getCurrentFocus();
        if (focus != null && activity.hasWindowFocus()) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            int adjust = activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
            activity.getWindow().setSoftInputMode(adjust | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
