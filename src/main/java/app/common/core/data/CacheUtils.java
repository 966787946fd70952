/*
 * Measures and empties the app's internal and external cache folders by walking their trees
 * recursively. getCacheSize adds up both trees through size, getCacheSizeText scales that total
 * into a readable unit, and clearCache empties both trees through clear while leaving the two
 * folders in place.
 */
package app.common.core.data;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存：the size of the app's cache folders (internal and external) and clearing them.
 */
public class CacheUtils {

    public static long getCacheSize(Context context) {
        // getExternalCacheDir can return null when shared storage is unavailable, and size counts
        // a null folder as 0 bytes.
        return size(context.getCacheDir()) + size(context.getExternalCacheDir());
    }

    public static String getCacheSizeText(Context context) {
        double size = getCacheSize(context);
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or reaches GB. For example, 1536 bytes
        // becomes "1.50KB", while 512 bytes stays "512B" with no decimals.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + units[0] : String.format(Locale.CHINA, "%.2f%s", size, units[unit]);
    }

    public static void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** Deletes what the folder holds, keeping the folder itself. */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before it is deleted, because File.delete fails on a folder
            // that still holds files.
            clear(child);
            child.delete();
        }
    }
}
