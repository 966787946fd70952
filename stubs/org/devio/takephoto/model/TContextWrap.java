package org.devio.takephoto.model;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the photo library's TContextWrap: the fragment a permission check asks from.
 */
public class TContextWrap {
    public final Fragment fragment;

    private TContextWrap(Fragment fragment) {
        this.fragment = fragment;
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment);
    }
}
