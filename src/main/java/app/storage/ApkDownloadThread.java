package app.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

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
 * 下载新版本：downloads the APK at the version's URL into the FileHelper cache path and reports
 * to the handler: MSG_PROGRESS (arg1 in the unit of versionSize, the progress bar's maximum),
 * MSG_COMPLETE (obj = the file's path) or MSG_ERROR.
 */
public class ApkDownloadThread extends Thread {
    public final Activity activity;
    public final Handler handler;
    public final AppVersion version;

    public ApkDownloadThread(Activity activity, Handler handler, AppVersion version) {
        this.activity = activity;
        this.handler = handler;
        this.version = version;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(version.getVersionUrl()).openConnection();
            long length = connection.getContentLengthLong();
            File file = new FileHelper().getCacheFile(version.getVersionUrl());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (length > 0) {
                        handler.sendMessage(Message.obtain(handler, UpdateDialog.MSG_PROGRESS,
                                (int) (read * version.getVersionSize() / length), 0));
                    }
                }
            }
            handler.sendMessage(Message.obtain(handler, UpdateDialog.MSG_COMPLETE, file.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(UpdateDialog.MSG_ERROR);
        }
    }
}
