package d.o.a.e;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the photo library's TContextWrap: the fragment a permission check asks from.
 */
public class e_2 {
    public final Fragment fragment;

    private e_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** of(Fragment). */
    public static e_2 b(Fragment fragment) {
        return new e_2(fragment);
    }
}
