/*
 * Settings screen showing cache size and app version, with one click handler for five rows.
 * initData reads the isLogin extra to label the login button and fills in the cache and version
 * texts. The version row clears the stored version and requests the app config; handler takes a
 * what 8 success reply and either opens UpdateDialog or says the app is current. Other rows log in
 * or out, open password change in RegisterActivity, clear the cache, or open a WebviewActivity
 * page.
 */
package com.evdeto.lalabear.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.Login.LoginActivity;
import com.evdeto.lalabear.activity.Login.RegisterActivity;

import app.api.ApiEndpoints;
import app.mine.api.AppConfigRequest;
import app.base.BaseActivity;
import app.data.ApkInstallUtils;
import app.common.core.data.CacheUtils;
import app.data.CustomToast;
import app.prefs.VersionPrefs;
import app.model.AppVersion;
import app.prefs.user.UserPrefs;

public class SettingActivity extends BaseActivity {
  @BindView(R.id.tvCache)
  public TextView tvCache;
  @BindView(R.id.tvVersion)
  public TextView tvVersion;
  @BindView(R.id.btnLoginOut)
  public TextView btnLoginOut;
  /**
   * Supplies the running app's version string for both the label and the update comparison.
   */
  public ApkInstallUtils versionInfo=new ApkInstallUtils();
  /**
   * Read once in initData; the clear-cache row only clears when this is above zero.
   */
  public long cacheSize=0L;
  public boolean isLogin=false;
  @SuppressLint("HandlerLeak")
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      Bundle data= (Bundle) msg.obj;
      // Only success replies with what 8 are handled; errors and other codes are silently ignored.
      if (msg.arg1==ApiEndpoints.STATUS_OK){
        if (msg.what==8){
          AppVersion appVersion=(AppVersion)data.getSerializable("appversion");
          String curVersion=versionInfo.getAppVersion();
          // If the stored version code and name already match the reply, no dialog or toast is
          // shown.
          boolean sameVersion=new VersionPrefs().isSameVersion(appVersion.getVersionCode(),appVersion.getVersionName());
          //显示升级提示框
          if (sameVersion)
            return;
          // A differing version string opens UpdateDialog with the AppVersion passed as the
          // "version" extra; an equal one only shows a toast.
          if (!curVersion.equals(appVersion.getVersionCode())){
            Intent intent=new Intent(SettingActivity.this, UpdateDialog.class);
            intent.putExtra("version",appVersion);
            startActivity(intent);
          }else {
            showToast("已为最新版本,无需更新");
          }
        }
      }

    }
  };
  @Override
  public void initData() {
    // Defaults to false when the starter passes no extra, which shows the login/register label.
    isLogin = getIntent().getBooleanExtra("isLogin", false);
    if (isLogin)
      btnLoginOut.setText("退出登录");
    else
      btnLoginOut.setText("登录/注册");
    cacheSize = CacheUtils.getCacheSize(getApplicationContext());

    tvCache.setText(CacheUtils.getCacheSizeText(getApplicationContext()));
    tvVersion.setText("V"+versionInfo.getAppVersion());
  }

  @Override
  public void initView() {
    setupTitleBar(true,"设置");
  }
  @Override
  public int getLayoutId() {
    return R.layout.activity_setting;
  }
  @OnClick({R.id.llVersion, R.id.btnLoginOut, R.id.llClearCache,R.id.llModifyPw,R.id.llLegalInstrument})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnLoginOut:
        // Saved user data is only cleared when logged in; both cases then open LoginActivity and
        // close this screen.
        if (isLogin)
          UserPrefs.getInstance().clearUser();

        startActivity(new Intent(this, LoginActivity.class));
        finish();
        break;
      case R.id.llModifyPw: {
        Intent intent=new Intent(this, RegisterActivity.class);
        // RegisterActivity receives type "3" and a title for password change mode.
        intent.putExtra("type", "3");
        intent.putExtra("title", "修改密码");
        startActivity(intent);
        break;
      }
      case R.id.llVersion:
        // The stored version is cleared before the config request is sent, so the reply's
        // isSameVersion check runs after it.
        new VersionPrefs().clearVersion();
        new AppConfigRequest(handler).fetchAppConfig();
        break;
      case R.id.llClearCache:
        // Uses the value read in initData; after clearing, the label is refreshed from a new size
        // read.
        if (cacheSize > 0) {
          CacheUtils.clearCache(getApplication());
          tvCache.setText(CacheUtils.getCacheSizeText(getApplicationContext()));
        }
        else {
          CustomToast.showMessage(this, "没有缓存可清理");
        }
        break;
      case R.id.llLegalInstrument: {
        Intent intent=new Intent(this, WebviewActivity.class);
        intent.putExtra("title", "法律条款及隐私政策");
        intent.putExtra("url", "http://api.example/index.php/affiche/Article/helpinfo?id=5");
        startActivity(intent);
        break;
      }
    }
  }


}
