package app.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.evdeto.lalabear.SysApplication;

import java.io.File;

/**
 * 版本与安装：the installed version (its versionCode, which the server's versionCode is compared
 * with) and the intent that hands a downloaded APK to the system installer.
 */
public class ApkInstallUtils {

    public String getAppVersion() {
        Context context = SysApplication.getInstance();
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Intent getInstallIntent(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
