/*
 * Reports the installed version name and builds the intent that opens a downloaded APK in the
 * system installer, reaching the package manager and FileProvider through the SysApplication
 * instance.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.evdeto.lalabear.SysApplication;

import java.io.File;

/**
 * The installed version, and the intent that hands a downloaded APK to the system installer.
 */
public class ApkInstallUtils {

    /** The installed versionName, or "" when the package can't be read. */
    public String getAppVersion() {
        Context context = SysApplication.getInstance();
        try {
            // Flag 0 asks for no extra package details, because only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The APK reaches the installer through the app's FileProvider (see AndroidManifest). */
    public static Intent getInstallIntent(String path) {
        Context context = SysApplication.getInstance();
        // The authority must equal the provider's declared authority, which is the package name
        // plus ".fileprovider". A path outside the provider's configured paths makes getUriForFile
        // throw IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start from a non-activity context, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
