package d.r.a.m;

/**
 * Stand-in for the HTTP client's response, kept under the name its callers use: a() is the body.
 */
public class f_2<T> {
    private final T body;

    public f_2(T body) {
        this.body = body;
    }

    public T a() {
        return body;
    }
}
