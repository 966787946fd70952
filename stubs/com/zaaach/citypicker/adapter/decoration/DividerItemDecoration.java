package com.zaaach.citypicker.adapter.decoration;

import android.content.Context;

/**
 * Stand-in for the city picker library's DividerItemDecoration: a line (the theme's list divider)
 * under each row of a vertical list.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
