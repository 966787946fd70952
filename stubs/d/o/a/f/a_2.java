package d.o.a.f;

/**
 * Stand-in for the photo library's InvokeListener: asked before each TakePhoto call whether its
 * permissions are there (see c_2).
 */
public interface a_2 {
    b_2.c_2 a(d.o.a.e.b_2 invokeParam);
}
