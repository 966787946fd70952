package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

/**
 * Stand-in for the photo library's InvokeListener: asked before each TakePhoto call whether its
 * permissions are there (see TakePhotoInvocationHandler).
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
