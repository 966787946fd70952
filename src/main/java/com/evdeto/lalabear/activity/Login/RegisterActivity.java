/*
 * Serves phone registration and password reset or change from one layout, chosen in initData by
 * the type and title extras. initData also requests the agreement text, which handleMessage stores
 * in protocolHtml on what 8 for showProtocolPopup to render. btnSend requests an SMS code using
 * the intent's type, and a one-minute countdown starts on what 3. btnRegister checks phone,
 * password and code, then sends them to the register or savepass URL, chosen by isResetPassword.
 * On what 4 the handler either confirms a password change or opens MainActivity, and it finishes
 * in both cases.
 */
package com.evdeto.lalabear.activity.Login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;

import app.api.ApiEndpoints;
import app.api.request.RegisterRequest;
import app.api.request.SendSmsRequest;
import app.base.BaseActivity;
import app.data.CountdownButton;
import app.data.CustomToast;
import app.prefs.user.UserPrefs;

import widget.popup.CustomPopup;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.etvPhoneNum)
    public EditText etvPhoneNum;
    @BindView(R.id.btnSend)
    public TextView btnSend;
    @BindView(R.id.etvPassword)
    public EditText etvPassword;
    @BindView(R.id.etvVerify)
    public EditText etvVerify;
    @BindView(R.id.btnRegister)
    public TextView btnRegister;
    @BindView(R.id.btnHaveAccount)
    public TextView btnHaveAccount;
    @BindView(R.id.llProtocol)
    public LinearLayout llProtocol;
    @BindView(R.id.tvPregister)
    public TextView tvPregister;
    @BindView(R.id.llBottom)
    public LinearLayout llBottom;
    @BindView(R.id.flBottom)
    public FrameLayout flBottom;

    /**
     * Overwritten from the three fields, trimmed, on every click.
     */
    public String phoneNum, password, verifyCode;
    /**
     * Copied from the launching intent in initData. type is also passed to sendSms as the SMS
     * purpose.
     */
    public String type, title;
    /**
     * Set to true in initData for any type other than 2. It selects the savepass URL in
     * onViewClicked.
     */
    public boolean isResetPassword = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // initData sets the title again from the intent's title extra.
        setupTitleBar(true, "用户注册");
    }

    @Override
    public void initData() {
        // Sent before the extras are read, so the agreement is requested in every mode. handler
        // stores it when what 8 arrives.
        new RegisterRequest(handler).fetchAgreement();
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");

        // type and title must be non-null because equals is called on them. Any type other than 2,
        // such as the 3 that LoginActivity sends for forgot-password, selects the reset layout.
        if (type.equals("2")) {
            setupTitleBar(true, title);
            tvPregister.setText("手机号注册");
            btnRegister.setText("立即注册");
        } else {
            isResetPassword = true;
            setupTitleBar(true, title);
            tvPregister.setText("重置新密码");
            llProtocol.setVisibility(View.INVISIBLE);
            btnRegister.setText("确认修改");
            btnHaveAccount.setVisibility(View.INVISIBLE);
            etvPassword.setHint("请输入新密码");

            // Only the 修改密码 title does more: it prefills the phone from the stored user and hides
            // the bottom area. 忘记密码 and any other title keep the reset defaults.
            if (title.equals("忘记密码")) {

            } else if(title.equals("修改密码")) {
                etvPhoneNum.setText(UserPrefs.getInstance().getUser().getMobile());
                flBottom.setVisibility(View.INVISIBLE);
                llBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Keeps its initial value until the what 8 reply arrives, so a popup opened before that shows
     * no agreement text.
     */
    public String protocolHtml = "";

    // Shows the user agreement in a full-screen popup
    private void showProtocolPopup() {

        LayoutInflater inflater = LayoutInflater.from(this);
        final View itemView = inflater.inflate(R.layout.popwindow_register, null);
        final TextView tvProtocol = itemView.findViewById(R.id.tvProtocol);
        final ImageView btnClose = itemView.findViewById(R.id.btnClose);
        // Html.fromHtml parses the markup, and String.valueOf turns the result into plain text
        // without its styling spans.
        tvProtocol.setText(String.valueOf(Html.fromHtml(protocolHtml)));
        //设置contentView
        final CustomPopup popup = new CustomPopup.CustomPopupBuilder(this)
                .setView(itemView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .enableBackgroundDark(true)
                .setBackgroundDarkAlpha(0.6f)
                .create()
                .showAtLocation(itemView, Gravity.BOTTOM, 0, 0);
        // The listener is attached after create because it needs the popup reference in order to
        // dismiss it.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // As in the other login screens, every message's obj must be a Bundle, or the cast or
            // getString fails.
            Bundle bundle = (Bundle) msg.obj;
            String errorMsg = bundle.getString("msg");
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    switch (msg.what) {
                        //打开倒计时按钮
                        case 3:
                            final CountdownButton countdownButton = new CountdownButton(btnSend);
                            countdownButton.setTotalMillis(60 * 1000)
                                    .setColors(R.color.colorWhite, R.color.colorWhite)
                                    .start();
                            break;
                        case 4:
                            dismissLoading();
                            // The url in the reply tells the two requests apart. Only the exact
                            // savepass path counts as a password change, and any other url is
                            // treated as a login.
                            if ("user/User/savepass".equals(bundle.getString("url"))) {
                                CustomToast.showMessage(RegisterActivity.this, "密码修改成功");
                            }else {
                                CustomToast.showMessage(RegisterActivity.this, "登录成功");
                                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                intent.putExtra("fragment", 0);
                                intent.putExtra("hasLogined", true);
                                startActivity(intent);
                            }
                            // Both outcomes finish the screen, so after a password change the user
                            // is back on the previous screen.
                            finish();
                            break;

                        case 8:
                            // Only stored here. showProtocolPopup reads it when btnProtocol is
                            // tapped.
                            protocolHtml = bundle.getString("xieyi");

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

    @OnClick({R.id.btnRegister, R.id.btnSend, R.id.btnHaveAccount, R.id.btnProtocol})
    public void onViewClicked(View view) {
        phoneNum = etvPhoneNum.getText().toString().trim();
        password = etvPassword.getText().toString().trim();
        verifyCode = etvVerify.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btnRegister:
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                } else if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    return;
                } else {
                    // Example: opened by LoginActivity's forgot-password button with type 3,
                    // isResetPassword is true, so the request goes to user/User/savepass.
                    String url = "user/User/register";
                    if (isResetPassword) {
                        url = "user/User/savepass";
                    }
                    showLoading();
                    new RegisterRequest(handler).register(url, phoneNum, verifyCode, password);
                }
                break;
            case R.id.btnSend:
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号");
                    return;
                } else {
                    // The SMS purpose is the intent's type, so opening from LoginActivity sends 2
                    // for registration and 3 for a reset.
                    new SendSmsRequest(handler).sendSms(phoneNum, type);
                }
                break;
            case R.id.btnHaveAccount:
                // Finishing here leaves the new LoginActivity in place of this screen.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
                break;
            case R.id.btnProtocol:
                showProtocolPopup();
                break;
        }
    }
}
