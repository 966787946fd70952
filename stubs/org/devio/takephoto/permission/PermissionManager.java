package org.devio.takephoto.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

import org.devio.takephoto.model.TContextWrap;

/**
 * Stand-in for the photo library's PermissionManager: capturing needs the camera permission;
 * when it is missing it is asked for and the call waits (WAIT).
 */
public class PermissionManager {
    private static final int REQUEST_PERMISSIONS = 2000;

    public enum TPermissionType { GRANTED, WAIT, NOT_NEED }

    /**
     * Only the camera permission is checked, and only for a method taking one Uri, whereas the
     * library's check also requires the storage permission.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        boolean capture = method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == Uri.class;
        if (!capture) {
            return TPermissionType.NOT_NEED;
        }
        if (ContextCompat.checkSelfPermission(contextWrap.fragment.requireContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        contextWrap.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS);
        return TPermissionType.WAIT;
    }
}
