package d.w.a.a.d;

import android.content.Context;

/**
 * Stand-in for an unknown outside call that SearchActivity makes with the application context;
 * nothing reads its effect, so it does nothing.
 */
public class a_2 {
    public static void c(Context context) {
    }
}
