/*
 * Handles password login and third-party login through UMShareAPI, and links to the registration,
 * password-reset and code-login screens. Password login goes through loginByPassword, which shows
 * loading and sends the request with handler. Social login asks UMShareAPI for platform info.
 * authListener.onComplete then maps the platform to loginType, keeps accessToken and sends a token
 * login. handleMessage hides loading for every reply and opens MainActivity on what 1. On what 3
 * it checks the stored user's mobile: if that is empty it goes to BindActivity with loginType and
 * accessToken, otherwise to MainActivity.
 */
package com.evdeto.lalabear.activity.Login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.api.ApiEndpoints;
import app.api.request.LoginRequest;
import app.base.BaseActivity;
import app.data.CustomToast;
import app.data.KeyboardUtils;
import app.prefs.user.UserPrefs;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etvPhoneNum)
    public EditText etvPhoneNum;
    @BindView(R.id.etvPassword)
    public EditText etvPassword;
    public String phoneNum, password;


    /**
     * Set in initData. The three social buttons dereference it, so it must be assigned before any
     * of them is tapped.
     */
    public UMShareAPI shareAPI;
    public String loginType = "0";// 0填入手机授权；1微信；2QQ；3微博
    /**
     * Holds the token from the last onComplete. handleMessage reads it again in case 3 to forward
     * it to BindActivity, so it must stay unchanged between the two.
     */
    public String accessToken = "";

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the status check, so replies with codes that are not handled below
            // also end the loading state.
            dismissLoading();
            Bundle bundle = (Bundle) msg.obj;
            String errorMsg = bundle.getString("msg");
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    switch (msg.what) {
                        case 1:
                            CustomToast.showMessage(LoginActivity.this, "登录成功");
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("fragment", 0);
                            intent.putExtra("hasLogined", true);
                            startActivity(intent);
                            finish();
                            break;
                        case 3:
                            // TextUtils.isEmpty counts a null mobile as empty too, so a user
                            // record with no mobile is sent to binding.
                            if (TextUtils.isEmpty(UserPrefs.getInstance().getUser().getMobile())) {
                                Intent bindIntent = new Intent(LoginActivity.this, BindActivity.class);
                                // Example: a QQ login leaves loginType at "2" and a non-empty
                                // token. BindActivity reads these as its type and token extras and
                                // sends them with the bind request.
                                bindIntent.putExtra("type", loginType);
                                bindIntent.putExtra("token", accessToken);
                                startActivity(bindIntent);
                                finish();
                            } else {
                                CustomToast.showMessage(LoginActivity.this, "登录成功");
                                Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
                                mainIntent.putExtra("fragment", 0);
                                mainIntent.putExtra("hasLogined", true);
                                startActivity(mainIntent);
                                finish();
                            }
                            break;
                    }
                    break;
                case ApiEndpoints.STATUS_ERROR:
                    showToast(errorMsg);
                    break;
            }
        }
    };

    /**
     * Loading is shown before sending. handleMessage hides it for any reply, success or error.
     */
    private void loginByPassword(String phoneNum, String password) {
        showLoading();
        new LoginRequest(handler).loginWithPassword(phoneNum, password);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // initData must run before a social button is tapped, since those click cases call methods
        // on shareAPI.
        shareAPI = UMShareAPI.get(LoginActivity.this);
    }

    @Override
    public void initView() {
        setupTitleBar(true, "用户登录");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to UMShareAPI so the authorization started by
        // getPlatformInfo can deliver its outcome to authListener.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }


    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Map.get returns null when the key is absent. A null or empty token skips the login
            // request below, and no message is shown.
            accessToken = data.get("accessToken");
            Log.d("798798", platform.toString());
            // Compares the platform's toString text. Any platform not named here falls back to
            // "0".
            if ("QQ".equals(platform.toString())) {
                loginType = "2";
            } else if ("WEIXIN".equals(platform.toString())) {
                loginType = "1";
            } else if ("SINA".equals(platform.toString())) {
                loginType = "3";
            } else {
                loginType = "0";
            }
            if (!TextUtils.isEmpty(accessToken)){
                LoginRequest loginRequest = new LoginRequest(handler);
                loginRequest.loginWithTokenAndType(accessToken, loginType);
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("dada==", "登录失败原因：" + t.getMessage());
            // If t.getMessage() is null, string concatenation appends the text null.
            showToast("登录失败：" + t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @OnClick({R.id.btnForgetPw, R.id.btnLogin, R.id.btnVerifyLogin, R.id.btnRegister, R.id.btnQQ, R.id.btnWechat, R.id.btnSina})
    public void onViewClicked(View view) {
        // Both fields are read for every button, so btnVerifyLogin passes on whatever number is
        // typed, even an empty one.
        phoneNum = etvPhoneNum.getText().toString().trim();
        password = etvPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btnForgetPw:
                Intent resetIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                resetIntent.putExtra("title", "忘记密码");
                // Reset and register share RegisterActivity. Its initData treats type 2 as
                // registration and any other type, such as this 3, as the reset layout.
                resetIntent.putExtra("type", "3");
                startActivity(resetIntent);

                break;
            case R.id.btnLogin:
                // The keyboard is hidden before validation, so it closes even when a field is
                // empty.
                KeyboardUtils.hideKeyboardFromWindow(LoginActivity.this);
                if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(password)) {
                    showToast("请输入手机号、密码");
                    return;
                } else {
                    loginByPassword(phoneNum, password);
                }
                break;
            case R.id.btnVerifyLogin:
                Intent intent = new Intent(LoginActivity.this, VerifyActivity.class);
                intent.putExtra("phone", phoneNum);
                startActivity(intent);
                break;
            case R.id.btnRegister:
                Intent registerIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                registerIntent.putExtra("title", "用户注册");
                registerIntent.putExtra("type", "2");
                startActivity(registerIntent);
                break;
            case R.id.btnQQ:
                shareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.btnWechat:
                shareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.btnSina:
                shareAPI.isAuthorize(LoginActivity.this, SHARE_MEDIA.SINA);
                shareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }
}
