package d.r.a;

import d.r.a.n.f_2;

/**
 * Stand-in for the app's HTTP client entry point (an OkGo-style client), kept under the name its
 * callers use: f(url) starts a POST request. See d.r.a.n.f_2 for how it is sent.
 */
public class b_2 {

    public static <T> f_2<T> f(String url) {
        return new f_2<T>(url);
    }
}
