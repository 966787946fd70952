/*
 * Builds file locations inside a hidden directory at the root of external storage, named after the
 * app's package and created on first use. Cache files are named from the hash code of their URL
 * plus the URL's extension, and isCached tests whether that file exists. New photo names combine
 * the current second with a counter.
 */
package app.data;

import android.os.Environment;

import com.evdeto.lalabear.SysApplication;

import java.io.File;
import java.net.URL;

public class FileHelper {
    public static File getAppDir() {
        File rootDir = Environment.getExternalStorageDirectory();
        File appDir = new File(rootDir, "." + SysApplication.getInstance().getPackageName());
        if (!appDir.exists())
            appDir.mkdir();
        return appDir;
    }

    public static File newPhotoFile() {
        File photoDir = getAppDir();
        File file;
        int index =0;
        // The counter rises until a free name is found, so two photos in the same second get _0
        // and _1 suffixes; the file is only named here, not created.
        do {
            file = new File(photoDir, DateUtils.formatNow()+"_"+index+".jpg");
            index++;
        } while (file.exists());
        return file;
    }
    public static File getHiddenAppDir() {
        File rootDir = Environment.getExternalStorageDirectory();
        File appDir = new File(rootDir, "." + SysApplication.getInstance().getPackageName());
        if (!appDir.exists())
            appDir.mkdir();
        return appDir;
    }

    public File getCacheFile(String furl) {
        String path = getCachePath(furl);
        return new File(path);
    }

    public boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public File getTmpFile() {
        File appDir = getAppDir();
        return new File(appDir, "tmp.jpg");
    }

    public String getCachePath(String furl) {
        // Example: a URL whose path is /img/a.png gets its hash plus ".png". A malformed URL, or a
        // path without a dot, leaves only the hash. Hash codes can be negative, giving names such
        // as -12345.png.
        String filename = String.valueOf(furl.hashCode());

        try {
            URL url = new URL(furl);
            String[] parts = url.getFile().split("\\.");
            String extension = "." + parts[1];
            filename += extension;

        } catch (Exception e) {
            e.printStackTrace();
        }

        File appDir = getAppDir();
        File photo = new File(appDir, filename);
        return photo.getAbsolutePath();
    }

    public String getUrlFileName(URL url) {
        String file = url.getFile();
        return parseFileName(file);
    }

    /**
     * When there is an '=', the text between the first and second '=' is used; otherwise the last
     * non-empty path segment is used, and any remaining '/' becomes '_'. Example: "/dl?name=x.jpg"
     * gives "x.jpg".
     */
    public String parseFileName(String file) {
        String filename = file;
        if (file.contains("=")) {
            String[] parts = file.split("=");
            filename = parts[1];
        } else if (file.contains("/")) {
            String[] parts = file.split("/");
            filename = parts[parts.length - 1];
        }

        return filename.replace("/", "_");
    }

    public Boolean isCached(String furl) {
        File file = getCacheFile(furl);
        if (file != null && file.exists()) {
            return true;
        }
        return false;
    }
}
