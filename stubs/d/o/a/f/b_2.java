package d.o.a.f;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

import d.o.a.e.e_2;

/**
 * Stand-in for the photo library's PermissionManager: capturing needs the camera permission;
 * when it is missing it is asked for and the call waits (WAIT).
 */
public class b_2 {
    private static final int REQUEST_PERMISSIONS = 2000;

    /** TPermissionType. */
    public enum c_2 { GRANTED, WAIT, NOT_NEED }

    /** checkPermission. */
    public static c_2 a(e_2 contextWrap, Method method) {
        boolean capture = method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == Uri.class;
        if (!capture) {
            return c_2.NOT_NEED;
        }
        if (ContextCompat.checkSelfPermission(contextWrap.fragment.requireContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return c_2.GRANTED;
        }
        contextWrap.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS);
        return c_2.WAIT;
    }
}
