/*
 * Glide bitmap transformation that rounds a bitmap's corners, using a radius given in dp and
 * converted to pixels once at construction.
 */
package app.storage;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：圆角半径以 dp 给出，按屏幕密度换成像素。
 */
public class RoundedCornerTransform extends BitmapTransformation {
    private static final String ID = "app.storage.RoundedCornerTransform";

    private final int radius;

    public RoundedCornerTransform(Context context, int dp) {
        // For example, at a density of 2.75, 8 dp becomes Math.round(22.0), which is 22 px.
        radius = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key includes the radius, so images rounded with different radii are
        // cached separately.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode depend only on the radius, matching the disk key. Glide relies on
        // this agreement to treat equal transforms as the same cache entry.
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
