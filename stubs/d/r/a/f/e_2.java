package d.r.a.f;

import d.r.a.m.f_2;

/**
 * Stand-in for the HTTP client's string callback, kept under the name its callers use. Both
 * methods run on the main thread: b() gets a reply the server answered, a() a failed request
 * (no connection, HTTP 404 or 5xx).
 */
public abstract class e_2 {

    public abstract void b(f_2<String> response);

    public void a(f_2<String> response) {
    }
}
