package d.n.a;

import android.app.Activity;

/**
 * Stand-in for an unknown outside call that GarbageActivity makes with the activity and its
 * package name; nothing reads its effect, so it does nothing.
 */
public class a_2 {
    public static void a(Activity activity, String packageName) {
    }
}
