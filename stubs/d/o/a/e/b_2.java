package d.o.a.e;

import java.lang.reflect.Method;

/**
 * Stand-in for the photo library's InvokeParam: the pending call that waits for a permission.
 */
public class b_2 {
    public final Object proxy;
    public final Method method;
    public final Object[] args;

    public b_2(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    /** getMethod. */
    public Method b() {
        return method;
    }
}
