package d.z.a.e.e;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Stand-in for the city picker library's divider decoration, kept under the name its callers use:
 * a line (the theme's list divider) under each row of a vertical list.
 */
public class a_2 extends DividerItemDecoration {
    public a_2(Context context) {
        super(context, VERTICAL);
    }
}
