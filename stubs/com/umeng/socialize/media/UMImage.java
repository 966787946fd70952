package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share/sign-in SDK's image to share: an image resource.
 */
public class UMImage {
    public final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
