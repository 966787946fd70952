/*
 * Covers the settings screen reached from the Mine tab's settings button. The password change goes
 * through the register screen with an SMS code and is then confirmed by a real login. Log out
 * clears the stored user and opens login. The cache size is read when the screen opens and
 * clearing deletes the files. The version check hands a newer server build to the update dialog,
 * which downloads it and starts the package installer.
 */
package com.evdeto.lalabear.activity.mine;

import static com.evdeto.lalabear.activity.mine.Mine.click;
import static com.evdeto.lalabear.activity.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.Login.LoginActivity;
import com.evdeto.lalabear.activity.Login.RegisterActivity;
import com.evdeto.lalabear.activity.MainActivity;

import app.data.FileHelper;
import app.model.AppVersion;
import app.prefs.user.UserPrefs;
import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Settings, opened from the Mine tab: change password (J7), log out (J8), cache, update and legal page (J32). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Every call starts a new SettingActivity, so values it reads on opening, such as the cache
     * size, are fresh.
     */
    private static SettingActivity settings(MainActivity main) {
        click(main, R.id.btnSetting);
        return Mine.open(Mine.next(main));
    }

    @Test
    public void changesThePasswordWithAnSmsCode() {
        String phone = "13900000007";
        Mine.login(phone);
        SettingActivity settings = settings(Mine.mineTab(true));
        click(settings, R.id.llModifyPw);
        // Changing the password reuses RegisterActivity, with the phone filled in and the bottom
        // area hidden.
        RegisterActivity change = Mine.open(Mine.next(settings));
        assertEquals("修改密码", text(change, R.id.tvTitle));
        assertEquals(phone, text(change, R.id.etvPhoneNum));
        assertEquals(View.INVISIBLE, change.findViewById(R.id.llBottom).getVisibility());

        click(change, R.id.btnSend);
        // The button switching to its countdown text shows that the code was sent. Only then can
        // lastCode return the code the server issued for this phone.
        Backend.waitFor(() -> text(change, R.id.btnSend).startsWith("请等待"));
        ((EditText) change.findViewById(R.id.etvVerify)).setText(BackendServer.lastCode(phone));
        ((EditText) change.findViewById(R.id.etvPassword)).setText("newpw");
        click(change, R.id.btnRegister);
        Mine.waitForToast("密码修改成功");
        assertTrue(change.isFinishing());
        // Proves the change on the server by logging in with the new password.
        assertTrue(Mine.logIn(phone, "newpw"));
    }

    @Test
    public void logOutForgetsTheUserAndOpensLogin() {
        Mine.login("13900000008");
        SettingActivity settings = settings(Mine.mineTab(true));
        assertEquals("退出登录", text(settings, R.id.btnLoginOut));

        click(settings, R.id.btnLoginOut);
        assertEquals(LoginActivity.class.getName(), Mine.next(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        // The stored user is emptied as well as marked logged out.
        assertNull(UserPrefs.getInstance().getUser().getUserId());
    }

    @Test
    public void clearsTheCacheAndOpensTheLegalPage() throws IOException {
        MainActivity main = Mine.mineTab(false);
        SettingActivity empty = settings(main);
        click(empty, R.id.llClearCache);
        // No files exist yet in the cache directory, so clearing only shows a toast.
        assertEquals("没有缓存可清理", Mine.toast());

        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // A new screen is opened because the size is computed on opening: 2048 bytes / 1024 =
        // 2.00KB.
        SettingActivity settings = settings(main);
        assertEquals("2.00KB", text(settings, R.id.tvCache));
        assertEquals("V1.0", text(settings, R.id.tvVersion));
        click(settings, R.id.llClearCache);
        assertEquals("0B", text(settings, R.id.tvCache));
        // The clear both resets the shown size to 0B and deletes the file itself.
        assertFalse(cached.exists());

        click(settings, R.id.llLegalInstrument);
        Intent legal = Mine.next(settings);
        assertEquals(WebviewActivity.class.getName(), legal.getComponent().getClassName());
        assertEquals("法律条款及隐私政策", legal.getStringExtra("title"));
    }

    @Test
    public void newerServerVersionIsDownloadedAndHandedToTheInstaller() {
        SettingActivity settings = settings(Mine.mineTab(false));
        click(settings, R.id.llVersion);
        Intent offer = Mine.next(settings);
        // The check's result arrives as an AppVersion extra on the intent that starts the update
        // dialog.
        AppVersion version = (AppVersion) offer.getSerializableExtra("version");
        assertEquals("1.1", version.getVersionCode());

        UpdateDialog dialog = Mine.open(offer);
        assertEquals("1.修复已知问题2.优化拍照识别", text(dialog, R.id.tvDescription));
        assertEquals("关闭", text(dialog, R.id.tvNegative));
        // The neutral button starts the download. next then waits until the download ends and the
        // installer intent is started.
        click(dialog, R.id.tvNeutral);
        Intent install = Mine.next(dialog);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider authority, not a file URI.
        assertEquals("com.evdeto.lalabear.fileprovider", install.getData().getAuthority());
        assertEquals("文件下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(version.getVersionSize(), ((ProgressBar) dialog.findViewById(R.id.pbUpdate)).getProgress());
        // Both the progress bar and the cached file length equal versionSize, so the whole file
        // was received.
        assertEquals(version.getVersionSize(), new FileHelper().getCacheFile(version.getVersionUrl()).length());
    }
}
