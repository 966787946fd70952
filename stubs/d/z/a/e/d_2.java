package d.z.a.e;

import d.z.a.g.a_2;

/**
 * Stand-in for the city picker's OnPickListener: onPick, onLocate (asked to locate), onCancel.
 */
public interface d_2 {
    void a(int position, a_2 city);

    void a();

    void onCancel();
}
