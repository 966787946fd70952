package d.o.a.e;

import java.lang.reflect.Method;

/**
 * Stand-in for the photo library's InvokeParam: the pending call that waits for a permission.
 */
public class b_2 {
    private final Method method;

    public b_2(Method method) {
        this.method = method;
    }

    /** getMethod. */
    public Method b() {
        return method;
    }
}
