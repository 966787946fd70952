/*
 * Streams the new version's APK from its URL into a cache file on a background thread. It reports
 * through a Handler so the dialog can update on the handler's thread. A progress message is sent
 * after every buffer written, followed by one completion message carrying the path. Any exception
 * ends the run with a single error message instead.
 */
package app.storage;

import android.app.Activity;
import android.os.Handler;

import com.evdeto.lalabear.activity.mine.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.data.FileHelper;
import app.model.AppVersion;

/**
 * Downloads the new version's APK to FileHelper's cache path, telling the handler the bytes read so
 * far (MSG_PROGRESS, arg1), the file path when done (MSG_COMPLETE, obj) or a failure (MSG_ERROR).
 */
public class ApkDownloadThread extends Thread {
    public Handler handler;
    public AppVersion version;

    public ApkDownloadThread(Activity activity, Handler handler, AppVersion version) {
        this.handler = handler;
        this.version = version;
    }

    @Override
    public void run() {
        try {
            File file = new FileHelper().getCacheFile(version.getVersionUrl());
            HttpURLConnection connection = (HttpURLConnection) new URL(version.getVersionUrl()).openConnection();
            // A non-200 status is turned into an exception so that it produces the same error
            // message as a network failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            int read = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    // arg1 carries the running byte total, not a percentage. For example, it is
                    // 16384 after two full 8192-byte reads.
                    handler.sendMessage(handler.obtainMessage(UpdateDialog.MSG_PROGRESS, read, 0));
                }
            } finally {
                // The try-with-resources block closes both streams before this disconnect runs.
                connection.disconnect();
            }
            // Sent only after the file has been fully written and closed.
            handler.sendMessage(handler.obtainMessage(UpdateDialog.MSG_COMPLETE, file.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(UpdateDialog.MSG_ERROR);
        }
    }
}
