package d.o.a.e;

/**
 * Stand-in for the photo library's InvokeParam: the pending call that waits for a permission.
 */
public class b_2 {
}
