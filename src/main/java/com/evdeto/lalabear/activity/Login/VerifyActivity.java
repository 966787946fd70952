/*
 * Logs a user in with a phone number and an SMS code. Button clicks validate the trimmed inputs
 * and then start either SendSmsRequest or LoginRequest with the activity's handler. Each request
 * replies through handler messages that carry a status in arg1, a message kind in what, and a
 * Bundle with an error text in obj. A sent code starts a 60-second countdown on the send button. A
 * successful login opens MainActivity on its first tab, marked as logged in, and closes this
 * screen.
 */
package com.evdeto.lalabear.activity.Login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;

import app.api.ApiEndpoints;
import app.api.request.LoginRequest;
import app.api.request.SendSmsRequest;
import app.base.BaseActivity;
import app.data.CountdownButton;
import app.data.CustomToast;

/**
 * Logs in with an SMS code; LoginActivity passes the typed phone in the "phone" extra.
 */
public class VerifyActivity extends BaseActivity {
    @BindView(R.id.etvPhoneNum)
    public EditText etvPhoneNum;
    @BindView(R.id.btnSend)
    public TextView btnSend;
    @BindView(R.id.etvVerify)
    public EditText etvVerify;
    public String phoneNum, verifyCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    public void initView() {
        setupTitleBar(true, "验证码登录");
    }

    @Override
    public void initData() {
        // A missing "phone" extra leaves the field empty.
        etvPhoneNum.setText(getIntent().getStringExtra("phone"));
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply is expected to carry a Bundle in obj, and it is read even on success.
            Bundle bundle = (Bundle) msg.obj;
            String errorMsg = bundle.getString("msg");
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    switch (msg.what) {
                        //打开倒计时按钮
                        case 3:
                            new CountdownButton(btnSend).setTotalMillis(60 * 1000)
                                    .setColors(R.color.colorWhite, R.color.colorWhite)
                                    .start();
                            break;
                        // what 2 is the login reply, and the loading shown by the login click is
                        // dismissed before leaving.
                        case 2:
                            dismissLoading();
                            CustomToast.showMessage(VerifyActivity.this, "登录成功");
                            Intent intent = new Intent(VerifyActivity.this, MainActivity.class);
                            // Tab index 0 opens the home tab, and hasLogined makes MainActivity
                            // record the user as logged in.
                            intent.putExtra("fragment", 0);
                            intent.putExtra("hasLogined", true);
                            startActivity(intent);
                            finish();
                            break;
                    }
                    break;
                // An error from either request dismisses the loading and shows the "msg" text from
                // the reply's Bundle.
                case ApiEndpoints.STATUS_ERROR:
                    dismissLoading();
                    showToast(errorMsg);
                    break;
            }
        }
    };

    @OnClick({R.id.btnLogin, R.id.btnSend})
    public void onViewClicked(View view) {
        // Both fields are read on every click, so each branch validates the current input.
        phoneNum = etvPhoneNum.getText().toString().trim();
        verifyCode = etvVerify.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btnLogin:
                // The phone is checked before the code, so an empty phone is reported first.
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号");
                    return;
                } else if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    return;
                } else {
                    showLoading();
                    new LoginRequest(handler).loginWithCode(phoneNum, verifyCode);
                }
                break;
            case R.id.btnSend:
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号");
                    return;
                } else {
                    // Sending a code shows no loading, and the countdown starts only when the
                    // success reply arrives.
                    new SendSmsRequest(handler).sendSms(phoneNum, SendSmsRequest.TYPE_LOGIN);
                }
                break;
        }
    }
}
