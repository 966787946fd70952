package app.common.core.data;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the size of its cache folders (internal and external), as bytes or as text,
 * and clearing them.
 */
public class CacheUtils {

    public static long getCacheSize(Context context) {
        return size(context.getCacheDir()) + size(context.getExternalCacheDir());
    }

    public static String getCacheSizeText(Context context) {
        double size = getCacheSize(context);
        String[] units = {"B", "K", "M", "G"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + units[0] : String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += size(child);
        }
        return size;
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            delete(child);
            child.delete();
        }
    }
}
