/*
 * Binds a phone number to an account after a token login. The user types a number, asks for an SMS
 * code with btnSend, then submits number and code with btnRegister, together with the type and
 * token extras from the launching intent. Both requests are given handler. Its handleMessage
 * starts a 60-second countdown on btnSend for what 3, opens MainActivity and finishes on what 5,
 * and shows the error text on STATUS_ERROR. The showLoading call in the submit path is paired with
 * the dismissLoading calls in the what 5 and error branches.
 */
package com.evdeto.lalabear.activity.Login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;

import app.api.ApiEndpoints;
import app.api.request.BindMobileRequest;
import app.api.request.SendSmsRequest;
import app.base.BaseActivity;
import app.data.ActivityCollector;
import app.data.CountdownButton;
import app.data.CustomToast;
import app.prefs.user.UserPrefs;

public class BindActivity extends BaseActivity {
    @BindView(R.id.etvPhoneNum)
    public EditText etvPhoneNum;
    @BindView(R.id.btnSend)
    public TextView btnSend;
    @BindView(R.id.etvVerify)
    public EditText etvVerify;
    @BindView(R.id.ivBack)
    public LinearLayout ivBack;
    /**
     * Both are overwritten from the two text fields, trimmed, on every click in onViewClicked.
     */
    public String phoneNum, verifyCode;
    /**
     * These defaults hold only until btnRegister passes validation. Then both are replaced by the
     * intent's type and token extras, and getStringExtra gives null for an extra the launcher did
     * not put.
     */
    public String type = "0";
    public String token = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    public void initView() {
        setupTitleBar(true, "用户登录");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserPrefs.getInstance().getPreferences();
                ActivityCollector.getInstance().removeActivity(BindActivity.this);
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message must carry a Bundle in obj. Another type fails the cast, and a null
            // obj makes bundle.getString throw. The msg text is read here but used only in the
            // STATUS_ERROR branch.
            Bundle bundle = (Bundle) msg.obj;
            String errorMsg = bundle.getString("msg");
            // arg1 is the status and what selects the reply. The what codes are examined only
            // under STATUS_OK, and any code not listed is ignored.
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    switch (msg.what) {
                        //打开倒计时按钮
                        case 3:
                            // A new CountdownButton wraps btnSend for each successful send. 60 *
                            // 1000 is 60000 ms, so the countdown runs one minute.
                            final CountdownButton countdownButton = new CountdownButton(btnSend);
                            countdownButton.setTotalMillis(60 * 1000)
                                    .setColors(R.color.colorWhite, R.color.colorWhite)
                                    .start();
                            break;
                        case 5:
                            // Only the submit path shows loading, so this branch and the error
                            // branch are the ones that hide it.
                            dismissLoading();
                            CustomToast.showMessage(BindActivity.this, "登录成功");
                            // LoginActivity and RegisterActivity send MainActivity the same
                            // fragment 0 and hasLogined true extras on success.
                            Intent intent = new Intent(BindActivity.this, MainActivity.class);
                            intent.putExtra("fragment", 0);
                            intent.putExtra("hasLogined", true);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back from
                            // MainActivity does not return to binding.
                            finish();
                            break;
                    }
                    break;
                case ApiEndpoints.STATUS_ERROR:
                    dismissLoading();
                    showToast(errorMsg);
                    break;
            }
        }
    };


    @OnClick({R.id.btnRegister, R.id.btnSend})
    public void onViewClicked(View view) {
        // Both fields are read on every click, even for btnSend, which needs only the number.
        // Trimming makes input of only spaces count as empty.
        phoneNum = etvPhoneNum.getText().toString().trim();
        verifyCode = etvVerify.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btnRegister:
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号");
                    return;
                } else if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    return;
                } else {
                    showLoading();
                    // Read only at submit time. LoginActivity puts its loginType and accessToken
                    // under these two keys before starting this screen.
                    type = getIntent().getStringExtra("type");
                    token = getIntent().getStringExtra("token");
                    new BindMobileRequest(handler).bindMobile(phoneNum, verifyCode, type, token);
                }
                break;
            case R.id.btnSend:
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号");
                    return;
                } else {
                    // The SMS purpose is fixed to TYPE_BIND_MOBILE here, whereas RegisterActivity
                    // passes the type from its intent.
                    new SendSmsRequest(handler).sendSms(phoneNum, SendSmsRequest.TYPE_BIND_MOBILE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        {
            UserPrefs.getInstance().getPreferences();
            return super.onKeyDown(keyCode, event);
        }
    }
}
