package d.o.a.f;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import d.o.a.c.a_2;

/**
 * Stand-in for the photo library's TakePhotoInvocationHandler: wraps a TakePhoto so that each
 * call first asks the InvokeListener (PermissionManager, b_2) and runs unless that says WAIT.
 */
public class c_2 {
    private final d.o.a.f.a_2 listener;

    private c_2(d.o.a.f.a_2 listener) {
        this.listener = listener;
    }

    /** of(listener). */
    public static c_2 a(d.o.a.f.a_2 listener) {
        return new c_2(listener);
    }

    /** bind(takePhoto): the wrapped TakePhoto. */
    public Object a(a_2 takePhoto) {
        return Proxy.newProxyInstance(a_2.class.getClassLoader(), new Class<?>[]{a_2.class}, (proxy, method, args) -> {
            if (listener.a(new d.o.a.e.b_2(method)) == b_2.c_2.WAIT) {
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
