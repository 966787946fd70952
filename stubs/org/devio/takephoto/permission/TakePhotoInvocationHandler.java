package org.devio.takephoto.permission;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;

/**
 * Stand-in for the photo library's TakePhotoInvocationHandler: wraps a TakePhoto so that each
 * call first asks the InvokeListener (PermissionManager) and runs unless that says WAIT.
 */
public class TakePhotoInvocationHandler {
    private final InvokeListener listener;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    /** The wrapped TakePhoto. */
    public Object bind(TakePhoto takePhoto) {
        return Proxy.newProxyInstance(TakePhoto.class.getClassLoader(), new Class<?>[]{TakePhoto.class}, (proxy, method, args) -> {
            if (listener.invoke(new InvokeParam(method)) == PermissionManager.TPermissionType.WAIT) {
                return null;
            }
            try {
                return method.invoke(takePhoto, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
